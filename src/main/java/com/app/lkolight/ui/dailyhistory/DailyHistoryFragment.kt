/*
 * Shows, for one day passed as a fragment argument, how long the signed-in user spent in each
 * activity and which notes they logged, read from their journeys in Firebase Realtime Database.
 * onCreateView reads the day, shows it and calls getData. getData attaches a value listener to the
 * last 200 journeys ordered by startTime. Its onDataChange walks the journeys in order, treats
 * each journey's length as the gap to the next start, sums those gaps per activity, records START
 * and END times and collects notes, then fills the progress bars, labels and the notes adapter.
 */
package com.app.lkolight.ui.dailyhistory

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentDailyhistoryBinding
import com.app.lkolight.ui.adapters.NotesAdapter
import com.app.lkolight.ui.report.Note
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
import java.util.TimeZone
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

class DailyHistoryFragment : Fragment() {
    var listWorkk = ArrayList<String>()
    lateinit var dataDia:TextView
    lateinit var timesBeginEnd:TextView
    lateinit var progressBar:ProgressBar
    lateinit var root :View

    var listLocals = ArrayList<Pair<Float, Float>>()
    /**
     * Created with the fragment, attached to the RecyclerView in onStart and refilled by the
     * listener through updateItems.
     */
    private val adapter = NotesAdapter()


    private var _binding: FragmentDailyhistoryBinding? = null
    /**
     * Throws NullPointerException while _binding is null, so onStart and the listener callbacks
     * need the view created by onCreateView to exist.
     */
    private val binding get() = _binding!!
    /**
     * Set in getData and used again inside onDataChange to detach the listener.
     */
    private var reference: DatabaseReference? = null
    /**
     * Set in getData from the current user; getData throws if nobody is signed in, because of the
     * !! on currentUser.
     */
    private lateinit var userId: String
    private var db: DataSnapshot? = null

    /**
     * Runs after onCreateView, so the binding is set before the list's layout manager and adapter
     * are attached.
     */
    override fun onStart() {
        super.onStart()
        binding.notesRv?.layoutManager = LinearLayoutManager(requireContext())
        binding.notesRv?.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDailyhistoryBinding.inflate(inflater, container, false)
        root = binding.root


        // Needs arguments holding a "pushcode" string in d-M-yyyy form, because getData parses it
        // with that pattern; a missing argument or key throws here.
        val args = arguments!!
        val dayToSearch = args.getString("pushcode")!!
        dataDia=root.findViewById(R.id.showDate)


        dataDia.setText(dayToSearch)
        getData(dayToSearch)

        return root
    }

    private fun getData(date : String) {
        val notesList = ArrayList<Note>()
        userId = Firebase.auth.currentUser!!.uid
        reference = FirebaseDatabase.getInstance().reference
        // limitToLast(200) bounds how far back the search reaches, so a day with no journeys among
        // the latest 200 shows zero totals and no notes.
        reference?.child(userId)?.child("journeys")?.limitToLast(200)?.orderByChild("startTime")?.addValueEventListener(object :
            ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                var drivingTime: Duration = Duration.ZERO
                var restTime: Duration = Duration.ZERO
                var hammerTime: Duration = Duration.ZERO
                var noshiftTime: Duration = Duration.ZERO
                if(snapshot.hasChildren()) {
                    // Copied into a list so the next journey can be reached by index, which gives
                    // the end of the current one.
                    val db = snapshot.children.toMutableList()
                    var journeyStartFlag = false
                    var firstLoop = true
                    for (singleSnapshot in db) {
                        // These defaults are used only when this is the last journey in the list.
                        var time2 = getCurrentTime()
                        var time2Local = getCurrentTimeLocal()
                        val formatter: DateTimeFormatter =
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        // Each journey lasts until the next one starts; the last one lasts until now
                        val nextIndex = db.indexOf(singleSnapshot) +1
                        if (nextIndex < db.size){
                            Log.e("data", "${db[nextIndex].child("startTime").value}")
                            time2 = "${db[nextIndex].child("startTime").value}"
                            // Stored startTime values must match the yyyy-MM-dd HH:mm:ss pattern,
                            // or parse throws inside the callback.
                            time2Local = LocalDateTime.parse("${db[nextIndex].child("startTime").value}", formatter)
                        }
                        val time1 = "${singleSnapshot.child("startTime").value}"

                        val formatterDate = DateTimeFormatter.ofPattern("d-M-yyyy")
                        val formatterReverse = DateTimeFormatter.ofPattern("yyyy-MM-dd")

                        // The first ten characters of startTime are its yyyy-MM-dd date, so
                        // startTime must be at least ten characters long.
                        val journeyStartDate = time1.substring(0,10)

                        // Journeys of the requested day are counted, and those of later days only
                        // once its START has been seen, so a shift past midnight counts to its END.
                        // The argument uses d-M-yyyy and the stored prefix uses yyyy-MM-dd, so both
                        // are parsed to LocalDate before comparing.
                        val dayOrder = LocalDate.parse(journeyStartDate, formatterReverse).compareTo(LocalDate.parse(date, formatterDate))
                        // dayOrder is negative for earlier days, so those journeys are skipped.
                        // For example, a journey starting one day after the requested day gives 1
                        // and is counted only when journeyStartFlag is already true.
                        if(dayOrder == 0 || (dayOrder > 0 && journeyStartFlag)){

                            if(firstLoop == true){
                                val firstLoopPosition = db.indexOf(singleSnapshot)
                                firstLoop = false
                            }
                            val time1Local = LocalDateTime.parse("${singleSnapshot.child("startTime").value}", formatter)
                            // The gap runs from this journey's start to the next start, or to now.
                            // For example, a start at 08:00:00 followed by one at 10:30:00 adds
                            // 2h30m to this journey's activity.
                            val diff = Duration.between(time1Local, time2Local)

                            // Time is added for every journey counted above, including those of
                            // the requested day before a START is seen. Activities other than these
                            // four add nothing.
                            if ("${singleSnapshot.child("activity").value}" == "HAMMER")
                                hammerTime = hammerTime.plus(diff)
                            else if ("${singleSnapshot.child("activity").value}" == "NOSHIFT")
                                noshiftTime = noshiftTime.plus(diff)
                            else if ("${singleSnapshot.child("activity").value}" == "REST")
                                restTime = restTime.plus(diff)
                            else if ("${singleSnapshot.child("activity").value}" == "CLOCK")
                                drivingTime = drivingTime.plus(diff)

                            // The START time is shown as the full stored startTime string.
                            if ("${singleSnapshot.child("journeyType").value}" == "START") {
                                binding.journeyStartTime.setText("${singleSnapshot.child("startTime").value}")
                                journeyStartFlag = true
                            }
                            // Notes are kept only once a START has been seen. Their time is the
                            // journey's start time of day as LocalTime.toString, which gives
                            // "14:05" for 14:05:00 and "14:05:30" when the seconds are non-zero.
                            if (singleSnapshot.child("journeyNote").exists() && journeyStartFlag) {
                                Log.e("teste", "noteExists")
                                val text = singleSnapshot.child("journeyNote").value.toString()
                                val time = time1Local.toLocalTime()
                                val note = Note(text, time.toString())
                                notesList.add(note)
                            }
                            // An END after a START stops the walk, so later journeys add no time
                            // or notes and journeyEndTime keeps this start time.
                            if ("${singleSnapshot.child("journeyType").value}" == "END" && journeyStartFlag==true) {
                                binding.journeyEndTime.setText("${singleSnapshot.child("startTime").value}")
                                Log.e("break","test break")
                                break
                            }

                        }
                    }

                }
                // Each java.time.Duration is rebuilt as a kotlin.time.Duration from its seconds
                // and nanos. Progress is set in whole seconds, so 2h30m sets 9000. The label uses
                // Kotlin's format, so the same value shows as "2h 30m".
                binding.progressBar.setProgress(drivingTime.seconds.seconds.plus(drivingTime.nano.nanoseconds).inWholeSeconds.toInt())
                binding.drivingHours.text =  drivingTime.seconds.seconds.plus(drivingTime.nano.nanoseconds).toString()

                binding.progressBarRest.setProgress(restTime.seconds.seconds.plus(restTime.nano.nanoseconds).inWholeSeconds.toInt())
                binding.restHours.text = restTime.seconds.seconds.plus(restTime.nano.nanoseconds).toString()
                binding.progressBarHammer.setProgress(hammerTime.seconds.seconds.plus(hammerTime.nano.nanoseconds).inWholeSeconds.toInt())
                binding.hammerHours.text = hammerTime.seconds.seconds.plus(hammerTime.nano.nanoseconds).toString()

                binding.progressBarAvailable.setProgress(noshiftTime.seconds.seconds.plus(noshiftTime.nano.nanoseconds).inWholeSeconds.toInt())
                binding.availableHours.text = noshiftTime.seconds.seconds.plus(noshiftTime.nano.nanoseconds).toString()

                // The empty-state text is shown only when no note passed the START check.
                if (notesList.isEmpty()){
                    binding.noNotesInfo.visibility = View.VISIBLE
                }else{
                    binding.noNotesInfo.visibility = View.GONE
                }

                // The adapter gets a new list on each delivery, built from scratch in this
                // callback.
                adapter.updateItems(notesList)

                reference?.child(userId)?.child("journeys")?.removeEventListener(this)


            }

            // A failed or denied read is shown as a long toast with the database error message.
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(root.context, error.message, Toast.LENGTH_LONG).show()
            }
        })

    }

    private fun getDailyLocals(date: LocalDate):ArrayList<Pair<Float, Float>> {
        val list = ArrayList<Pair<Float, Float>>()
        return list
    }

    /**
     * Takes the device's wall-clock time, reads it in the device zone and converts it to
     * Europe/Lisbon wall-clock time. It is formatted with the same pattern as stored start times.
     */
    private fun getCurrentTime(): String? {
        val myFormatObj: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val dateTime = LocalDateTime.now()
        val timeIn = dateTime.atZone(
            ZoneId.of(
                TimeZone.getDefault().id.toString()
            )
        )
        val lisbonTime = timeIn.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        val formattedDate: String = lisbonTime.format(myFormatObj)
        return formattedDate
    }
    /**
     * Does the same conversion as getCurrentTime but returns a LocalDateTime. That value is the
     * end of the last journey and is compared directly with stored start times, which are parsed
     * without a zone.
     */
    private fun getCurrentTimeLocal(): LocalDateTime {
        val dateTime = LocalDateTime.now()
        val timeIn = dateTime.atZone(
            ZoneId.of(
                TimeZone.getDefault().id.toString()
            )
        )
        val lisbonTime = timeIn.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        return lisbonTime.toLocalDateTime()
    }





}
