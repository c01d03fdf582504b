/*
 * Holds one company row for the admin list; every field is text, users included.
 */
package com.app.lkolight.admin

data class CompanyInfo(
    val name: String,
    val accountType: String,
    val users: String,
    val since: String,
    val id: String
)
