/*
 * Shows a bar chart of one user's hours per activity type over a chosen date range, read from the
 * Realtime Database. onCreateView reads the arguments and starts two asynchronous reads. getName
 * keeps the name view in step with the stored username. getData turns the journeys into four
 * durations per day and passes them to reportType, which merges days into weeks, months or years.
 * writeOnGraph and graphSetup then draw the grouped bars. The database references and listener
 * fields set there are reused by onDestroyView to detach the same listeners.
 */
package com.app.lkolight.ui.report

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentReportBinding
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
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
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.HashMap
import java.util.TimeZone

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ReportFragment : Fragment() {

    /**
     * Inflated layout; getName and the journeys callback look up their views in it, so
     * onCreateView must set it before calling either.
     */
    lateinit var root: View

    lateinit var reportName: TextView
    lateinit var showDate: TextView
    lateinit var userName: TextView
    private var loggedUserName = ""
    private lateinit var userId: String
    private var _binding: FragmentReportBinding? = null
    /**
     * Set by getData; the journeys callback and onDestroyView reuse it to reach the same journeys
     * node.
     */
    private var reference: DatabaseReference?=null
    // Removed in onDestroyView, so no answer reaches the screen once it is gone.
    private var nameListener: ValueEventListener? = null
    private var journeysListener: ValueEventListener? = null

    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in the journeys callback just before reportType runs, because graphSetup draws on
     * it.
     */
    lateinit var barChart: BarChart
    lateinit var barDataSet1: BarDataSet
    lateinit var barDataSet2: BarDataSet
    lateinit var barDataSet3: BarDataSet
    lateinit var barDataSet4: BarDataSet
    /**
     * Set in writeOnGraph; graphSetup sets the bar width through this field, which holds the same
     * object as its parameter.
     */
    private var graphData: BarData? = null
    private lateinit var database: FirebaseDatabase
    /**
     * Database root; getName and onDestroyView both build the userId/information path from it.
     */
    private lateinit var myRef: DatabaseReference

    var timeDriving = 0f
    var timeRest = 0f
    var timeHammer = 0f
    var timeAvailable = 0f

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportBinding.inflate(inflater, container, false)

        root = binding.root
        val arguments = arguments
        // All three arguments must be present, or the non-null assertion throws. The two dates
        // must be in dd-MM-yyyy form for getData to parse them.
        val firstDate = arguments?.getString("firstDateValue")!!.toString()
        val secondDate = arguments?.getString("secondDateValue")!!.toString()
        val reportTypeValue = arguments?.getString("reportTypeValue")!!.toString()

        database = FirebaseDatabase.getInstance()
        myRef = database.getReference()

        timeDriving = 0f
        timeRest = 0f
        timeHammer = 0f
        timeAvailable = 0f

        reportName = root.findViewById(R.id.showReportType)
        reportName.setText("${reportTypeValue} Report")
        showDate = root.findViewById(R.id.showDateRange)
        showDate.setText("${firstDate} - ${secondDate}")

        // The user whose report is shown; without a "userId" argument, the signed-in user.
        userId = arguments?.getString("userId") ?: Firebase.auth.currentUser!!.uid
        // Both calls only attach listeners, so onCreateView returns before any data arrives.
        getName(userId)
        getData(firstDate, secondDate, reportTypeValue)

        return root
    }

    /**
     * Makes one bar per map entry from the duration at position count-1 of its list (1 driving, 2
     * rest, 3 hammer, 4 available), in hours. For example, 5400 s gives 1.5. The conversion uses
     * whole seconds only, so nanoseconds are dropped. Bars follow the map's iteration order, which
     * is date order for the LinkedHashMaps built here. The x value starting at 1 only orders
     * entries; groupBars in graphSetup moves them to their group slots.
     */
    private fun getBarChartDataForSet(count: Int, entries: HashMap<String, ArrayList<Duration>>) : List<BarEntry>{
        val barEntries = ArrayList<BarEntry>()
        var i=1
        for(entry in entries){
            // On below line creating a new bar entry and passing our x and y axis value to it (hours).
            barEntries.add(BarEntry(i.toFloat(), entry.value[count-1].seconds.toDuration(DurationUnit.SECONDS).plus(entry.value[count-1].nano.toDuration(DurationUnit.NANOSECONDS)).inWholeSeconds.toFloat()/3600))
            i++
        }

        return barEntries
    }

    private fun graphSetup(listDays: Set<String>, graphData: BarData){
        barChart.description.isEnabled = false
        // Get X Axis Object
        val xAxis: XAxis = barChart.getXAxis()
        // Labels will be display based on values at X Axis
        val labelNames: Set<String> = listDays
        // Label i goes to the i-th group, in the set's iteration order, which is the same order
        // writeOnGraph used for the bars.
        xAxis.valueFormatter = IndexAxisValueFormatter(labelNames)
        // specific position of x-axis
        xAxis.isCenterAxisLabels = true
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled=true


        barChart.isDragEnabled = true // allow dragging

        val barSpace = 0.1f
        val groupSpace = 0f
        barChart.data = graphData

        // Set width of each bar
        this.graphData!!.barWidth = 0.15f

        barChart.xAxis.axisMinimum = 0f
        // below line is to animate our chart.
        barChart.animate()
        // With four sets, each group is 4 × (0.15 + 0.1) + 0 = 1.0 x units wide. Group n therefore
        // spans n to n+1, which matches granularity 1 and the label index.
        barChart.groupBars(0f, groupSpace, barSpace)
        // The visible range limit is taken from the axis range, known once the data is grouped.
        barChart.setVisibleXRangeMaximum(3f)// maximum visible range
        barChart.invalidate()
    }

    /**
     * Shows the username of the given user, read from that user's information node.
     */
    private fun getName(userId : String){
        var view = root.findViewById<TextView>(R.id.nameUser)
        // The listener stays attached until onDestroyView, so the name view updates whenever the
        // stored username changes. A cancellation leaves it unchanged.
        nameListener = myRef.child(userId)?.child("information")?.addValueEventListener(object: ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot){
                if(snapshot.hasChildren()){
                    // The view only changes when the node has children, so an empty or missing
                    // node keeps the previous text.
                    view.text = snapshot.child("username").value.toString()
                }
            }
            override fun onCancelled(error: DatabaseError) {
            }
        })

    }
    /**
     * Merges the per-day map into one entry per period and sums each of the four durations
     * position by position. The result goes to writeOnGraph.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @SuppressLint("ResourceAsColor")
    internal fun reportType(hashMap: HashMap<String, ArrayList<Duration>>, reportType: String){
        // Group the daily durations by the selected report period
        var tempFormatted = HashMap<String, ArrayList<Duration>>()
        if(reportType=="Daily" || reportType=="Infringement"){
            // The per-day map is passed on unchanged, one bar group per day.
            tempFormatted = hashMap

        }
        if(reportType=="Week"){
            // The LinkedHashMap keeps the first-seen order; since the days arrive in date order,
            // periods come out in ascending order.
            val tempWeek = LinkedHashMap<String, ArrayList<Duration>>()
            for( item in hashMap.entries){
                val sdf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val date = LocalDate.parse(item.key, sdf)
                // The key is the ISO week and its week-based year joined by a dash, so a week
                // crossing New Year stays whole and the same week of two years stays apart.
                var week = "${date.get(WeekFields.ISO.weekOfWeekBasedYear())}-${date.get(WeekFields.ISO.weekBasedYear())}"
                // Example: 2024-12-30 and 2025-01-03 both get the key "1-2025", so they land in
                // one group.
                if(!tempWeek.containsKey(week.toString())){
                    // The first day's list is stored itself, not copied. Later days of the same
                    // period are added into it in place, so the caller's map sees that day's entry
                    // change too.
                    tempWeek[week.toString()] = item.value

                }else{
                    var tempDur =tempWeek.get(week.toString())
                    var itsDur = item.value
                    if (tempDur != null) {
                        for(l in tempDur.indices){
                            // Both lists hold four durations in the same order, as built by
                            // getData, so index l means the same activity in each.
                            tempDur.set(l, tempDur.get(l).plus(itsDur.get(l)))
                            // Logs each added duration, with its index as the tag.
                            Log.e(l.toString(), itsDur.get(l).toString())
                        }
                    }
                    tempWeek[week.toString()] = tempDur!!
                }
            }
            tempFormatted = tempWeek

        }
        if(reportType=="Monthly"){
            val tempMonth = LinkedHashMap<String, ArrayList<Duration>>()
            for( item in hashMap.entries){
                val sdf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val date = LocalDate.parse(item.key, sdf)
                // The key is the Month enum name and the year, e.g. 2024-03-05 gives "MARCH-2024";
                // days of that month are summed in place as in the weekly case.
                if(!tempMonth.containsKey("${date.month}-${date.year}")){
                    tempMonth["${date.month}-${date.year}"] = item.value

                }else{
                    var tempDur =tempMonth.get("${date.month}-${date.year}")
                    var itsDur = item.value
                    if (tempDur != null) {
                        for(l in tempDur.indices){
                            tempDur.set(l, tempDur.get(l).plus(itsDur.get(l)))
                        }
                    }
                    tempMonth["${date.month}-${date.year}"] = tempDur!!
                }
            }
            tempFormatted = tempMonth

        }

        if(reportType=="Year"){
            val tempYear = LinkedHashMap<String, ArrayList<Duration>>()
            for( item in hashMap.entries){
                val sdf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val date = LocalDate.parse(item.key, sdf)
                // The key is the year alone, e.g. "2024"; summing works as in the other cases.
                if(!tempYear.containsKey("${date.year}")){
                    tempYear[date.year.toString()] = item.value

                }else{
                    var tempDur =tempYear.get("${date.year}")
                    var itsDur = item.value
                    if (tempDur != null) {
                        for(l in tempDur.indices){
                            tempDur.set(l, tempDur.get(l).plus(itsDur.get(l)))
                        }
                    }
                    tempYear["${date.year}"] = tempDur!!
                }
            }

            tempFormatted = tempYear
        }
        // Infringement takes the Daily grouping; any other unmatched reportType leaves
        // tempFormatted empty, giving a chart with no bars.
        writeOnGraph(tempFormatted)

    }

    /**
     * Builds one data set per activity from positions 1 to 4 of each list, so each period gets
     * four bars: driving, rest, hammer and available.
     */
    private fun writeOnGraph(tempFormatted: HashMap<String, ArrayList<Duration>>) {
        barDataSet1 = BarDataSet(getBarChartDataForSet(1, tempFormatted),"Condução")
        barDataSet1.color=resources.getColor(R.color.graphDBlue)
        barDataSet2 = BarDataSet(getBarChartDataForSet(2, tempFormatted),"Descanço")
        barDataSet2.color=resources.getColor(R.color.graphBlue)
        barDataSet3 = BarDataSet(getBarChartDataForSet(3, tempFormatted),"Trabalho")
        barDataSet3.color=resources.getColor(R.color.graphLBlue)
        barDataSet4 = BarDataSet(getBarChartDataForSet(4, tempFormatted),"Disponível")
        barDataSet4.color=resources.getColor(R.color.graphPurple)


        // The order of the sets here is the order of the bars inside each group.
        graphData = BarData(barDataSet1, barDataSet2, barDataSet3, barDataSet4)

        // The keys come from the same map as the bars, so labels and groups line up by position.
        graphSetup(tempFormatted.keys, graphData!!)
    }

    /**
     * Reads all journeys once and builds a date-ordered map from each day in the range to four
     * durations, then hands it to reportType.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun getData(firstDate: String, secondDate: String, reportTypeValue: String) {
        val database = FirebaseDatabase.getInstance()
        reference = database.getReference()
        val sdf = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        // Input that is not in dd-MM-yyyy form makes parse throw.
        val startDate = LocalDate.parse(firstDate, sdf)
        val endDate = LocalDate.parse(secondDate, sdf)
        var countDays = 0L
        var currentDate = startDate


        val barEntriesList = LinkedHashMap<String, ArrayList<Duration>>()// creating a new map of day to durations, in date order
        // Ordering by startTime as "yyyy-MM-dd HH:mm:ss" strings matches chronological order, so
        // the next child is the next activity. The listener is removed after its first delivery,
        // or in onDestroyView when the screen goes first.
        journeysListener = reference?.child(userId)?.child("journeys")?.orderByChild("startTime")?.addValueEventListener(object: ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot){

                // A do-while runs at least once, even when the start date is after the end date.
                // The end date is included: the loop stops only after processing the day that is
                // no longer before endDate.
                do{
                    // These local Durations shadow the Float fields of the same names; the loop
                    // does not change the fields.
                    var timeDriving = Duration.ZERO
                    var timeRest = Duration.ZERO
                    var timeHammer = Duration.ZERO
                    var timeAvailable = Duration.ZERO
                    val mainArrayList = ArrayList<Duration>()
                    // Days are counted from startDate, so the first pass handles startDate itself.
                    currentDate = startDate.plusDays(countDays)
                    // With no journeys at all, the day still gets an entry of four zero durations.
                    if (snapshot.hasChildren()) {
                        val children = snapshot.children

                        // The list is built so that each child can find the one after it by index.
                        val dataSnapshotList = children.toMutableList()
                        var first = true
                        dataSnapshotList.forEach { itdata ->
                            // an activity lasts until the next one starts, or until now for the last one
                            getCurrentTime()
                            // The last activity in the list is treated as still running, so it
                            // ends at the current Lisbon time.
                            var tempTime = getCurrentTimeLocal()
                            var sdf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                            val nextIndex= dataSnapshotList.indexOf(itdata) + 1
                            // The next child in the list may belong to a later day, so a day's
                            // last activity runs until the next day's first start.
                            if(nextIndex < dataSnapshotList.size){
                                tempTime = LocalDateTime.parse(dataSnapshotList.get(nextIndex).child("startTime").value.toString(), sdf)
                            }

                            val dateString = itdata.child("startTime").value.toString()
                            var daySdf  = DateTimeFormatter.ofPattern("yyyy-MM-dd")



                            // The first ten characters hold the date; a startTime shorter than
                            // that, or not in "yyyy-MM-dd HH:mm:ss" form, makes this throw.
                            val dateString2 = dateString.substring(0, 10)

                            val journeyDate = LocalDate.parse(dateString2, daySdf)

                            // The whole duration goes to the day the activity started. For
                            // example, a start at 23:00 followed by one at 07:00 adds 8 h to the
                            // earlier day.
                            if(journeyDate == currentDate){
                                if(first){
                                    dataSnapshotList.indexOf(itdata)
                                    first = false
                                }

                                var activityDuration = Duration.between( LocalDateTime.parse(itdata.child("startTime").value.toString(), sdf), tempTime)

                                // HAMMER, NOSHIFT, REST and CLOCK each feed one total. Any other
                                // activity value is counted nowhere, but it still ends the
                                // activity before it.
                                if(itdata.child("activity").value.toString()=="HAMMER"){
                                    timeHammer= timeHammer.plus(activityDuration)
                                }else if(itdata.child("activity").value.toString()=="NOSHIFT"){
                                    timeAvailable= timeAvailable.plus(activityDuration)
                                }else if(itdata.child("activity").value.toString()=="REST"){
                                    timeRest=timeRest.plus(activityDuration)
                                }else if(itdata.child("activity").value.toString()=="CLOCK"){
                                    timeDriving=timeDriving.plus(activityDuration)
                                }
                            }
                        }

                    }
                    // This order (driving, rest, hammer, available) fixes positions 1 to 4 read by
                    // getBarChartDataForSet.
                    mainArrayList.add(timeDriving)
                    mainArrayList.add(timeRest)
                    mainArrayList.add(timeHammer)
                    mainArrayList.add(timeAvailable)

                    Log.e("timeDriving", (timeDriving.seconds.toDuration(DurationUnit.SECONDS).plus(timeDriving.nano.toDuration(DurationUnit.NANOSECONDS))).toString())
                    // The key is ISO "yyyy-MM-dd", e.g. "2024-03-01", which reportType parses with
                    // the same pattern.
                    barEntriesList[currentDate.toString()] = mainArrayList

                    // Example: 01-03-2024 to 03-03-2024 runs with countDays 0, 1 and 2. After the
                    // third day, currentDate equals endDate, isBefore is false, and the map holds
                    // three days.
                    countDays++

                } while (currentDate.isBefore(endDate))

                // The chart view is looked up here, before reportType, whose graphSetup needs it.
                barChart = root.findViewById<BarChart>(R.id.idBarChart)
                reportType(barEntriesList,reportTypeValue)
                reference?.child(userId)?.child("journeys")?.removeEventListener(this)

            }
            // On cancellation, no map is built and the chart gets no data.
            override fun onCancelled(error: DatabaseError) {
            }
        })
    }
    /**
     * Each listener is removed from the same path it was added on, so no callback touches views
     * after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nameListener?.let { myRef.child(userId).child("information").removeEventListener(it) }
        journeysListener?.let { reference?.child(userId)?.child("journeys")?.removeEventListener(it) }
    }

    /**
     * Takes the device's wall-clock time in its default zone and re-expresses it in Lisbon as
     * "yyyy-MM-dd HH:mm:ss". For example, 12:00 UTC in summer gives 13:00.
     */
    internal fun getCurrentTime(): String {
        var time = LocalDateTime.now()
        val localTime: ZonedDateTime = time.atZone(ZoneId.of(TimeZone.getDefault().id.toString()))
        val timeLisbon: ZonedDateTime = localTime.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        return timeLisbon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    }
    /**
     * Same conversion as getCurrentTime, but returns a zoneless LocalDateTime. getData subtracts a
     * zoneless startTime from it.
     */
    internal fun getCurrentTimeLocal(): LocalDateTime {
        var time = LocalDateTime.now()
        val localTime: ZonedDateTime = time.atZone(ZoneId.of(TimeZone.getDefault().id.toString()))
        val timeLisbon: ZonedDateTime = localTime.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        return timeLisbon.toLocalDateTime()
    }

}
