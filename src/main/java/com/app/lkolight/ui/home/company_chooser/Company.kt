/*
 * Holds one company's name; the empty default gives a no-argument constructor for Firebase.
 */
package com.app.lkolight.ui.home.company_chooser

data class Company(
    val name: String = ""
)
