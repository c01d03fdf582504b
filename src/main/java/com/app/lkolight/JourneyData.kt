/*
 * Journey record written to the database. Every field is nullable and defaults to null, which
 * gives the no-argument constructor that Firebase object mapping needs, and ChangeStateRest fills
 * the first seven fields by position.
 */
package com.app.lkolight

data class JourneyData(
    val startLatitude: String? = null,
    val startLongitude: String? = null,
    val startTime: String? = null,
    val activity: Functions? = null,
    val country: String? = null,
    val licensePlate: String? = null,
    val journeyType: String? = null,
    val journeyKmInput: String? = null,
    val journeyNote: String? = null,
    val journeyLocal: String? = null,
    val deliveringFor: String? = null,
    val additionalEntry: String? = null
)
