/*
 * Shows a user's journey notes within a date range, read once from Firebase Realtime Database.
 * onCreateView inflates the layout, reads the range and an optional uid from the fragment
 * arguments, and starts two asynchronous reads under that uid: one for the "information" node and
 * one for the "journeys" node. The journeys read fills the adapter that onStart attaches to the
 * RecyclerView. Each listener removes itself from its path after its first delivery. Three helpers
 * give the current moment in Europe/Lisbon time as a date, a string or a LocalDateTime.
 */
package com.app.lkolight.ui.report

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lkolight.databinding.FragmentNotesReportBinding
import com.app.lkolight.ui.adapters.NotesAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class NotesReport : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView.
     */
    private var _binding: FragmentNotesReportBinding? = null
    /**
     * Throws NullPointerException if read while _binding is still null, so it is valid only from
     * onCreateView onward.
     */
    private val binding get() = _binding!!

    lateinit var root : View

    lateinit var userName : TextView
    lateinit var showDate : TextView

    private lateinit var database : FirebaseDatabase
    private lateinit var myRef : DatabaseReference
    private lateinit var auth: FirebaseAuth

    /**
     * A single adapter per fragment instance; onStart attaches it and getListStates replaces its
     * items.
     */
    private val adapter = NotesAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }


    }

    override fun onStart() {
        super.onStart()

        // The safe calls skip the wiring when the inflated layout exposes no rvNotesReports view.
        binding.rvNotesReports?.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotesReports?.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentNotesReportBinding.inflate(inflater, container, false)
        root = binding.root


        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference


        // Both range arguments are required, and !! throws if either is missing; they must be
        // dd-MM-yyyy, the pattern getListStates parses them with.
        val firstDateValue = arguments?.getString("firstDateValue")!!
        val secondDateValue = arguments?.getString("secondDateValue")!!

        binding.dataDisplay.text = "$firstDateValue - $secondDateValue"



        // The uid is the root key for all data read here; without a "userId" argument, the
        // signed-in user's.
        val userId = arguments?.getString("userId") ?: auth.currentUser?.uid!!

        // The name read and the journeys read below run independently, and either may finish
        // first.
        getUserName(userId)

        getListStates(firstDateValue, secondDateValue, userId)




        return root

    }



    /**
     * Reads <uid>/information and writes its "username" child into userNameDisplay.
     */
    private fun getUserName(userInternalCode : String) {
        myRef.child(userInternalCode).let {
            it.child("information")?.let {
                it.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // With no children under "information", the displayed name is left as it
                        // is; a node without "username" shows the text "null".
                        if (snapshot.hasChildren()){
                            val username = "${snapshot.child("username").value}"
                            binding.userNameDisplay.text = username
                        }

                        // Removes this listener from the same path, so later changes to the node
                        // do not rewrite the name.
                        myRef.child(userInternalCode).let {
                            it.child("information")?.let {
                                it.removeEventListener(this)
                            }
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {

                    }

                })
            }
        }
    }

    /**
     * Collects the notes of journeys whose start date falls between firstDate and secondDate, both
     * inclusive, and hands them to the adapter.
     */
    private fun getListStates(firstDate: String, secondDate: String, userId: String) {

        // Created fresh on each call, so every delivery builds its list from empty.
        val tempList = arrayListOf<Note>()

        myRef.child(userId).let {
            it.child("journeys")?.let {
                // The query takes the last 1400 children in startTime order.
                it.limitToLast(1400)?.let {
                    it.orderByChild("startTime")?.let {
                        it.addValueEventListener(object : ValueEventListener {
                            override fun onDataChange(snapshot: DataSnapshot) {
                                if (snapshot.hasChildren()) {

                                    // Copied into a list so that neighbouring journeys can be
                                    // reached by index.
                                    val journeysList = snapshot.children.toMutableList()

                                    var timeF: LocalDateTime

                                    var first = true
                                    for (childSnapshot in journeysList) {

                                        // The string template turns a missing note into "null",
                                        // which the next check uses to skip journeys without
                                        // notes.
                                        val scheduledJourneyNote = "${childSnapshot.child("journeyNote").value}"

                                        if (scheduledJourneyNote != "null")
                                        {

                                            // End of the interval: next journey's start, or the current Lisbon time for the last one
                                            var time = getCurrentTime().substring(11, 19)
                                            val actualTimeLocal = getCurrentTimeLocal()
                                            // Position of this journey, used to look up the
                                            // journey that follows it.
                                            val index = journeysList.indexOf(childSnapshot)
                                            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

                                            if (index + 1 < journeysList.size) {

                                                Log.e("data", "${journeysList[index + 1].child("startTime").value}")
                                                // substring(11) keeps the HH:mm:ss part of a
                                                // 19-character "yyyy-MM-dd HH:mm:ss" value.
                                                time = "${journeysList[index + 1].child("startTime").value}".substring(
                                                    11
                                                )
                                                timeF = LocalDateTime.parse("${journeysList[index + 1].child("startTime").value}",formatter)
                                            }

                                            // Keeps the yyyy-MM-dd part of this journey's start.
                                            val datetoCompare = "${childSnapshot.child("startTime").value}".substring(0,10)


                                            if (first){
                                                first = false
                                            }else {
                                                val indexF = journeysList.indexOf(childSnapshot) - 1
                                                if (indexF > 0){
                                                    val previousDate = "${journeysList[indexF].child("startTime").value}".substring(0,10)
                                                    datetoCompare.equals(previousDate)
                                                }
                                            }


                                            val activityD = "${childSnapshot.child("activity").value}"
                                            val startTimeStr = "${childSnapshot.child("startTime").value}"
                                            val startTime =  startTimeStr.substring(11)
                                            val timeInterval = "$startTime - $time"
                                            // Parsing with the full date-time pattern still yields
                                            // a LocalDate, because that pattern supplies the year,
                                            // month and day fields.
                                            val startDateLDF = LocalDate.parse("${childSnapshot.child("startTime").value}", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

                                            val newLocalDateTime = LocalDateTime.parse("${childSnapshot.child("startTime").value}", formatter)
                                            val formatterF = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                                            // Turns "yyyy-MM-dd HH:mm:ss" into "dd-MM-yyyy
                                            // HH:mm:ss" for display; for example 08:30:00 on the
                                            // 5th of March becomes "05-03-…" followed by 08:30:00.
                                            val timeStampFRef = newLocalDateTime.format(formatterF)
                                            val note = Note(scheduledJourneyNote, timeStampFRef)

                                            // Children arrive ordered by startTime, so once one
                                            // starts after the end date, every later one does too,
                                            // and the loop stops. A date equal to secondDate is
                                            // not after it, so it stays in range. Journeys without
                                            // a note never reach this check.
                                            if (startDateLDF.isAfter(LocalDate.parse(secondDate, DateTimeFormatter.ofPattern("dd-MM-yyyy")))){

                                                break
                                            } else if (!startDateLDF.isBefore(LocalDate.parse(firstDate, DateTimeFormatter.ofPattern("dd-MM-yyyy")))) {
                                                tempList.add(note)
                                            }
                                        }
                                    }
                                }

                                // Runs even when the snapshot has no children, which gives the
                                // adapter an empty list.
                                adapter.updateItems(tempList)

                                // Calls removeEventListener on the plain journeys reference after
                                // the first delivery.
                                myRef.child(userId).let {
                                    it.child("journeys")?.let {
                                        it.removeEventListener(this)
                                    }
                                }

                            }

                            override fun onCancelled(error: DatabaseError) {
                            }

                        })
                    }
                }
            }
        }
    }

    /**
     * Interprets the device's wall-clock time in the default zone, moves that instant to
     * Europe/Lisbon and keeps only the date.
     */
    private fun getCurrentDateLocal(): LocalDate {
        val currentDateTime = LocalDateTime.now()
        val deviceDateTime: ZonedDateTime = currentDateTime.atZone(
            ZoneId.of(
                TimeZone.getDefault().id
                    .toString()
            )
        )
        var lisbonDateTime = deviceDateTime.withZoneSameInstant(
            ZoneId.of(
                "Europe/Lisbon"
            )
        )

        return LocalDate.of(
            lisbonDateTime.year,
            lisbonDateTime.monthValue,
            lisbonDateTime.dayOfMonth
        )
    }

    /**
     * Same conversion as getCurrentDateLocal, but formatted as "yyyy-MM-dd HH:mm:ss";
     * getListStates takes characters 11 to 19, the HH:mm:ss part, as the end of the last journey's
     * interval.
     */
    private fun getCurrentTime(): String {
        val currentDateTime = LocalDateTime.now()
        val deviceDateTime: ZonedDateTime = currentDateTime.atZone(
            ZoneId.of(
                TimeZone.getDefault().id
                    .toString()
            )
        )
        val lisbonDateTime = deviceDateTime.withZoneSameInstant(
            ZoneId.of(
                "Europe/Lisbon"
            )
        )
        return lisbonDateTime.format(
            DateTimeFormatter.ofPattern(
                "yyyy-MM-dd HH:mm:ss"
            )
        )
    }

    /**
     * Same Lisbon conversion, returned as a LocalDateTime without zone information.
     */
    private fun getCurrentTimeLocal(): LocalDateTime {
        val currentDateTime = LocalDateTime.now()
        val deviceDateTime: ZonedDateTime = currentDateTime.atZone(
            ZoneId.of(
                TimeZone.getDefault().id
                    .toString()
            )
        )
        val lisbonDateTime = deviceDateTime.withZoneSameInstant(
            ZoneId.of(
                "Europe/Lisbon"
            )
        )
        return lisbonDateTime.toLocalDateTime()
    }

}
