/*
 * Lets a signed-in user start a new journey: onCreateView copies location, time, plate, push key
 * and company from the fragment arguments, connects to Firebase, wires two button groups and fills
 * the time labels. One group stores the previous period's activity in functionPreviousJourney, the
 * other stores the new function in currentFunction, and each tap leaves at most one button per
 * group highlighted. confirmJourney checks those fields and the plate; the dialog's OK handler
 * then pushes a START journey, tags the earlier journey named by pushCode and swaps in
 * HomeFragment. root, auth and myRef must be set before the helpers run.
 */
package com.app.lkolight.ui.startjourney

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.app.lkolight.Functions
import com.app.lkolight.JourneyData
import com.app.lkolight.JourneyType
import com.app.lkolight.MainActivity
import com.app.lkolight.R
import com.app.lkolight.databinding.FragmentStartjourneyBinding
import com.app.lkolight.ui.home.HomeFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.hbb20.CountryCodePicker

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Random

/**
 * All screen state lives in the fields below. The click listeners write the selection fields, and
 * the confirmation dialog reads them, so nothing is written to the database until OK is pressed.
 */
class StartJourneyFragment : Fragment() {

    val TAG = "testeeeee"
    // Only valid between onCreateView and onDestroyView.
    private var _binding: FragmentStartjourneyBinding? = null
    /**
     * Unwraps _binding with !!, so a read after onDestroyView throws NullPointerException; the
     * dialog's OK handler reads the km and location fields through it.
     */
    private val binding get() = _binding!!
    /**
     * auth, database and myRef are lateinit and are set in onCreateView before any helper uses
     * them; myRef is the database root, and each user's data sits under the child named by their
     * uid.
     */
    lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseDatabase
    lateinit var myRef: DatabaseReference
    /**
     * No current-function button is highlighted at first, so this starts as NOFUNCTION, and
     * confirming without tapping one records NOFUNCTION.
     */
    private var currentFunction: Functions = Functions.NOFUNCTION
    /**
     * Assigned by initializeCountryPicker; the OK handler copies its selectedCountryName into the
     * journey record and into MainActivity.countryName.
     */
    private lateinit var ccp: CountryCodePicker
    private var fusedLocationClient: FusedLocationProviderClient? = null

    lateinit var root: View
    /**
     * latitude, longitude and currentTime come from the fragment arguments and go into the new
     * JourneyData unchanged; currentTime is also parsed for display and handed to HomeFragment
     * under the key time.
     */
    private var latitude: String = ""
    private var longitude: String = ""
    private var currentTime: String = ""
    private var infoHome: TextView? =  null
    /**
     * Selection flags for the current-function group. Each tap either sets its own flag and clears
     * the others, or clears all of them, so at most one of the hammer, rest, clock and no-function
     * flags is true.
     */
    private var butHammerClicked: Boolean = false
    private var butRestClicked: Boolean = false
    private var butClockClicked: Boolean = false
    private var butNoFunctionClicked: Boolean = false
    private var butQuestionmarkClicked: Boolean = false
    /**
     * Same scheme for the previous-activity group: each of its five listeners leaves at most one
     * of these flags true.
     */
    private var butHammerPreviousClicked: Boolean = false
    private var butRestPreviousClicked: Boolean = false
    private var butNoFunctionPreviousClicked: Boolean = false
    private var butClockPreviousClicked: Boolean = false
    private var butQuestionMarkPreviousClicked: Boolean = false
    /**
     * Null until the user taps a previous-activity button, and confirmJourney refuses to open the
     * dialog while it is null. Deselecting stores NOFUNCTION, so taps never return it to null.
     */
    private var functionPreviousJourney: Functions? = null
    /**
     * Key of an earlier journey under the user's journeys node; when it is not empty, the OK
     * handler writes the previous activity and an additionalEntry marker onto that journey.
     */
    private var pushCode = ""
    /**
     * Checked only when the current function is CLOCK; confirmJourney treats three listed strings
     * as no plate.
     */
    private var plate = ""
    /**
     * Copied into the new JourneyData as its last field.
     */
    private var currentCompany = ""
    private var kmInput = ""

        /**
         * Builds the view and prepares all state in a fixed order: inflate the binding and set
         * root, read the arguments, create the Firebase handles, then wire listeners, fill labels
         * and set the country picker. The helpers look views up through root and populateTextViews
         * needs auth, so running them earlier would fail on an uninitialized lateinit property.
         */
        @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentStartjourneyBinding.inflate(inflater, container, false)
        root = binding.root

        // With no arguments bundle the block is skipped and every field keeps its empty default;
        // an empty currentTime then makes the parse in populateTextViews throw.
        arguments?.let {
            // getString returns null for a missing key, and toString turns that into the text
            // "null", so an absent key yields "null" rather than an empty string.
            latitude = it.getString("latitude").toString()
            longitude = it.getString("longitude").toString()
            currentTime = it.getString("time").toString()
            plate = it.getString("plate").toString()
            pushCode = it.getString("pushCode").toString()
            currentCompany = it.getString("currentCompany").toString()
        }

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.getReference()
        // Cleared on every view creation, so each new view needs a fresh previous-activity tap
        // before confirmation can succeed.
        functionPreviousJourney = null

        // The listeners only capture views found through root. No database access happens until
        // populateTextViews, which also requires a signed-in user because it unwraps currentUser
        // with !!.
        setOnClickListenerFunctionButtons()
        setOnClickListenerFunctionButtonsPrevious()
        populateTextViews()
        initializeCountryPicker()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected; binding reads throw until
        // the next onCreateView.
        _binding = null
    }

    /**
     * Finds the picker through root rather than the binding, and preselects the country whose ISO
     * name code is pt.
     */
    private fun initializeCountryPicker(){
        ccp = root.findViewById(R.id.ccp)
        ccp.setCountryForNameCode("pt")
    }

    /**
     * Fills the current-time labels synchronously from currentTime, then fills the last-journey
     * labels asynchronously once Firebase delivers the user's latest journeys. The database
     * startTime values must use the same stored pattern, because the callback parses them with
     * storedFormat too.
     */
    @SuppressLint("SetTextI18n")
    private fun populateTextViews() {
        val displayFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
        val storedFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        //current time selected
        val textCurrentTime: TextView = root.findViewById(R.id.startJourneyTime)

        //last time selected
        val textLastTime: TextView = root.findViewById(R.id.lastJourneyTime)

        val textFromTime: TextView = root.findViewById(R.id.from_time)
        val textToTime: TextView = root.findViewById(R.id.to_time)

        // storedFormat parses the stored value and displayFormat formats it for
        // display. currentTime must match "yyyy-MM-dd HH:mm:ss" or parse throws. For example, "…
        // 08:30:00" keeps its time part while the date is reordered day-first.
        textCurrentTime.text = LocalDateTime.parse(currentTime,storedFormat).format(displayFormat)
        // The start label and the to label both show the new journey's time, while the from label
        // is filled later with the previous journey's start.
        textToTime.text = LocalDateTime.parse(currentTime,storedFormat).format(displayFormat)

        // Holds the raw startTime text first, then is overwritten with its display form.
        var startLastJourney = ""
        // Captured now because Fragment.resources needs an attached context, and the callback may
        // run after the fragment has been detached.
        val tempResources = resources

        // Id of the current user
        val uid = auth.currentUser!!.uid

        // Listen to the user's latest journeys ordered by start time
        myRef.child(uid).child("journeys").limitToLast(2).orderByChild("startTime")
            .addValueEventListener(object: ValueEventListener{
                // Results arrive ordered by startTime with only the last two kept, so
                // children.last() is the journey with the greatest startTime. With no children,
                // the labels keep whatever the layout set.
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Read the last value in the list
                    if (snapshot.hasChildren()) {
                        val lastValue = snapshot.children.last()
                        startLastJourney = lastValue.child("startTime").value.toString()
                        // A journey without a startTime gives a null value whose toString is
                        // "null"; that case shows the currently ongoing text instead of a parsed
                        // time.
                        if(startLastJourney != "null"){
                            // Any startTime in another shape makes parse throw
                            // DateTimeParseException inside the callback.
                            startLastJourney = LocalDateTime.parse(startLastJourney,storedFormat).format(displayFormat)
                            textLastTime.text  = startLastJourney
                            textFromTime.text = startLastJourney
                        }
                        else{
                            textLastTime.text = tempResources.getString(R.string.currently_ongoing)
                            textFromTime.text = tempResources.getString(R.string.currently_ongoing)
                        }
                    }
                    // After handling the first delivery, the listener calls removeEventListener on
                    // the plain journeys reference of the current user.
                    myRef.child(auth.currentUser!!.uid).child("journeys").removeEventListener(this)
                }

                // Errors are ignored, leaving both last-journey labels unchanged.
                override fun onCancelled(error: DatabaseError) {}
            })
    }

    /**
     * Wires the five previous-activity buttons as one exclusive toggle group. A tap on the
     * highlighted button restores full opacity to all five, clears every flag, blanks the
     * add-entry text and stores NOFUNCTION. A tap on any other button dims the rest to 0.2, sets
     * only its own flag, shows its label and stores its value: hammer HAMMER, rest REST, clock
     * CLOCK, no-function NOSHIFT, question mark NOFUNCTION.
     */
    @SuppressLint("SetTextI18n")
    private fun setOnClickListenerFunctionButtonsPrevious() {
        val butHammerPrevious: ImageView = root.findViewById(R.id.hammer_previous)
        val butRestPrevious: ImageView = root.findViewById(R.id.rest_previous)
        val butNoFunctionPrevious: ImageView = root.findViewById(R.id.no_function_previous)
        val butClockPrevious: ImageView = root.findViewById(R.id.clock_previous)
        val butQuestionMarkPrevious: ImageView = root.findViewById(R.id.questionmark_previous)
        val textViewAddEntry: TextView = root.findViewById(R.id.addEntryText)

        // Example: with rest highlighted, tapping hammer finds butHammerPreviousClicked false, so
        // the else branch dims rest, clears its flag and stores HAMMER. Tapping hammer again takes
        // the first branch and resets the whole group.
        butHammerPrevious.setOnClickListener {
            if (butHammerPreviousClicked) {
                butRestPrevious.alpha = 1F
                butNoFunctionPrevious.alpha = 1F
                butClockPrevious.alpha = 1F
                butHammerPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 1F
                butHammerPreviousClicked = false
                butRestPreviousClicked = false
                butClockPreviousClicked = false
                butNoFunctionPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                textViewAddEntry.text = ""
                functionPreviousJourney =  Functions.NOFUNCTION
            } else {
                butRestPrevious.alpha = 0.2F
                butNoFunctionPrevious.alpha = 0.2F
                butClockPrevious.alpha = 0.2F
                butHammerPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 0.2F
                butHammerPreviousClicked = true
                butClockPreviousClicked = false
                butNoFunctionPreviousClicked = false
                butRestPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                // This label comes from the enum's own string form, unlike the other buttons'
                // labels.
                textViewAddEntry.text = Functions.HAMMER.toString()
                functionPreviousJourney =  Functions.HAMMER
            }
        }

        butRestPrevious.setOnClickListener {
            if (butRestPreviousClicked) {
                butHammerPrevious.alpha = 1F
                butNoFunctionPrevious.alpha = 1F
                butClockPrevious.alpha = 1F
                butRestPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 1F
                butHammerPreviousClicked = false
                butRestPreviousClicked = false
                butClockPreviousClicked = false
                butNoFunctionPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                textViewAddEntry.text = ""
                functionPreviousJourney =  Functions.NOFUNCTION
            } else {
                butHammerPrevious.alpha = 0.2F
                butNoFunctionPrevious.alpha = 0.2F
                butClockPrevious.alpha = 0.2F
                butRestPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 0.2F
                butRestPreviousClicked = true
                butClockPreviousClicked = false
                butNoFunctionPreviousClicked = false
                butHammerPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                functionPreviousJourney =  Functions.REST
                textViewAddEntry.text = "Descanso"
            }
        }

        butClockPrevious.setOnClickListener {
            if (butClockPreviousClicked) {
                butHammerPrevious.alpha = 1F
                butNoFunctionPrevious.alpha = 1F
                butRestPrevious.alpha = 1F
                butClockPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 1F
                butHammerPreviousClicked = false
                butRestPreviousClicked = false
                butClockPreviousClicked = false
                butNoFunctionPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                textViewAddEntry.text = ""
                functionPreviousJourney =  Functions.NOFUNCTION
            } else {
                butHammerPrevious.alpha = 0.2F
                butNoFunctionPrevious.alpha = 0.2F
                butRestPrevious.alpha = 0.2F
                butClockPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 0.2F
                butClockPreviousClicked = true
                butNoFunctionPreviousClicked = false
                butHammerPreviousClicked = false
                butRestPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                functionPreviousJourney =  Functions.CLOCK
                textViewAddEntry.text = resources.getString(R.string.clock)
            }
        }

        butNoFunctionPrevious.setOnClickListener {
            if (butNoFunctionPreviousClicked) {
                butHammerPrevious.alpha = 1F
                butNoFunctionPrevious.alpha = 1F
                butRestPrevious.alpha = 1F
                butClockPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 1F
                butHammerPreviousClicked = false
                butRestPreviousClicked = false
                butClockPreviousClicked = false
                butNoFunctionPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                textViewAddEntry.text = ""
                functionPreviousJourney =  Functions.NOFUNCTION
            } else {
                butHammerPrevious.alpha = 0.2F
                butClockPrevious.alpha = 0.2F
                butRestPrevious.alpha = 0.2F
                butNoFunctionPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 0.2F
                butNoFunctionPreviousClicked = true
                butHammerPreviousClicked = false
                butRestPreviousClicked = false
                butClockPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                // Stores NOSHIFT, a real choice distinct from the NOFUNCTION stored on
                // deselection.
                functionPreviousJourney =  Functions.NOSHIFT
                textViewAddEntry.text = resources.getString(R.string.no_function)
            }
        }

        // Both branches store NOFUNCTION. Selecting this button differs from clearing the group
        // only in the highlight and the label, and either way functionPreviousJourney is no longer
        // null.
        butQuestionMarkPrevious.setOnClickListener {
            if (butQuestionMarkPreviousClicked) {
                butHammerPrevious.alpha = 1F
                butClockPrevious.alpha = 1F
                butRestPrevious.alpha = 1F
                butNoFunctionPrevious.alpha = 1F
                butQuestionMarkPrevious.alpha = 1F
                butHammerPreviousClicked = false
                butRestPreviousClicked = false
                butClockPreviousClicked = false
                butNoFunctionPreviousClicked = false
                butQuestionMarkPreviousClicked = false
                functionPreviousJourney =  Functions.NOFUNCTION
                textViewAddEntry.text = ""
            } else {
                butHammerPrevious.alpha = 0.2F
                butClockPrevious.alpha = 0.2F
                butRestPrevious.alpha = 0.2F
                butNoFunctionPrevious.alpha = 0.2F
                butQuestionMarkPrevious.alpha = 1F
                butNoFunctionPreviousClicked = false
                butHammerPreviousClicked = false
                butRestPreviousClicked = false
                butClockPreviousClicked = false
                butQuestionMarkPreviousClicked = true
                functionPreviousJourney =  Functions.NOFUNCTION
                textViewAddEntry.text = "Não Discriminado"
            }
        }
    }

    /**
     * Wires the four current-function buttons with the same exclusive toggle as the
     * previous-activity group, writing currentFunction and the function label, then hooks the
     * confirm button to confirmJourney. Deselecting shows the no-function-selected text and stores
     * NOFUNCTION; this group has no question-mark button.
     */
    @SuppressLint("SetTextI18n")
    private fun setOnClickListenerFunctionButtons() {
        val butHammer: ImageView = root.findViewById(R.id.hammer)
        val butRest: ImageView = root.findViewById(R.id.rest)
        val butNoFunction: ImageView = root.findViewById(R.id.no_function)
        val butClock: ImageView = root.findViewById(R.id.clock)

        //Current function's text
        val textFunction: TextView = root.findViewById(R.id.textFunction)
        val buttonConfirmJourney: Button = root.findViewById(R.id.confirm_journey)

        // Example: a first tap on hammer sets currentFunction to HAMMER and dims the others. A
        // second tap finds butHammerClicked true and returns the group to NOFUNCTION with all four
        // buttons at full opacity.
        butHammer.setOnClickListener {
            if (butHammerClicked) {
                butRest.alpha = 1F
                butNoFunction.alpha = 1F
                butClock.alpha = 1F
                butHammer.alpha = 1F
                butHammerClicked = false
                butRestClicked = false
                butClockClicked = false
                butNoFunctionClicked = false
                butQuestionmarkClicked = false
                textFunction.text = resources.getString(R.string.no_function_selected)
                currentFunction = Functions.NOFUNCTION
            } else {
                butRest.alpha = 0.2F
                butNoFunction.alpha = 0.2F
                butClock.alpha = 0.2F
                butHammer.alpha = 1F
                butHammerClicked = true
                butClockClicked = false
                butNoFunctionClicked = false
                butRestClicked = false
                butQuestionmarkClicked = false
                textFunction.text = resources.getString(R.string.hammer)
                currentFunction = Functions.HAMMER
            }
        }

        butRest.setOnClickListener {
            if (butRestClicked) {
                butHammer.alpha = 1F
                butNoFunction.alpha = 1F
                butClock.alpha = 1F
                butRest.alpha = 1F
                butHammerClicked = false
                butRestClicked = false
                butClockClicked = false
                butNoFunctionClicked = false
                butQuestionmarkClicked = false
                textFunction.text = resources.getString(R.string.no_function_selected)
                currentFunction = Functions.NOFUNCTION
            } else {
                butHammer.alpha = 0.2F
                butNoFunction.alpha = 0.2F
                butClock.alpha = 0.2F
                butRest.alpha = 1F
                butRestClicked = true
                butClockClicked = false
                butNoFunctionClicked = false
                butHammerClicked = false
                butQuestionmarkClicked = false
                textFunction.text = resources.getString(R.string.rest)
                currentFunction = Functions.REST
            }
        }

        butClock.setOnClickListener {
            if (butClockClicked) {
                butHammer.alpha = 1F
                butNoFunction.alpha = 1F
                butRest.alpha = 1F
                butClock.alpha = 1F
                butHammerClicked = false
                butRestClicked = false
                butClockClicked = false
                butNoFunctionClicked = false
                butQuestionmarkClicked = false
                textFunction.text = resources.getString(R.string.no_function_selected)
                currentFunction = Functions.NOFUNCTION
            } else {
                butHammer.alpha = 0.2F
                butNoFunction.alpha = 0.2F
                butRest.alpha = 0.2F
                butClock.alpha = 1F
                butClockClicked = true
                butNoFunctionClicked = false
                butHammerClicked = false
                butRestClicked = false
                butQuestionmarkClicked = false
                textFunction.text = resources.getString(R.string.clock)
                currentFunction = Functions.CLOCK
            }
        }

        // Selecting stores NOSHIFT, so confirmJourney handles it like hammer or rest, while
        // deselecting falls back to NOFUNCTION.
        butNoFunction.setOnClickListener {
            if (butNoFunctionClicked) {
                butHammer.alpha = 1F
                butClock.alpha = 1F
                butRest.alpha = 1F
                butNoFunction.alpha = 1F
                butHammerClicked = false
                butRestClicked = false
                butClockClicked = false
                butNoFunctionClicked = false
                butQuestionmarkClicked = false
                textFunction.text = resources.getString(R.string.no_function_selected)
                currentFunction = Functions.NOFUNCTION
            } else {
                butHammer.alpha = 0.2F
                butClock.alpha = 0.2F
                butRest.alpha = 0.2F
                butNoFunction.alpha = 1F
                butNoFunctionClicked = true
                butHammerClicked = false
                butRestClicked = false
                butClockClicked = false
                butQuestionmarkClicked = false
                textFunction.text = resources.getString(R.string.no_function)
                currentFunction = Functions.NOSHIFT
            }
        }

        buttonConfirmJourney.setOnClickListener {
            confirmJourney()
        }
    }

    /**
     * Decides whether the confirmation dialog may open. It blocks with a toast when no
     * previous-activity button has been tapped. It blocks with a different toast when the function
     * is CLOCK and plate equals one of three listed strings. Every other case opens the dialog,
     * including NOFUNCTION: for example, REST with any plate opens it, as does CLOCK with a real
     * plate.
     */
    @SuppressLint("SetTextI18n")
    private fun confirmJourney(){
        //verifies if user has answered the question associated with the previous journey (e.g., Did you rest before starting the current activity?).
        if (functionPreviousJourney == null) {
            Toast.makeText(requireContext(),"Não registou o seu descanso.",Toast.LENGTH_SHORT).show()
        }

        //checks if the user picked a real function; driving also needs a license plate
        else if(currentFunction != Functions.NOFUNCTION){

            Log.e("current function", plate.toString())

            // The comparison uses currentFunction's string form, not the enum constant.
            if(currentFunction.toString() != "CLOCK"){
                createPopUpViewConfirmChange()
            }

            else if (currentFunction.toString() == "CLOCK" && (plate == "Plate(plate=)" || plate == "__-__-__" || plate == "null")){
                // The plate tested here is the argument copied in onCreateView, while the journey
                // record later takes MainActivity.currentLicensePlate.
                Toast.makeText(requireContext(),"Tem que introduzir uma matricula para iniciar o estado condução",Toast.LENGTH_SHORT).show()
            }

            else{
                createPopUpViewConfirmChange()
            }
        }

        //for non real inputs the user just confirms that he is on a no function state.
        else{
            // NOFUNCTION passes with no plate check.
            createPopUpViewConfirmChange()
        }
    }

    /**
     * Builds and shows the confirmation dialog. All database writes and the navigation happen only
     * in its OK handler, which reads the selection fields when OK is pressed, not when the dialog
     * opened.
     */
    @SuppressLint("InflateParams")
    fun createPopUpViewConfirmChange(){

        // nextInt(colors.size) returns an index from 0 to size minus one, for example 0 to 4 for
        // five colours; an empty array makes nextInt throw IllegalArgumentException.
        val colors = resources.getIntArray(R.array.androidcolors)
        val randomAndroidColor = colors[Random().nextInt(colors.size)]

        // Creates a new AlertDialog Builder
        val alertDialogBuilder = AlertDialog.Builder(root.context, R.style.AlertDialog)


        val hexColor = Integer.toHexString(randomAndroidColor);
        hexColor.substring(2)

        val inflater = layoutInflater
        // Inflating with a null parent leaves the root's layout params unresolved; setView then
        // places the layout in the dialog's own container.
        val dialogLayout = inflater.inflate(
            R.layout.confirm_function_change,
            null
        )
        alertDialogBuilder.setView(dialogLayout)

        // On OK, builds a START JourneyData from the screen state, the picker's country,
        // MainActivity's current plate and the km and location fields. It then marks the shift as
        // started on MainActivity and calls its sendOnChannel1. The host activity must be
        // MainActivity, or the cast throws ClassCastException.
        alertDialogBuilder.setPositiveButton("OK") { dialogInterface, which ->
            val currentJourney = JourneyData(latitude, longitude, currentTime, currentFunction,ccp.selectedCountryName,(activity as MainActivity).currentLicensePlate, JourneyType.START.toString(), binding.km.text.toString(), null, binding.location.text.toString(), currentCompany)
            (activity as MainActivity).shiftStart = true
            (activity as MainActivity).countryName = ccp.selectedCountryName
            (activity as MainActivity).sendOnChannel1()

            // HomeFragment receives the start time and the function's string form.
            val args = Bundle()
            args.putString("time", currentTime.toString())
            args.putString("function", currentFunction.toString())

            // push() creates a new child with a generated key, so each confirmation adds a
            // separate journey rather than overwriting one.
            myRef.child(auth.currentUser!!.uid).child("journeys").push().setValue(currentJourney)

            //Setting previous journey's activity
            if(pushCode != ""){
                // Records the chosen previous activity on the earlier journey; the only caller
                // here, confirmJourney, has already ensured functionPreviousJourney is not null.
                myRef.child(auth.currentUser!!.uid).child("journeys")
                    .child(pushCode).child("activity")
                    .setValue(functionPreviousJourney)
            }

            // Marks that same journey with the string True; both writes are skipped when pushCode
            // is empty.
            if (pushCode != "") {
                myRef.child(auth.currentUser!!.uid).child("journeys")
                    .child(pushCode).child("additionalEntry")
                    .setValue("True")
            }

            // If the fragment is detached, activity is null and the ?. calls skip the transaction,
            // leaving this screen in place.
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            val mFragment = HomeFragment()
            mFragment.arguments = args
            transaction?.replace(R.id.nav_host_fragment, mFragment)
            transaction?.commit()

        }

        // Cancel only dismisses the dialog. The selections remain, so the user can adjust them and
        // confirm again.
        alertDialogBuilder.setNegativeButton(
            "Cancel"
        ) { dialogInterface, i -> dialogInterface.cancel() }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        // getButton returns null until the dialog has been shown, so the text colours are set
        // after show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))
    }
}
