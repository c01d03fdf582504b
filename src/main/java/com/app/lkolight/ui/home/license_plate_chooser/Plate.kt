/*
 * Holds one plate's text; the default lets Firebase build it from a snapshot.
 */
package com.app.lkolight.ui.home.license_plate_chooser

data class Plate(val plate: String = "")
