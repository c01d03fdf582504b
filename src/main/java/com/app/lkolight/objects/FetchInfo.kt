/*
 * Loads a signed-in user's data from Firebase Realtime Database and turns journey records into
 * time totals for each day. getUserName copies the username from the user's "information" node
 * into userName. reportType reads the user's journeys and walks each day from the start date to
 * the end date. For each day it stores four durations in tempFormatted, keyed by ISO date. Both
 * methods fill their fields later, inside listener callbacks, so callers must read userName and
 * tempFormatted only after the data has arrived; both force-unwrap the current user's uid and so
 * need a signed-in user.
 */
package com.app.lkolight.objects

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FetchInfo {

    private lateinit var myRef : DatabaseReference
    private lateinit var database: FirebaseDatabase
    private lateinit var auth: FirebaseAuth
    private lateinit var userId:String
    private var reference: DatabaseReference? = null
    var userName : String = ""
    /**
     * Keys come from LocalDate.toString (yyyy-MM-dd). Each value holds clock, rest, hammer and
     * noshift durations in that order. Keys collect across calls, and recomputing a day replaces
     * its earlier list.
     */
    var tempFormatted : HashMap<String,ArrayList<Duration>> = HashMap()

    @JvmName("getUserName_2")
    fun getUserName(){
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef= database.reference
        // The callback sets userName only when the node has children; otherwise the old value
        // stays. It then removes itself, so each call reads the value once.
        myRef.child(auth.currentUser?.uid!!).child("information").addValueEventListener(object:
            ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.hasChildren())
                userName = dataSnapshot.child("username").value.toString()
                myRef.child(auth.currentUser?.uid!!).child("information").removeEventListener(this)
            }
            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    /**
     * Both dates must match dd-MM-yyyy, or LocalDate.parse throws DateTimeParseException before
     * any query is made. countDays starts at zero on each call and is advanced inside the
     * callback.
     */
    fun reportType(date: String, date2: String, reportType: String) {

        userId = Firebase.auth.currentUser!!.uid

        val database = FirebaseDatabase.getInstance()
        reference = database.reference
        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val startDate: LocalDate = LocalDate.parse(date, formatter)
        val endDate: LocalDate = LocalDate.parse(date2, formatter)
        var countDays:Long = 0

        // The query takes at most 1400 entries, ordered by startTime. The gap calculation below
        // depends on this ascending order, because each entry's length ends at the next child's
        // start.
        reference?.child(userId)?.child("journeys")?.limitToLast(1400)?.orderByChild("startTime")
            ?.addValueEventListener(object :
                ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    var clockTime = Duration.ZERO
                    var hammerTime  = Duration.ZERO
                    var restTime  = Duration.ZERO
                    var noshiftTime  = Duration.ZERO
                    var expectedNextActivityDate: LocalDateTime?
                    do {
                        clockTime = Duration.ZERO
                        hammerTime  = Duration.ZERO
                        restTime  = Duration.ZERO
                        noshiftTime  = Duration.ZERO
                        var dayDurations : ArrayList<Duration> = ArrayList<Duration>()
                        var parseddate : LocalDate = startDate.plusDays(countDays)
                        // Every day rescans all children, so the work grows with days times
                        // entries.
                        if (dataSnapshot.hasChildren()) {
                            var children = dataSnapshot.children.toMutableList()
                            var firsTime = true
                            for (entry in children) {
                                val nextIndex = children.indexOf(entry)+1
                                // The last child has no successor, so its interval ends at the
                                // current Lisbon wall-clock time.
                                expectedNextActivityDate = getCurrentTimeLocal()
                                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                                if(nextIndex<children.size)
                                    expectedNextActivityDate = LocalDateTime.parse(children[nextIndex].child("startTime").value.toString(),formatter)
                                val activityStartTime = entry.child("startTime").value.toString()
                                val formatterdate = DateTimeFormatter.ofPattern("d-M-yyyy")
                                val formatDate = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                                // The first ten characters of a "yyyy-MM-dd HH:mm:ss" value are
                                // its date part. A shorter string throws
                                // StringIndexOutOfBoundsException.
                                val truncDatetime = activityStartTime.substring(0, 10)
                                val date = LocalDate.parse(truncDatetime, formatDate)
                                // Only entries that start on parseddate are counted. The whole gap
                                // to the next entry still goes to this day, even past midnight: an
                                // entry at 23:00 followed by one at 01:00 adds two hours here.
                                if (date == parseddate) {
                                    if(firsTime ==true) {
                                        var firstIndexOfDay : Int = children.indexOf(entry)
                                        firsTime = false
                                    }
                                    val startTime: LocalDateTime = LocalDateTime.parse(entry.child("startTime").value.toString(), formatter)
                                    // If the next start is earlier, the result is negative and
                                    // lowers the category's total.
                                    val timeDiff: java.time.Duration = java.time.Duration.between(startTime, expectedNextActivityDate)

                                    Log.e("timeDiff",timeDiff.toString())
                                    // Entries whose activity is none of the four names add nothing
                                    // to any total.
                                    if (entry.child("activity").value.toString() == "HAMMER") {
                                        hammerTime += timeDiff
                                    } else if (entry.child("activity").value.toString() == "NOSHIFT") {
                                        noshiftTime += timeDiff
                                    } else if (entry.child("activity").value.toString() == "REST") {
                                        restTime += timeDiff
                                    } else if (entry.child("activity").value.toString() == "CLOCK") {
                                        clockTime += timeDiff
                                    }
                                }
                            }
                        }
                        // strings => datas ; Arrays =>  Tempos de cada Classe para o dia referido
                        dayDurations.add(clockTime)
                        dayDurations.add(restTime)
                        dayDurations.add(hammerTime)
                        dayDurations.add(noshiftTime)
                        tempFormatted.put(parseddate.toString(), dayDurations)
                        // Despite its tag, this logs the day's clock total, turned into a Kotlin
                        // Duration from seconds plus nanoseconds.
                        Log.e("tempFormatted.size", (clockTime.seconds.toDuration(DurationUnit.SECONDS) + clockTime.nano.toDuration(DurationUnit.NANOSECONDS)).toString())
                        countDays++
                    } while (parseddate.isBefore(endDate))
                    // Removed after its first delivery, so repeated calls add no listeners.
                    reference?.child(userId)?.child("journeys")?.removeEventListener(this)
                }
                override fun onCancelled(error: DatabaseError) {
                }
            })
    }

    // Function to get the current time of Portugal!

    private fun getCurrentTime() :String{
        // get the current time in the local time zone
        val now = LocalDateTime.now()

        // convert the time to the Portugal time zone
        val portugalZoneId = ZoneId.of("Europe/Lisbon")
        // The zone-free "now" is read as device-zone time and then moved to the same instant in
        // Lisbon. The result is a Lisbon wall-clock time whatever zone the phone is set to.
        val phoneZoneId = ZoneId.of(TimeZone.getDefault().id.toString())
        val phoneZonedTime = now.atZone(phoneZoneId)
        val portugalZonedTime = phoneZonedTime.withZoneSameInstant(portugalZoneId)

        // format the time as a string
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The output uses the same pattern as stored startTime values, so the two can be compared
        // or parsed the same way.
        return portugalZonedTime.format(formatter)
    }


    /**
     * Returns a zone-free LocalDateTime so it can be passed straight to Duration.between with
     * startTime values parsed without a zone in reportType.
     */
    internal fun getCurrentTimeLocal() :LocalDateTime{
        // get the current time in the local time zone
        val now = LocalDateTime.now()

        // convert the time to the Portugal time zone
        val portugalZoneId = ZoneId.of("Europe/Lisbon")
        val phoneZoneId = ZoneId.of(TimeZone.getDefault().id.toString())
        val phoneZonedTime = now.atZone(phoneZoneId)
        val portugalZonedTime = phoneZonedTime.withZoneSameInstant(portugalZoneId)

        // return the Portugal wall-clock time without zone
        return portugalZonedTime.toLocalDateTime()
    }

}
