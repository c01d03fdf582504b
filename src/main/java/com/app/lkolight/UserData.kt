/*
 * Three nullable user fields defaulting to null, which also gives a no-argument constructor.
 */
package com.app.lkolight

data class UserData(
    val username: String? = null,
    val email: String? = null,
    val companyName: String? = null
)
