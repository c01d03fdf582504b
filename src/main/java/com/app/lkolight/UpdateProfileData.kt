/*
 * Profile fields, all nullable with null defaults, so a no-argument constructor exists as well.
 */
package com.app.lkolight

data class UpdateProfileData(
    val username: String? = null,
    val email: String? = null,
    val companyName: String? = null,
    val domicilio: String? = null,
    val contacto: String? = null,
    val nascimento: String? = null
)
