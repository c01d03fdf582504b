/*
 * Holds one client's fields; lastJourneyActivity may be absent and defaults to null.
 */
package com.app.lkolight.enterpriseUi

data class Clients(
    val id : String,
    val name : String,
    val lastJourney : String,
    val email : String,
    val lastJourneyActivity : String? = null
)
