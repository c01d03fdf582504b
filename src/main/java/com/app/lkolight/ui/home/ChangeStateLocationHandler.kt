package com.app.lkolight.ui.home

import android.location.Location
import android.widget.Toast
import com.app.lkolight.Functions
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Receives the fused provider's last location for a change of function and asks to confirm it.
 */
class ChangeStateLocationHandler(
    private val location: Location,
    private val fragment: HomeFragment,
    private val function: Functions
) : OnSuccessListener<Location?> {
    override fun onSuccess(result: Location?) {
        val context = fragment.context ?: return
        if (result == null) {
            Toast.makeText(context, "Por favor ligue a localização do dispositivo", Toast.LENGTH_SHORT).show()
            return
        }
        location.set(result)
        fragment.createPopUpViewConfirmChange(location, function)
    }
}
