package com.app.lkolight.admin

/**
 * A company's user as the admin screen lists it.
 */
data class User(
    val name: String,
    val email: String
)
