/*
 * Records a rest event without showing any screen: it reads the "ccp" and "licensePlate" extras
 * from the current intent, gets the last known device location and pushes a REST/UPDATE
 * JourneyData entry under the signed-in user's "journeys" node. After the write it opens
 * MainActivity. onCreate calls finish() as soon as the location request has started, so the write
 * and the launch happen later, in the success callback.
 */
package com.app.lkolight

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class ChangeStateRest : AppCompatActivity() {

    lateinit var auth: FirebaseAuth
    lateinit var database: FirebaseDatabase
    lateinit var myRef: DatabaseReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.let{
            processIntent(intent)
        }
        finish()
    }

    override fun onNewIntent(intent: Intent){
        super.onNewIntent(intent)
        // setIntent must run first because processIntent ignores its argument and reads
        // this.intent, so without it the previous intent's extras would be used.
        setIntent(intent)
        this.intent.let{
            processIntent(this.intent)
        }
    }

    private fun processIntent(intent: Intent){
        // Extras are read from the activity's current intent
        val extras = this.intent.extras
        if(extras != null){
            extras.getString("function")
            // The time is taken before the location request, so it marks when the intent was
            // handled rather than when the location arrived.
            val currentTime = getCurrentTime()
            val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
                applicationContext)
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if(location!=null) {
                    var journey: JourneyData = JourneyData(
                        location!!.latitude.toString(),
                        location!!.longitude.toString(),
                        currentTime,
                        Functions.REST,
                        extras.getString("ccp"),
                        extras.getString("licensePlate"),
                        JourneyType.UPDATE.toString()
                    )

                    auth = FirebaseAuth.getInstance()
                    database = FirebaseDatabase.getInstance()
                    myRef = database.reference

                    // push() adds a child under a newly generated key, so each rest event becomes
                    // a new entry instead of overwriting one; currentUser!! throws if no one is
                    // signed in.
                    myRef.child(auth.currentUser!!.uid).child("journeys").push()
                        .setValue(journey)

                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun getCurrentTime(): String{
        val timestamp = LocalDateTime.now().atZone(ZoneId.of(TimeZone.getDefault().id.toString()))
        // Tags the wall-clock time with the device zone, then converts it to Lisbon time; e.g.
        // 15:30:00 on a device set to Europe/Madrid in winter becomes 14:30:00.
        val lisbon = timestamp.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))

        return lisbon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    }

}
