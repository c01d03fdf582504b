/*
 * Immutable value type pairing a text with its date string.
 */
package com.app.lkolight.ui.report

data class Note(
    val text: String,
    val date: String
)
