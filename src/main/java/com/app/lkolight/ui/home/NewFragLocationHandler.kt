package com.app.lkolight.ui.home

import android.location.Location
import android.widget.Toast
import com.app.lkolight.MainActivity
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Receives the fused provider's last location for the journey button: with no shift open it
 * opens the start of a journey, otherwise the end-of-journey dialog.
 */
class NewFragLocationHandler(
    private val location: Location,
    private val fragment: HomeFragment
) : OnSuccessListener<Location?> {
    override fun onSuccess(result: Location?) {
        val activity = fragment.activity as MainActivity? ?: return
        if (result == null) {
            Toast.makeText(activity, "Por favor ligue a localização do dispositivo", Toast.LENGTH_SHORT).show()
            return
        }
        location.set(result)
        if (!activity.shiftStart) {
            fragment.OpenStartJourneyFrag(location)
        } else {
            fragment.createPopUpViewEndJourney(location)
        }
    }
}
