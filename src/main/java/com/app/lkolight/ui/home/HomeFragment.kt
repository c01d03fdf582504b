package com.app.lkolight.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.app.lkolight.Functions
import com.app.lkolight.JourneyData
import com.app.lkolight.JourneyType
import com.app.lkolight.MainActivity
import com.app.lkolight.R
import com.app.lkolight.RegisterActivity
import com.app.lkolight.databinding.FragmentHomeBinding
import com.app.lkolight.ui.HelpTipsFragment
import com.app.lkolight.ui.home.company_chooser.Company
import com.app.lkolight.ui.home.company_chooser.CompanyFragment
import com.app.lkolight.ui.home.license_plate_chooser.LicensePlatesFragment
import com.app.lkolight.ui.home.license_plate_chooser.Plate
import com.app.lkolight.ui.startjourney.StartJourneyFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.hbb20.CountryCodePicker

import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Random
import java.util.TimeZone

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Every cast in this class assumes the host activity is MainActivity, whose shiftStart,
 * handlerRunning, countryName and currentLicensePlate fields it reads and writes; any other host
 * throws ClassCastException at the first cast.
 */
class HomeFragment : Fragment() {


    //vars
    val TAG = "testeeeee"
    private var currentJourneyType : String = "START"
    /**
     * Entry this fragment last pushed, assigned only by createPopUpViewConfirmChange and
     * endJourney. updateStartOrEndJourneyUI takes its journeyType for the button label, and the
     * note and km dialogs prefill from it; until one of those two methods runs it holds the
     * default-constructed JourneyData.
     */
    var currentJourneyData: JourneyData = JourneyData()
    /**
     * Start of the newest journey entry as "yyyy-MM-dd HH:mm:ss", taken from the "time" argument
     * or from checkPreviousJourney. The one-second updater calls updateTimer only while this is
     * non-empty, and updateTimer parses it with that exact pattern.
     */
    private var timeLastJourneyStart:String = ""
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Push key of the entry this fragment last wrote. addNoteToJourneyData overwrites the entry
     * under this key and refuses while it is empty; the key is also handed to StartJourneyFragment
     * as "pushCode".
     */
    var pushCodeJourney:String = ""
    /**
     * Gates the enterprise check in checkIfUserLoggedIn; while true, EnterpriseCheckListener is
     * attached to the user's node.
     */
    private var enterpriseAccountTest: Boolean = true
    /**
     * View binding, non-null only between onCreateView and onDestroyView; database callbacks that
     * can fire after the view is gone test it before using binding.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Menu state flipped by toggleMenu; true while the five function buttons are fanned out above
     * fabLogo.
     */
    private var menuIsOpen: Boolean = false
    /**
     * One overshoot interpolator shared by every FAB animation, so the buttons pass their target
     * slightly and settle back.
     */
    private val interpolator = OvershootInterpolator()
    /**
     * Function whose change was asked for, stored by the LocationManager path of
     * getCurrentLocationChangeState just before locationListener is registered.
     */
    private var functionUsedLocation:Functions = Functions.NOFUNCTION
    /**
     * Function the user is in, taken from the "function" argument or set when a change is
     * confirmed. Each function button ignores taps while it matches this value.
     */
    var currentFunction:Functions = Functions.NOFUNCTION
    /**
     * Read from the user's currentPlate node and null when that node is absent. The CLOCK button
     * refuses to switch unless this holds a non-empty plate.
     */
    private var currentPlate:Plate? = null
    /**
     * Read from the user's currentCompany node. Its name is stored with every UPDATE and END entry
     * and with the note rewrite, and it is passed to StartJourneyFragment.
     */
    private var currentCompany:Company? = null
    /**
     * Registered with the GPS LocationManager only in the two failure paths of the location
     * requests, and removed again right after the last known fix is read.
     */
    private val locationListener = HomeLocationListener()
    /** The view's lasting database listeners and their queries, removed in onDestroyView. */
    private val viewListeners = HashMap<ValueEventListener, Query>()
    /**
     * Listener that getImageFunction currently keeps in viewListeners, so that a repeat call can
     * detach it before attaching its replacement.
     */
    private var imageFunctionListener: ValueEventListener? = null
    /**
     * Throws NullPointerException outside the view's lifetime; code that can run late checks
     * _binding instead.
     */
    private val binding get() = _binding!!
    private var infoHome: TextView? = null
    /**
     * handler and updater are set only when a user is signed in, so onDestroy checks isInitialized
     * before touching handler.
     */
    private lateinit var handler: Handler
    private lateinit var updater: Runnable
    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    private lateinit var myRef: DatabaseReference
    lateinit var root: View
    lateinit var myActivity: FragmentActivity
    lateinit var fabHammer: FloatingActionButton
    lateinit var fabRest: FloatingActionButton
    lateinit var fabClock: FloatingActionButton
    lateinit var fabAvailable: FloatingActionButton
    lateinit var fabQuestionMark: FloatingActionButton
    lateinit var fabLogo: ImageView


    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. The result is ignored: callers carry on right after launch
     * without waiting for the user's answer.
     */
    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        }


    /**
     * Builds the view and, only for a signed-in user, wires every listener and starts the timer
     * loop. Order matters here: auth and myRef must exist before checkIfUserLoggedIn and the
     * database reads, and the FAB fields must be set before checkPreviousJourney, whose callback
     * gives them their click listeners.
     */
    @SuppressLint("ClickableViewAccessibility", "MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        root = binding.root


        // Retrieve the arguments passed to the fragment
        val arguments = arguments
        // The "function" argument is compared with each constant's toString(), so "REST" selects
        // Functions.REST. An unmatched or absent value leaves currentFunction at NOFUNCTION.
        if (arguments != null) {
                timeLastJourneyStart  = arguments.getString("time").toString()
                val funcNow =  arguments.getString("function").toString()
                if(funcNow == Functions.CLOCK.toString()) currentFunction = Functions.CLOCK
                else if(funcNow == Functions.REST.toString())  currentFunction = Functions.REST
                else if(funcNow == Functions.HAMMER.toString())  currentFunction = Functions.HAMMER
                else if(funcNow == Functions.NOSHIFT.toString())  currentFunction = Functions.NOSHIFT

        }


        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference

        // Posts its check to run after onCreateView returns; the block below is guarded separately
        // by the same currentUser test.
        checkIfUserLoggedIn()

        // Without a user none of these lateinit fields are set, so any code that reaches the FABs,
        // handler or fusedLocationClient must also require a signed-in user.
        if (auth.currentUser != null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(root.context)
            populateTextViews()
            updateStartOrEndJourneyUI()

            val imgAddNote = root.findViewById<ImageView>(R.id.addNote)
            imgAddNote.setOnClickListener { view ->
                createPopUpViewAddNote()
            }


            // Each of these navigations replaces the nav_host_fragment content without adding to
            // the back stack, so this view is destroyed and its kept listeners are removed in
            // onDestroyView.
            val helpTips = root.findViewById<LinearLayout>(R.id.helpTips)
            helpTips.setOnClickListener { view ->

                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    replace(
                        R.id.nav_host_fragment,
                        HelpTipsFragment()
                    )
                    commit()
                }
            }

            myActivity = activity!!

            // references to the FAB buttons
            fabHammer = root!!.findViewById<FloatingActionButton>(R.id.fabHammer)
            fabRest = root!!.findViewById<FloatingActionButton>(R.id.fabRest)
            fabClock = root!!.findViewById<FloatingActionButton>(R.id.fabClock)
            fabAvailable = root!!.findViewById<FloatingActionButton>(R.id.fabNoShift)
            fabQuestionMark = root!!.findViewById<FloatingActionButton>(R.id.fabQuestionMark)
            fabLogo = root!!.findViewById<ImageView>(R.id.fabLogo)


            // OnClickListener for the fabLogo button to toggle the menu
            fabLogo.setOnClickListener {
                // The menu opens only while MainActivity.shiftStart is true, which
                // checkPreviousJourney keeps in step with the newest journey entry; otherwise the
                // user is told to start a journey.
                if((activity!! as MainActivity).shiftStart){
                    toggleMenu()
                }
                else{
                    Toast.makeText(root.context, getString(R.string.please_start_journey), Toast.LENGTH_LONG).show()
                }
            }

            // All five function buttons start hidden at translation zero; toggleMenu makes them
            // visible and fans them out.
            fabHammer.visibility = View.INVISIBLE
            fabRest.visibility = View.INVISIBLE
            fabClock.visibility = View.INVISIBLE
            fabAvailable.visibility = View.INVISIBLE
            fabQuestionMark.visibility = View.INVISIBLE

            root.findViewById<LinearLayout>(R.id.licensePlateChooser_btn).setOnClickListener { view ->
                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    replace(
                        R.id.nav_host_fragment,
                        LicensePlatesFragment()
                    )
                    commit()
                }
            }


            root.findViewById<LinearLayout>(R.id.company_chooser_btn).setOnClickListener { view ->
                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    replace(
                        R.id.nav_host_fragment,
                        CompanyFragment()
                    )
                    commit()
                }
            }

            // Attaches the lasting listener that sets shiftStart and timeLastJourneyStart, and
            // that wires the function buttons once an open shift is seen.
            checkPreviousJourney()

            // Built on the calling thread's looper, which for onCreateView is the main thread, so
            // updater may touch views.
            handler = Handler()
            // Runs once a second and always reposts itself, even when its checks fail, so the loop
            // lives until onDestroy drops it. It redraws only while the activity is attached,
            // MainActivity.handlerRunning is true, a user is signed in and a start time is known.
            updater = Runnable {
                if (activity != null && (activity!! as MainActivity).handlerRunning) {
                    if (auth.currentUser != null && timeLastJourneyStart != "") {
                        updateTimer()
                        updateStartOrEndJourneyUI()
                    }
                }
                handler.postDelayed(updater, 1000)
            }

            handler.post(updater)

            // getDrivingValue fills the driving total and the progress bar; the one-second loop
            // does not call it again.
            val today = getCurrentTime()
            getDrivingValue(today)

        }

        return root
    }



    /**
     * Converts the current instant to Europe/Lisbon wall-clock time and formats it as "yyyy-MM-dd
     * HH:mm:ss", the pattern that every stored startTime and updateTimer use. A device in UTC at
     * 12:00:00 gets "12:00:00" in winter and "13:00:00" in summer, when Lisbon is one hour ahead.
     * java.time is why API 26 is required.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getCurrentTime(): String {
        var dateNow = LocalDateTime.now()
        val currentZone: ZoneId = ZoneId.of(TimeZone.getDefault().id.toString())
        var zonedDateTime = dateNow.atZone(currentZone)
        var lisbonTime: ZonedDateTime = zonedDateTime.withZoneSameInstant(ZoneId.of("Europe/Lisbon"))
        var dateFormated = lisbonTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        return dateFormated
    }

    /**
     * Sums the time spent in CLOCK or HAMMER since the newest END entry, and shows it both as text
     * and as seconds on dailyDrivingBar. The query keeps only the 200 newest entries ordered by
     * startTime, so older ones never count.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getDrivingValue(today:String) {
        auth = FirebaseAuth.getInstance()
        val uid = auth.currentUser!!.uid.toString()
        val reference = FirebaseDatabase.getInstance().reference
        var journeysRefs = reference.child(uid).child("journeys").limitToLast(200).orderByChild("startTime")
        // Set to true once any entry is seen before an END, that is, whenever the newest entry is
        // not END. It lives outside the listener and is never reset.
        var inJourney = false

        journeysRefs.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Starts from zero on every delivery; only inJourney carries over between
                // deliveries.
                var totalDrivingTime: Duration = Duration.ZERO
                if (dataSnapshot.hasChildren()) {
                    // Reversed so that index 0 is the newest entry. Example with entries CLOCK
                    // 08:10, REST 10:10 and HAMMER 10:40, and the time now 11:00: HAMMER is newest
                    // and counts the 20 min up to now, REST counts nothing, and CLOCK counts 08:10
                    // to 10:10, so the total is 2h 20m.
                    var children = dataSnapshot.children.toMutableList().reversed();
                    for (entry in children) {
                        //ver se a jornada esta terminada
                        if (entry.child("journeyType").value.toString() == "END") {
                            // In newest-first order, this END closes the previous shift, so
                            // nothing older is counted.
                            break
                        }
                        var formatterYearMonthDay =  DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        var i = children.indexOf(entry)+1
                        var dateTimePrevious = if(i < children.size)LocalDateTime.parse(children[i].child("startTime").value.toString(), formatterYearMonthDay) else null
                        var formatter = DateTimeFormatter.ofPattern("d-M-yyyy")
                        var formatterYearMonthDay2 =  DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        var entryTime = entry.child("startTime").value.toString().substring(0, 10)
                        var localDateEntry = LocalDate.parse(entryTime, formatterYearMonthDay2)



                            var dateTime = LocalDateTime.parse(entry.child("startTime").value.toString(), formatterYearMonthDay)
                            var totalTime=Duration.ZERO



                            // The newest entry has no newer entry to end it, so a CLOCK or HAMMER
                            // period there runs until the current Lisbon time.
                            if(entry== children[0] && (entry.child("activity").value.toString() == "CLOCK"
                                        || entry.child("activity").value.toString() == "HAMMER")) {

                                // the newest entry is still running, so count up to now
                                var nowDateTime = LocalDateTime.parse(getCurrentTime(), formatterYearMonthDay)

                                val diff: Duration =  Duration.between(dateTime, nowDateTime).abs()
                                totalDrivingTime = totalDrivingTime.plus(diff)
                            }
                            else if (entry?.child("activity")?.value.toString() == "CLOCK"
                                || entry?.child("activity")?.value.toString() == "HAMMER"
                            ) {

                                // In the reversed list, index - 1 is the next newer entry, and its
                                // startTime is where this period ended. abs() keeps the sum
                                // positive if the two times are out of order.
                                var dateTime2 = LocalDateTime.parse(children[children.indexOf(entry) - 1]?.child("startTime")?.value.toString(), formatterYearMonthDay)
                                val diff: Duration =  Duration.between(dateTime, dateTime2).abs()
                                totalDrivingTime = totalDrivingTime.plus(diff)
                            }


                            inJourney = true
                        }
                }

                // Converted to a kotlin.time.Duration so that toString() gives text such as "2h
                // 20m" instead of the ISO form "PT2H20M".
                var total = totalDrivingTime.seconds.toDuration(DurationUnit.SECONDS) + totalDrivingTime.nano.toDuration(DurationUnit.NANOSECONDS)
                Log.e("inJourney", inJourney.toString())


                // Only the newest entry decides: if it is END the loop breaks at once, and the
                // screen shows the not-in-journey text.
                if (inJourney) {
                    // The callback can arrive after onDestroyView, when binding would throw.
                    if (_binding != null) {

                        // The bar takes whole seconds, so a total of 2h 20m sets the progress to
                        // 8400.
                        binding.dailyDrivingBar.setProgress(total.inWholeSeconds.toInt())

                        binding.timeDriving.text = total.toString()
                    }
                } else {
                    //ainda não iniciou a jornada

                    if (_binding != null) {
                        binding.timeDriving.text = getString(R.string.notInJourney)
                    }
                }
                reference.child(uid)
                    .child("journeys").removeEventListener(this)


            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })

    }

    /**
     * Gives each function button its click action: tapping a function other than currentFunction
     * fetches a location and ends in the confirm dialog for that function. setOnClickListener
     * replaces any earlier listener, so the repeated calls from checkPreviousJourney do not stack.
     */
    private fun setOnClickListenerFunctionButtons(){
        fabHammer.setOnClickListener { view ->
            if(currentFunction != Functions.HAMMER){
                getCurrentLocationChangeState(Functions.HAMMER)
            }
        }


        fabClock.setOnClickListener { view ->
            if(currentFunction != Functions.CLOCK){
                Log.e("current plate", currentPlate.toString())
                // The plate is checked through its toString(): "Plate(plate=)" is a plate with
                // empty text and "null" means no plate node. Either one blocks entering CLOCK.
                if(currentPlate.toString() == "Plate(plate=)" || currentPlate.toString() == "null"){
                    Toast.makeText(requireContext(), "Tem de adicionar uma matrícula antes de entrar em condução", Toast.LENGTH_SHORT).show()
                }else{
                    getCurrentLocationChangeState(Functions.CLOCK)
                }

            }
        }


        fabRest.setOnClickListener { view ->
            if(currentFunction != Functions.REST){
                getCurrentLocationChangeState(Functions.REST)
            }
        }


        fabAvailable.setOnClickListener { view ->
            if(currentFunction !=   Functions.NOSHIFT){
                getCurrentLocationChangeState(Functions.NOSHIFT)
            }
        }


        fabQuestionMark.setOnClickListener { view ->
            if(currentFunction !=    Functions.NOFUNCTION){
                getCurrentLocationChangeState(Functions.NOFUNCTION)
            }

        }
    }

    private fun checkPreviousJourney() {

        val uid = auth.currentUser!!.uid
        // Only the newest entry by startTime decides the state. Any journeyType other than END or
        // NOTYPE means a shift is open. The listener stays attached while the view lives, so
        // shiftStart follows every later write, including the END written by endJourney.
        val lastJourneys = myRef.child(uid).child("journeys").limitToLast(2).orderByChild("startTime")
        // The listener returned by addValueEventListener is stored as the key, with its query as
        // the value, so onDestroyView can detach it.
        viewListeners[lastJourneys.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    // With ordering by startTime, last() is the newest entry.
                    var lastJourney = dataSnapshot.children.last();
                    //ver se a jornada esta terminada
                    if (lastJourney.child("journeyType").value.toString() != "END" && lastJourney.child("journeyType").value.toString() != "NOTYPE" ) {

                        if (activity != null) {
                            (activity as MainActivity).shiftStart = true
                        }
                        // Both branches store the newest startTime, so after an END the timer
                        // counts from the END entry's time.
                        timeLastJourneyStart = lastJourney.child("startTime").value.toString()
                        getImageFunction()
                        // The function buttons get their actions only once an open shift is seen;
                        // until then fabLogo refuses to open the menu anyway.
                        setOnClickListenerFunctionButtons()
                    } else {
                        if (activity != null) {
                            (activity as MainActivity).shiftStart = false
                        }
                        timeLastJourneyStart = lastJourney.child("startTime").value.toString()
                        getImageFunction()

                    }
                    // Refreshes the label after each delivery, though the label itself follows
                    // currentJourneyData rather than this snapshot.
                    updateStartOrEndJourneyUI()
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
            }
        })] = lastJourneys

    }

    /**
     * Asks the user to confirm a switch to function at location. Only OK changes state: it sets
     * currentFunction, pushes a new UPDATE entry stamped with the current Lisbon time, and records
     * that entry in currentJourneyData and pushCodeJourney so that later notes rewrite it. It then
     * closes the menu and refreshes the function image listener. Cancel leaves everything as it
     * was.
     */
    fun createPopUpViewConfirmChange(location: Location, function: Functions) {
        val androidColors = resources.getIntArray(R.array.androidcolors)
        val randomAndroidColor = androidColors[Random().nextInt(androidColors.size)]

        val builder = AlertDialog.Builder(root.context, R.style.AlertDialog)
        val pw_color = Integer.toHexString(randomAndroidColor).substring(2)
        //  getting layout inflater object.
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.confirm_function_change, null)
        builder.setView(dialogLayout)

        // handle OK button
        builder.setPositiveButton("OK") { dialog, which ->
            currentFunction = function
            val timeNow = getCurrentTime()
            val lat = location.latitude.toString()
            val longitude = location.longitude.toString()
            val function = currentFunction
            // Country and plate come from MainActivity, not from currentPlate; km, note and place
            // stay null for an UPDATE entry.
            val country = (activity as MainActivity).countryName
            val currentLicensePlate = (activity as MainActivity).currentLicensePlate
            val journeyType = JourneyType.UPDATE.toString()
            val note = null
            val km = null
            val place = null
            val currentCompany = this.currentCompany?.name
            val journeyData = JourneyData(
                lat, longitude,
                timeNow, function, country, currentLicensePlate, journeyType, km, note,place, currentCompany
            )
            currentJourneyData = journeyData
            // push() creates the key on the device, and push keys sort by creation time, so the
            // new entry lands after the existing ones in key order.
            val pushRef = myRef.child(auth.currentUser!!.uid).child("journeys").push()
            pushCodeJourney = pushRef.key.toString()
            val ref = myRef.child(auth.currentUser!!.uid)
            ref.child("journeys").child(pushCodeJourney).setValue(journeyData)
            // Flips menuIsOpen back, since the menu was open when the function button was tapped.
            toggleMenu()
            getImageFunction()
        }

            // handle Cancel button
        builder.setNegativeButton("Cancel") { dialog, which ->
                dialog.cancel()
        }

        val dialog = builder.create()
        dialog.show()

        // getButton returns null until the dialog has been shown, so the colours are set after
        // show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))

    }

    /**
     * Fills the name, plate and company. The information listener is kept in viewListeners and
     * follows every change, while the plate and company listeners remove themselves after their
     * first delivery, so those two show the values read when the view was created.
     */
    private fun populateTextViews(){
        val companyName = root.findViewById<TextView>(R.id.company_name_home)
        val nameTV = root.findViewById<TextView>(R.id.full_name_home)

        val uid = auth!!.currentUser!!.uid
        val information = myRef.child(uid).child("information")
        viewListeners[information.addValueEventListener(HomeInformationListener(nameTV, this))] = information


        myRef.child(uid).child("currentPlate").addValueEventListener(object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // getValue maps the node onto Plate and gives null when the node does not exist;
                // in that case the dashes pattern is shown.
                currentPlate = dataSnapshot.getValue(Plate::class.java)
                val tv = root.findViewById<TextView>(R.id.current_selected_plate)
                if(currentPlate == null){
                    tv.text = "__-__-__"
                }
                else{
                    tv.text = currentPlate!!.plate
                }

                myRef.child(auth!!.currentUser!!.uid).child("currentPlate").removeEventListener(this)

            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e(ContentValues.TAG, "Error retrieving data", databaseError.toException())
            }
        })



        myRef.child(auth!!.currentUser!!.uid).child("currentCompany").addValueEventListener(object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                currentCompany= dataSnapshot.getValue(Company::class.java)
                val tv = root.findViewById<TextView>(R.id.company_name_home)
                if(currentCompany == null){
                    tv.text = "sem companhia"
                }
                else{
                    tv.text = currentCompany!!.name
                }

                myRef.child(auth!!.currentUser!!.uid).child("currentCompany").removeEventListener(this)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e(ContentValues.TAG, "Error retrieving data", databaseError.toException())
            }
        })


    }

    /**
     * Shows the time since timeLastJourneyStart as HH:MM:SS, with both ends parsed using the same
     * pattern in the same zone. Whole days fold into hours, so the hours never wrap: 1 day 2 h 3
     * min 4 s becomes "26:03:04", and 2 h 4 min 35 s becomes "02:04:35".
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun updateTimer() {
        val dateFormat =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timeEnd: String = getCurrentTime()
        val d1 = dateFormat.parse(timeLastJourneyStart)
        val d2 = dateFormat.parse(timeEnd)
        val tvTimer = root.findViewById<TextView>(R.id.timer_home)

        // Milliseconds between the two parsed times; integer division and remainders then split
        // this into days, hours, minutes and seconds.
        var different = d2.time - d1.time
        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24

        val elapsedDays = different / daysInMilli
        different %= daysInMilli
        var elapsedHours = different / hoursInMilli
        different %= hoursInMilli
        val elapsedMinutes = different / minutesInMilli
        different %= minutesInMilli
        val elapsedSeconds = different / secondsInMilli
        // whole days are shown as additional hours
        if (elapsedDays > 0) elapsedHours += elapsedDays * 24
        var hours = elapsedHours.toString()
        // Pads single digits with a leading zero; hours of 100 or more print with three digits.
        hours = if (elapsedHours <= 9) "0$hours" else hours
        var minutes = elapsedMinutes.toString()
        minutes = if (elapsedMinutes <= 9) "0$minutes" else minutes
        var seconds = elapsedSeconds.toString()
        seconds = if (elapsedSeconds <= 9) "0$seconds" else seconds

        tvTimer.text = "$hours:$minutes:$seconds"

    }


    /**
     * Splits the span between two dates into days, hours, minutes and seconds the same way
     * updateTimer does, then writes the parts to stdout and the debug log; nothing is returned.
     */
    @SuppressLint("LogNotTimber")
    fun calculateDifference(startDate: Date, endDate: Date) {


        //milliseconds
        var different = endDate.time - startDate.time

        println("startDate : $startDate")
        println("endDate : $endDate")
        println("different : $different")

        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24

        val elapsedDays = different / daysInMilli
        different %= daysInMilli
        val elapsedHours = different / hoursInMilli
        different %= hoursInMilli
        val elapsedMinutes = different / minutesInMilli
        different %= minutesInMilli
        val elapsedSeconds = different / secondsInMilli

        Log.d(
            "timerdifer",
            "%d days, %d hours, %d minutes, %d seconds%n" + elapsedDays + " , " + elapsedHours + " , " + elapsedMinutes + " , " + elapsedSeconds
        )

    }


    /**
     * Listens to every journey entry and stores the startTime of the last child. Without an
     * orderBy the children come in key order, which for push keys is creation order. The listener
     * stays attached after its first delivery.
     */
    private fun setStartTime(){
        val uid = auth!!.currentUser!!.uid
        val userRef = myRef.child(uid)
        userRef.child("journeys").addValueEventListener(object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    var lastJourney = dataSnapshot.children.last();
                    timeLastJourneyStart = lastJourney.child("startTime").value.toString()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }


    /**
     * Looks up function_image and journeyNote in the current view and hands them, together with
     * this fragment, to ImageFunctionListener.
     */
    private fun getImageFunction() {
         val iv:ImageView = root.findViewById(R.id.function_image)
         val note:View = root.findViewById(R.id.journeyNote)
         var journeyNote =""


        val uid = auth!!.currentUser!!.uid
        val query = myRef.child(uid).child("journeys")
        // Reads the two newest entries by startTime, like checkPreviousJourney. The listener of an
        // earlier call is replaced, so one follows the entries.
        imageFunctionListener?.let { viewListeners.remove(it)?.removeEventListener(it) }
        val lastJourneys = query.limitToLast(2).orderByChild("startTime")
        imageFunctionListener = lastJourneys.addValueEventListener(ImageFunctionListener(journeyNote, this, note, iv))
        viewListeners[imageFunctionListener!!] = lastJourneys

    }


    /**
     * Detaches every listener kept in viewListeners before the view goes, since their callbacks
     * reach into root and binding. imageFunctionListener is cleared too, so the first
     * getImageFunction call on a new view has nothing stale to remove.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        for ((listener, query) in viewListeners) query.removeEventListener(listener)
        viewListeners.clear()
        imageFunctionListener = null
        _binding = null
    }

    /**
     * Opens or closes the function menu. Opening fans the five buttons out in a row 175 px above
     * their rest position, spaced by a margin chosen from the screen width in pixels; closing
     * slides them back to zero.
     */
    private fun toggleMenu() {


        var leftMargin = 100f
       val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        Log.d("largurations",width.toString())

        // Width buckets: up to 600 px gives 180, up to 660 gives 230, up to 720 gives 280, and
        // anything wider gives 400. On a 1080 px wide screen the buttons end at -400, -200, 0, 200
        // and 400 px horizontally.
        leftMargin = if(width <= 600){
            180f
        } else if(width <= 660){
            230f
        }else if(width <= 720){
            280f
        }
        else{
            400f
        }
        Log.d("largurations",leftMargin.toString())


        menuIsOpen = !menuIsOpen


        // The buttons are made visible before the animations start, so the fan-out can be seen.
        if (menuIsOpen) {

            fabHammer.visibility = View.VISIBLE
            fabRest.visibility = View.VISIBLE
            fabClock.visibility = View.VISIBLE
            fabAvailable.visibility = View.VISIBLE
            fabQuestionMark.visibility = View.VISIBLE

            fabHammer.animate()
                .translationX(-leftMargin).translationY(-175f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            fabRest.animate()
                .translationX(-leftMargin/2).translationY(-175f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            fabClock.animate()
                .translationX(0.0f).translationY(-175f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            fabAvailable.animate()
                .translationX(leftMargin/2).translationY(-175f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            fabQuestionMark.animate()
                .translationX(leftMargin).translationY(-175f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()
        } else {

            fabHammer.animate()
                .translationX(0.0f).translationY(0.0f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            fabRest.animate()
                .translationX(0.0f).translationY(0.0f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            fabClock.animate()
                .translationX(-0.0f).translationY(0.0f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            fabAvailable.animate()
                .translationX(-0.0f).translationY(0.0f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            fabQuestionMark.animate()
                .translationX(-0.0f).translationY(0.0f).alpha(1f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start()

            // Visibility is set right after the return animations start, so the buttons disappear
            // at once instead of after sliding back.
            fabHammer.visibility = View.INVISIBLE
            fabRest.visibility = View.INVISIBLE
            fabClock.visibility = View.INVISIBLE
            fabAvailable.visibility = View.INVISIBLE
            fabQuestionMark.visibility = View.INVISIBLE
        }


    }

    /**
     * Hides the menu buttons the same way the closing branch of toggleMenu does, but leaves
     * menuIsOpen as it is.
     */
    fun hideMenu(){

        fabHammer.animate()
            .translationX(0.0f).translationY(0.0f).alpha(1f)
            .setInterpolator(interpolator)
            .setDuration(300)
            .start()

        fabRest.animate()
            .translationX(0.0f).translationY(0.0f).alpha(1f)
            .setInterpolator(interpolator)
            .setDuration(300)
            .start()

        fabClock.animate()
            .translationX(-0.0f).translationY(0.0f).alpha(1f)
            .setInterpolator(interpolator)
            .setDuration(300)
            .start()

        fabAvailable.animate()
            .translationX(-0.0f).translationY(0.0f).alpha(1f)
            .setInterpolator(interpolator)
            .setDuration(300)
            .start()

        fabQuestionMark.animate()
            .translationX(-0.0f).translationY(0.0f).alpha(1f)
            .setInterpolator(interpolator)
            .setDuration(300)
            .start()

        fabHammer.visibility = View.INVISIBLE
        fabRest.visibility = View.INVISIBLE
        fabClock.visibility = View.INVISIBLE
        fabAvailable.visibility = View.INVISIBLE
        fabQuestionMark.visibility = View.INVISIBLE

    }

    /**
     * Opens StartJourneyFragment with the location, the current Lisbon time, the plate,
     * pushCodeJourney and the company name as string arguments. "plate" is Plate's toString(), and
     * both plate and company give the text "null" when unset.
     */
    fun OpenStartJourneyFrag(currentLocation: Location) {
        val lat:String = currentLocation.latitude.toString()
        val long:String = currentLocation.longitude.toString()
        val time = getCurrentTime()
        val bundle = Bundle()
        bundle.putString("latitude", lat)
        bundle.putString("longitude", long)
        bundle.putString("time", time.toString())
        bundle.putString("plate", currentPlate.toString())
        bundle.putString("pushCode", pushCodeJourney.toString())
        bundle.putString("currentCompany", currentCompany?.name.toString())
        activity?.supportFragmentManager?.beginTransaction()?.apply {

            val fragment = StartJourneyFragment()
            fragment.arguments = bundle
            // Pass the data to the fragment


            replace(R.id.nav_host_fragment, fragment)
            commit()
        }

    }


    /**
     * Gets a location for the journey button, then opens either StartJourneyFragment when no shift
     * is open or the end-of-journey dialogs. The permission and GPS checks only prompt or warn,
     * and the location request below runs either way. The fused provider's last location goes to
     * NewFragLocationHandler; if that task fails and Play services are unavailable, the last GPS
     * fix from LocationManager is used instead.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocationNewFrag(){



        if (ContextCompat.checkSelfPermission(
                root.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {

            // shouldShowRequestPermissionRationale is true after an earlier refusal, so the
            // disclosure dialog explains before asking again; otherwise the system prompt is
            // launched directly.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //location disclosure
                createPopUpViewDisclosureLocation()

            }
            else {
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        if (ContextCompat.checkSelfPermission(
                root.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(
                requireContext(),
                "Tem que permitir que a app tenha acesso à localização",
                Toast.LENGTH_SHORT
            ).show()
        }
        val manager = getContext()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var statusOfGPS = false;
        // isProviderEnabled can throw, and any exception leaves statusOfGPS false, so the user
        // gets the enable-location hint.
        try {
             statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        catch (e:Exception){

        }

        if(!statusOfGPS){
            Toast.makeText(requireContext(),"Por favor ative a localização do dispositivo para iniciar jornada", Toast.LENGTH_SHORT).show()
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(root.context)
        var currentLocation = Location("")

        //use fused location provider
        val task = fusedLocationClient.getLastLocation()
        task.addOnSuccessListener(NewFragLocationHandler(currentLocation,this)).addOnFailureListener {
            // A failed task with Play services available only asks the user to turn location on;
            // the fallback to LocationManager happens only without Play services.
            val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
            if (availability == ConnectionResult.SUCCESS) {

                Toast.makeText(requireContext(),"Por favor ligue a localização do dispositivo", Toast.LENGTH_SHORT).show()
            } else {
                //use manager location
                val manager = getContext()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager


                // Updates every 1000 ms or 1 m are requested with locationListener before the last
                // known GPS fix is read, and they are removed on both the missing-fix and the
                // found-fix path.
                manager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1f, locationListener)

                val location: Location = manager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: run {
                    manager.removeUpdates(locationListener)
                    Toast.makeText(requireContext(),"Por favor ligue a localização do dispositivo", Toast.LENGTH_SHORT).show()
                    return@addOnFailureListener
                }

                var mLatitude: Double = location!!.latitude

                var mLongitude: Double = location!!.longitude

                Log.d("testeeeehuewwweee", mLatitude!!.toString() + "," + mLongitude!!.toString())
                currentLocation = location
                manager!!.removeUpdates(locationListener)
                // shiftStart picks the flow: when no shift is open, StartJourneyFragment opens;
                // when one is open, the user is asked to end the journey.
                if (!(activity as MainActivity).shiftStart) {
                    OpenStartJourneyFrag(currentLocation)
                } else {
                    createPopUpViewEndJourney(currentLocation)
                }
            }

        }




    }

    /**
     * Pushes an END entry with NOFUNCTION, the entered km and place, the MainActivity country and
     * plate, and the current company, then records it in currentJourneyData and pushCodeJourney.
     * shiftStart is cleared right away instead of waiting for checkPreviousJourney's listener, and
     * notification 1 is cancelled. Because currentJourneyData is now END, the label switches back
     * to starting a journey.
     */
    @SuppressLint("SimpleDateFormat")
    private fun endJourney(currentLocation: Location, km:String, local:String) {
        val timeNow = getCurrentTime()
        val lat = currentLocation.latitude.toString()
        val long = currentLocation.longitude.toString()

        val journeyData = JourneyData(lat, long, timeNow, Functions.NOFUNCTION, (activity as MainActivity).countryName, (activity as MainActivity).currentLicensePlate, JourneyType.END.toString(), km, null, local, currentCompany?.name)
        currentJourneyData = journeyData
        val pushRef = myRef.child(auth.currentUser!!.uid).child("journeys").push()
        pushCodeJourney = pushRef.key.toString()
        val ref = myRef.child(auth.currentUser!!.uid)
        ref.child("journeys").child(pushCodeJourney).setValue(journeyData)

        (activity as MainActivity).shiftStart = false
        NotificationManagerCompat.from(root.context).cancel(1)
        updateStartOrEndJourneyUI()
        hideMenu()
        getImageFunction()
    }
    /**
     * Same location steps as getCurrentLocationNewFrag, but the outcome is the confirm dialog for
     * func: ChangeStateLocationHandler receives func along with the fused result, and the
     * LocationManager path calls createPopUpViewConfirmChange directly.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocationChangeState(func: Functions){

        if (ContextCompat.checkSelfPermission(
                root.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //location disclosure
                createPopUpViewDisclosureLocation()

            }
            else {
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        val manager = getContext()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var statusOfGPS = false;
        try {
             statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        catch (e:Exception){
        }
        if(!statusOfGPS){
            Toast.makeText(requireContext(),"Por favor ative a localização do dispositivo para alterar estado", Toast.LENGTH_SHORT).show()
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(root.context)
        var currentLocation = Location("")

        //use fused location provider
        val task = fusedLocationClient.getLastLocation()
        task.addOnSuccessListener(ChangeStateLocationHandler(currentLocation,this, func)).addOnFailureListener {

            val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
            if (availability == ConnectionResult.SUCCESS) {

                Toast.makeText(requireContext(),"Por favor ligue a localização do dispositivo", Toast.LENGTH_SHORT).show()
            } else {
                //use manager location
                val manager = getContext()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager




                // Recorded before locationListener is registered with the manager.
                functionUsedLocation = func
                manager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1f, locationListener);

                val location: Location = manager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: run {
                    manager.removeUpdates(locationListener)
                    Toast.makeText(requireContext(),"Por favor ligue a localização do dispositivo", Toast.LENGTH_SHORT).show()
                    return@addOnFailureListener
                }

                currentLocation = location
                manager!!.removeUpdates(locationListener)
                createPopUpViewConfirmChange(currentLocation, func )



            }

        }

    }

    /**
     * Explains the use of location before asking again; OK launches the system permission prompt
     * and Cancel just closes.
     */
    fun createPopUpViewDisclosureLocation() {
        val androidColors = resources.getIntArray(R.array.androidcolors)
        val randomAndroidColor = androidColors[Random().nextInt(androidColors.size)]

        val builder = AlertDialog.Builder(root.context, R.style.AlertDialog)
        val pw_color = Integer.toHexString(randomAndroidColor).substring(2)
        //  getting layout inflater object.
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.location_disclosure, null)
        builder.setView(dialogLayout)

        // handle OK button
        builder.setPositiveButton("OK") { dialog, which ->
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // handle Cancel button
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.cancel()
        }



        val dialog = builder.create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))


    }

    /**
     * Picks the journey button text from currentJourneyData: a START or UPDATE entry shows the end
     * label, and anything else shows the start label. The click listener is set again on each
     * call, which the one-second loop makes often. It always leads to getCurrentLocationNewFrag,
     * where shiftStart decides between start and end.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun updateStartOrEndJourneyUI(){
        val startOfJourney_tv = root.findViewById<TextView>(R.id.textToJourney)
        val button = root.findViewById<LinearLayout>(R.id.buttonJourney)
        val isStartEntry: Boolean
        isStartEntry =  currentJourneyData.journeyType == JourneyType.START.toString()
        if(isStartEntry ||  currentJourneyData.journeyType == JourneyType.UPDATE.toString()){
           startOfJourney_tv.text =  activity?.getString(R.string.end_of_journey)
        }
        else{
            startOfJourney_tv.text= activity?.getString(R.string.start_of_journey)
        }

        button.setOnClickListener(OnClickListener {
            getCurrentLocationNewFrag()
        })

    }


    /**
     * Overwrites the whole entry at pushCodeJourney, the newest journey entry.
     * km and place are written as null and the note replaces any earlier one. Until an entry is
     * known there is none to write to, and the note is refused.
     */
    fun addNoteToJourneyData(noteText: String) {
        if (pushCodeJourney == "") {
            Toast.makeText(root.context, getString(R.string.please_start_journey), Toast.LENGTH_LONG).show()
            return
        }
        // Start fields are copied from currentJourneyData, but the company is the current one,
        // which may differ from what that entry stored.
        val journeyData = JourneyData(currentJourneyData.startLatitude, currentJourneyData.startLongitude,
            currentJourneyData.startTime, currentJourneyData.activity, currentJourneyData.country,
            currentJourneyData.licensePlate, currentJourneyData.journeyType, null, noteText, null,currentCompany?.name)
        val ref = myRef.child(auth.currentUser!!.uid)
        ref.child("journeys").child(pushCodeJourney).setValue(journeyData)
    }

    /**
     * First step of ending a journey: OK opens the km, place and country dialog, and Cancel
     * closes.
     */
    fun createPopUpViewEndJourney(currentLocation: Location) {
        val androidColors = resources.getIntArray(R.array.androidcolors)
        val randomAndroidColor = androidColors[Random().nextInt(androidColors.size)]

        val builder = AlertDialog.Builder(root.context, R.style.AlertDialog)
        val pw_color = Integer.toHexString(randomAndroidColor).substring(2)
        //  getting layout inflater object.
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.confirm_end_journey, null)

        builder.setView(dialogLayout)

        // handle OK button
        builder.setPositiveButton("OK") { dialog, which ->
            createPopupEndJourneyExtraInfo(currentLocation)
        }

        // handle Cancel button
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.cancel()
        }



        val dialog = builder.create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))


    }
    
    /**
     * Second step of ending a journey: collects the place, km and country. The country picker
     * starts on Portugal, and km is prefilled from currentJourneyData.
     */
    private fun createPopupEndJourneyExtraInfo(currentLocation: Location) {
        val androidColors = resources.getIntArray(R.array.androidcolors)
        val randomAndroidColor = androidColors[Random().nextInt(androidColors.size)]

        val alertDialogBuilder = AlertDialog.Builder(root.context, R.style.AlertDialog)
        val pw_color = Integer.toHexString(randomAndroidColor).substring(2)
        //  getting layout inflater object.
        val inflater = layoutInflater
        val view: View = inflater.inflate(R.layout.popup_end_journey, null)
        val countrySelector =view.findViewById<View>(R.id.ccp) as CountryCodePicker
        // Set default country (Portugal).
        countrySelector.setCountryForNameCode("pt")

        // toString() of a null km gives "null", which is shown as an empty field; a km of 1520
        // shows "1520".
        var km = if(currentJourneyData.journeyKmInput.toString() == "null")"" else currentJourneyData.journeyKmInput.toString()
        view.findViewById<EditText>(R.id.kmEndInput).setText(km)


        alertDialogBuilder.setView(view)
        alertDialogBuilder.setPositiveButton("OK") { dialog, id ->
            val local =  view.findViewById<EditText>(R.id.locationEndInput).text.toString()
            val km =  view.findViewById<EditText>(R.id.kmEndInput).text.toString()
            (activity as MainActivity).countryName = countrySelector.getSelectedCountryName()
            // countryName is stored in MainActivity before this call because endJourney reads the
            // country from there, so the END entry carries the chosen country.
            endJourney(currentLocation, km, local)

        }
        alertDialogBuilder.setNegativeButton("Cancel") { dialog, id ->
            dialog.cancel()
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))


    }

    /**
     * Lets the user edit the note of the entry this fragment last wrote, prefilled from
     * currentJourneyData; OK passes the text to addNoteToJourneyData.
     */
    fun createPopUpViewAddNote() {
        val androidColors = resources.getIntArray(R.array.androidcolors)
        val randomAndroidColor = androidColors[Random().nextInt(androidColors.size)]

        val alertDialogBuilder = AlertDialog.Builder(root.context, R.style.AlertDialog)
        val pw_color = Integer.toHexString(randomAndroidColor).substring(2)
        //  getting layout inflater object.
        val inflater = layoutInflater
        val view: View = inflater.inflate(R.layout.popup_add_note, null)

        // Same null check as the km field: a missing note opens an empty editor.
        var note = if(currentJourneyData.journeyNote.toString() == "null" )"" else currentJourneyData.journeyNote.toString()
        view.findViewById<EditText>(R.id.editNote).setText(note)

        alertDialogBuilder.setView(view)
        alertDialogBuilder.setPositiveButton("OK") { dialog, id ->
            var note =  view.findViewById<EditText>(R.id.editNote).text.toString()
            addNoteToJourneyData(note)

        }
        alertDialogBuilder.setNegativeButton("Cancel") { dialog, id ->
            dialog.cancel()
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))


    }

    /**
     * Signs out, opens RegisterActivity and finishes the host activity, so the back button does
     * not return to the signed-out screen.
     */
    fun logout() {
        auth!!.signOut()
        startActivity(Intent(root.context, RegisterActivity::class.java))
        // close this activity
        if (activity != null) {
            activity!!.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending updater so it stops rescheduling. Without a signed-in user there is none.
        if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
    }

    /**
     * Captures the current user now but acts in a posted runnable, after onCreateView returns.
     * While enterpriseAccountTest is true, a signed-in user gets EnterpriseCheckListener on their
     * whole node; without a user, RegisterActivity is started.
     */
    private fun checkIfUserLoggedIn() {
        val user = auth!!.currentUser

        Handler().postDelayed({
            if (user != null) {
                // User is logged in
                if(enterpriseAccountTest) {
                    val userRef = myRef.child(auth!!.currentUser!!.uid)
                    userRef.addValueEventListener(EnterpriseCheckListener(this))
                }

            } else {
                // Not logged in, launch the Register activity
                startActivity(Intent(root.context, RegisterActivity::class.java))
            }
        },0)

    }

    /**
     * Listens to the whole database root and logs the key of each top-level node that has no
     * currentCompany child.
     */
    private fun getUserNoCompany() {
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (child in dataSnapshot.children) {
                    if (!child.child("currentCompany").exists()) {
                        Log.e(TAG, child.key.toString())
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    /**
     * Listens to the whole database root. For each node whose accountCreated matches one fixed
     * value and that has journeys, it takes the last journey in key order and sets its journeyType
     * to END when it is UPDATE or START.
     */
    private fun getBuggedAccount() {
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (child in dataSnapshot.children) {
                    if (child.child("accountCreated").value.toString() == "05-01-2023" && child.child("journeys").exists()) {
                        val last: DataSnapshot = child.child("journeys").children.last()
                        Log.e("change user", last.child("journeyType").value.toString())

                        // close journeys that were left open
                        if (last.child("journeyType").value.toString() == "UPDATE" || last.child("journeyType").value.toString() == "START") {
                            // Only the journeyType field is written; the rest of that entry stays
                            // as it is.
                            myRef.child(child.key.toString()).child("journeys").child(last.key.toString()).child("journeyType").setValue(JourneyType.END.toString())
                        }
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }

    /**
     * Listens to the whole root and, under each node, deletes the children named activity and
     * additionalEntry that sit directly under journeys next to the pushed entries; the pushed
     * entries themselves are untouched.
     */
    private fun deleteFalseEntries() {
            myRef.addValueEventListener(object : ValueEventListener {
                @SuppressLint("NotifyDataSetChanged", "LogNotTimber")
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    for (child in dataSnapshot.children) {

                        var hasActivityJourney = child.child("journeys").child("activity").exists()
                        if(hasActivityJourney){
                            myRef.child(child.key.toString()).child("journeys").child("activity").removeValue()
                        }

                        var hasAdditionalEntryJourney = child.child("journeys").child("additionalEntry").exists()
                        if(hasAdditionalEntryJourney){
                            myRef.child(child.key.toString()).child("journeys").child("additionalEntry").removeValue()
                        }
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            })
        }

    /**
     * Listens to the whole root and logs the key of each node that has information but neither
     * information/userFb nor operationalBase; it deletes nothing.
     */
    private fun deleteAccountsNotOnAuth() {
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                for (child in dataSnapshot.children) {
                    if (child.child("information").exists() && !child.child("information").child("userFb").exists() && !child.child("operationalBase").exists()) {
                        Log.e(TAG, child.key.toString())
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }
}
