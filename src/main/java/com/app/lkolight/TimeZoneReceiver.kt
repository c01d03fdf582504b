/*
 * Reacts to system broadcasts for a changed clock time or time zone and ignores every other
 * action. It shows a toast with the action and the "time-zone" extra, then logs the extras, the
 * current time in Europe/Lisbon, and the local time as yyyy-MM-dd HH:mm:ss.
 */
package com.app.lkolight

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class TimeZoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        if (Intent.ACTION_TIME_CHANGED == intent.action || Intent.ACTION_TIMEZONE_CHANGED == intent.action) {
            //date and time set
            Toast.makeText(
                context,
                intent.action + intent.getStringExtra("time-zone"),
                Toast.LENGTH_LONG
            ).show()
            Log.d("testedotimezonee",intent.extras.toString())
            var timeNow = LocalDateTime.now()

            // The local time is tied to the device's default zone and then moved to the same
            // instant in Lisbon. For example, 15:00 in Europe/Paris in summer (UTC+2) becomes
            // 14:00 in Lisbon (UTC+1).
            var zonedDateTime = timeNow.atZone(ZoneId.of(TimeZone.getDefault().id.toString()))
            var lisbonTime = zonedDateTime.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))

            Log.d("testedotimezonee",lisbonTime.toString())
            Log.d("testedotimezonee",LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))

        }

    }
}
