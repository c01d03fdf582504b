/*
 * Lists one user's journeys between two dates, read from Firebase Realtime Database. onCreateView
 * reads the date range and an optional user id from the arguments, shows the range, and then
 * starts two independent listeners: one loads the username from "information", and the other loads
 * "journeys". For each journey, the end time is taken from the next journey's start. The resulting
 * rows of activity, time range, elapsed time and date heading go to DetailsAdapter, which onStart
 * attaches to the RecyclerView. Both listeners write through binding, so onCreateView must have
 * run first.
 */
package com.app.lkolight.ui.report

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lkolight.databinding.FragmentDetailedReportBinding
import com.app.lkolight.ui.adapters.DetailsAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DetailedReport() : Fragment() {

    /**
     * Created with the fragment. It receives all its rows through updateItems in getListStates.
     */
    private val adapter = DetailsAdapter()
    private var _binding: FragmentDetailedReportBinding? = null
    /**
     * Throws NullPointerException while _binding is null, which is the case before onCreateView
     * assigns it.
     */
    private val binding: FragmentDetailedReportBinding get() = _binding!!

    private lateinit var database: FirebaseDatabase
    private lateinit var auth: FirebaseAuth
    private lateinit var myRef: DatabaseReference
    lateinit var userName: TextView
    lateinit var showDate: TextView
    lateinit var root: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onCreateView, so binding is set here, and each start installs a fresh
        // LinearLayoutManager.
        binding.rvDetailedReports?.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDetailedReports?.adapter = adapter
    }


    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentDetailedReportBinding.inflate(inflater, container, false)
        root = binding.root
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        // The bundle and both date strings are required, so a missing one throws here. The dates
        // must use the dd-MM-yyyy pattern that getListStates parses.
        val args = arguments!!

        val firstDateValue = args.getString("firstDateValue")!!
        val secondDateValue = args.getString("secondDateValue")!!
        binding.dataDisplay.text = "$firstDateValue - $secondDateValue"

        // The user whose states are listed; without a "userId" argument, the signed-in user.
        val uid = args.getString("userId") ?: auth.currentUser?.uid!!
        // Runs asynchronously, alongside getListStates, so the name and the rows may arrive in
        // either order.
        getUserName(uid)


        getListStates(firstDateValue, secondDateValue, uid)
        return root
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getListStates(firstDateValue: String, secondDateValue: String, uid: String) {
        val tempList = ArrayList<Array<String>>()
        // With orderByChild("startTime"), limitToLast keeps the 1400 latest journeys, and the
        // snapshot iterates them in ascending startTime, so list[i + 1] is the next journey in
        // time.
        myRef.child(uid)?.child("journeys")
            ?.limitToLast(1400)
            ?.orderByChild("startTime")
            ?.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.hasChildren()) {
                        val list = dataSnapshot.children.toMutableList()
                        var isFirstJourney = true
                        for(journey in list){
                            // A journey ends where the next one starts; the last one ends now (Lisbon time)
                            var unformatedTimeLocal = getCurrentTime().substring(11, 19)
                            var formatedTimeLocal = getCurrentTimeLocal()
                            // With 3 journeys, index 2 gives 3 < 3, which is false, so the last
                            // journey keeps the current time as its end.
                            if(list.indexOf(journey) +1 < list.size){
                                Log.e("data","${list[list.indexOf(journey) +1].child("startTime").value}")
                                unformatedTimeLocal = "${list[list.indexOf(journey) +1].child("startTime").value}".substring(11)
                                formatedTimeLocal = LocalDateTime.parse("${list[list.indexOf(journey) +1].child("startTime").value}",DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            }
                            // The first 10 characters are the yyyy-MM-dd date part.
                            var showNextDateValue = "${journey.child("startTime").value}".substring(0,10)
                            if (isFirstJourney) {
                                isFirstJourney = false
                            } else {
                                // A date is kept only when it differs from the previous journey's
                                // date.
                                if (list.indexOf(journey) - 1 >= 0) {
                                    val dateToCompare =  "${list[list.indexOf(journey) - 1].child("startTime").value}".substring(0,10)
                                    if(showNextDateValue == dateToCompare){
                                        showNextDateValue = ""
                                    }

                                } else {
                                    showNextDateValue = ""
                                }
                            }
                            // A missing child formats as the text "null".
                            val activity = "${journey.child("activity").value}"
                            val startTime = "${journey.child("startTime").value}".substring(11)
                            // For example, "08:15:00 - 09:40:30".
                            val timeDifference = "$startTime - $unformatedTimeLocal"
                            // Parsing with the full date-time pattern and keeping only the
                            // LocalDate drops the time of day.
                            val dateToCompareWithFirstDateIn = LocalDate.parse("${journey.child("startTime").value}",DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            val formatedJourneyTime: LocalDateTime =  LocalDateTime.parse("${journey.child("startTime").value}", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                            val duration = Duration.between(formatedJourneyTime, formatedTimeLocal)
                            // Journeys are ascending, so once one falls after the end date, every
                            // later one does too, and the loop stops. Both bounds are inclusive
                            // because isAfter and isBefore are strict. The end time is computed
                            // before filtering, so the last row in range still ends at the next
                            // journey's start even when that journey lies outside the range.
                            if(dateToCompareWithFirstDateIn.isAfter(LocalDate.parse(secondDateValue, DateTimeFormatter.ofPattern("dd-MM-yyyy")))){
                                break
                            }
                            if(dateToCompareWithFirstDateIn.isBefore(LocalDate.parse(firstDateValue,DateTimeFormatter.ofPattern("dd-MM-yyyy")))){
                               continue
                            }
                            // The value is converted to a Kotlin Duration so that toString gives a
                            // readable form, for example 5130 seconds becomes "1h 25m 30s".
                            val elapsed: kotlin.time.Duration = duration.seconds.toDuration(DurationUnit.SECONDS) + duration.nano.toDuration(DurationUnit.NANOSECONDS)
                            // The column order is activity, time range, elapsed time and date
                            // heading, and the heading is empty when the date repeats.
                            tempList.add(arrayOf(activity, timeDifference, elapsed.toString(), showNextDateValue))
                        }
                    }
                    // Runs even when there are no journeys, so the adapter then receives an empty
                    // list.
                    adapter.updateItems(tempList)
                    myRef.child(
                        uid
                    )?.child("journeys")?.removeEventListener(this)
                }
                override fun onCancelled(error: DatabaseError) {

                }

            })
    }

    private fun getUserName(uid: String){
        myRef.child(uid)?.child("information")?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    // A missing username child shows as the text "null".
                    val userNameFind = "${dataSnapshot.child("username").value}"
                    binding.userNameDisplay.text = userNameFind
                }
                myRef.child(
                    uid
                )?.child("information")?.removeEventListener(this)
            }
            override fun onCancelled(error: DatabaseError) {

            }

        })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getCurrentTime() : String {
        // The device-zone time is converted to the same instant in Lisbon and formatted in the
        // pattern used for journey startTime values.
        return LocalDateTime.now().atZone(ZoneId.of(TimeZone.getDefault().id.toString())).withZoneSameInstant(ZoneId.of("Europe/Lisbon")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    }
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getCurrentTimeLocal() : LocalDateTime {
        // The same Lisbon time is returned without a zone, so Duration.between can compare it with
        // the zone-less journey start times.
        return LocalDateTime.now().atZone(ZoneId.of(TimeZone.getDefault().id.toString())).withZoneSameInstant(ZoneId.of("Europe/Lisbon")).toLocalDateTime()
    }
}
