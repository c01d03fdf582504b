/*
 * Turns each launch carrying extras into one journey record tagged Functions.CLOCK, with no screen
 * of its own. onCreate and onNewIntent both route to processIntent, which stamps the time, fetches
 * the last known location, and only when that location is non-null pushes a JourneyData under the
 * signed-in user's journeys node and opens MainActivity.
 */
package com.app.lkolight

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class ChangeStateClock : AppCompatActivity() {
    lateinit var auth: FirebaseAuth
    lateinit var database: FirebaseDatabase
    lateinit var myRef: DatabaseReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntent(intent)
        // Runs before the location callback fires, so the write and the MainActivity launch happen
        // after finishing was already requested.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must precede processIntent, which reads getIntent() rather than its parameter.
        setIntent(intent)
        processIntent(getIntent())
    }

    private fun processIntent(intent: Intent) {
        val extras = getIntent().extras
        if (extras != null) {
            extras.getString("function")
            // Taken before the lookup, so the record holds the trigger time, not the time the
            // location arrived.
            val currentTime = getCurrentTime()
            val client = LocationServices.getFusedLocationProviderClient(applicationContext)
            val task = client.lastLocation
            task.addOnSuccessListener { location ->
                if (location != null) {
                    val latitude: String = location.latitude.toString()
                    val longitude: String = location.longitude.toString()

                    val data = JourneyData(latitude,
                        longitude,
                        currentTime,
                        Functions.CLOCK, extras.getString("ccp"),
                        extras.getString("licensePlate"),
                        JourneyType.UPDATE.toString()
                    )
                    auth = FirebaseAuth.getInstance()
                    database = FirebaseDatabase.getInstance()
                    myRef = database.getReference()!!
                    val currentUser = auth.getCurrentUser()!!
                    // push() adds a child with a generated key under <uid>/journeys, so each
                    // trigger appends a new record instead of overwriting one.
                    myRef.child(currentUser!!.uid)?.child("journeys")?.push()?.setValue(data)
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun getCurrentTime(): String {
        val currentDate = LocalDateTime.now()
        val currentTimeZone =
            TimeZone.getDefault().id // Example for "Asia/Calcutta"
        val currentTiming = currentDate.atZone(
            ZoneId.of(currentTimeZone.toString())
        ) //Getting zoned timing in your time zone
        // Example: 15:30:00 on a device at UTC+5:30 is 10:00:00 in Lisbon at UTC+0, then formatted
        // as a 24-hour string.
        val timeOfRequiredZone = currentTiming.withZoneSameInstant(
            ZoneId.of("Europe/Lisbon")
        ) //Converting to expected timezone
        val expectedTimingFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss") //Preparing the format you want
        return timeOfRequiredZone.format(expectedTimingFormatter)
    }
}
