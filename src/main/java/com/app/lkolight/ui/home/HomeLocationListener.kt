package com.app.lkolight.ui.home

import android.location.Location
import android.location.LocationListener
import android.util.Log

/**
 * Listener for the GPS updates that HomeFragment requests while it reads the last known
 * location; the fix itself is read with getLastKnownLocation, so updates are only logged.
 */
class HomeLocationListener : LocationListener {
    override fun onLocationChanged(location: Location) {
        Log.d("HomeLocationListener", "${location.latitude},${location.longitude}")
    }
}
