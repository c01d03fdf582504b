/*
 * Hosts the app's bottom-navigation screens and keeps a few values in step with Firebase Realtime
 * Database for the signed-in user. onCreate registers a time receiver, requests storage
 * permissions and wires the navigation bar. When a user is signed in, it also attaches listeners
 * that fill currentLicensePlate and countryName, then watches a version node and opens
 * HomeFragment. sendOnChannel1 copies those two fields into the extras of four notification
 * buttons, so it posts whatever the listeners last delivered. onDestroy unregisters the receiver
 * and removes each listener stored in listeners.
 */
package com.app.lkolight

import android.app.AlertDialog
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.app.lkolight.databinding.ActivityMainBinding
import com.app.lkolight.ui.dashboard.DashboardFragment
import com.app.lkolight.ui.home.HomeFragment
import com.app.lkolight.ui.home.license_plate_chooser.Plate
import com.app.lkolight.ui.notifications.NotificationsFragment
import com.app.lkolight.ui.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import java.util.Random

/**
 * Single activity whose fragments are swapped into R.id.nav_host_fragment; its public fields are
 * plain mutable state that other code can read or set.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Stays null until sendOnChannel1 runs, which assigns it before every use.
     */
    var notificationManager: NotificationManagerCompat? = null
    lateinit var bottomNavigation: BottomNavigationView
    /**
     * The custom notification layout, rebuilt on each sendOnChannel1 call so its button intents
     * carry the current field values.
     */
    private var contentView: RemoteViews? = null
    private lateinit var database: FirebaseDatabase
    private lateinit var myRef: DatabaseReference
    private lateinit var auth: FirebaseAuth
    /**
     * Request code for the notification permission prompt, kept apart from STORAGE_PERMISSION_CODE
     * (100) so the two results can be told apart.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 123
    var shiftStart = false
    var handlerRunning = true
    /**
     * Starts as "PT" and is replaced by the country of the newest journey once
     * getCurrentCountryName delivers data.
     */
    var countryName = "PT"
    var startingJourneyTimeZone = ""
    var newJourneyTimeZone = ""
    /**
     * Empty until the currentPlate listener fires; after that it holds either the stored plate or
     * the fallback "11-AA-11".
     */
    var currentLicensePlate = ""
    /**
     * While false, every bottom-bar tap is refused and the shown fragment stays as it is.
     */
    var navigationEnabled = true
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private val receiver = TimeZoneReceiver()
    /** The database listeners this activity keeps, removed when it is destroyed. */
    private val listeners = ArrayList<Pair<Query, ValueEventListener>>()

    /**
     * The Firebase fields are assigned before the listeners that use them, and the first fragment
     * is opened last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Binding
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Check TimeZone Status
        initiateTimeZoneListener()

        //Permissions
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Both storage permissions are requested together if either one is missing.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                STORAGE_PERMISSION_CODE
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                val uri: Uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri
            } catch (e: java.lang.Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            }
        } else {
            //below android 11

           ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                STORAGE_PERMISSION_CODE
            )
        }

        //Navegation
        val navView: BottomNavigationView = binding.navView
        bottomNavigation = findViewById(R.id.nav_view)
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        //Firebase
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()
        myRef = database.reference
        // Both lookups build paths from the current user's uid, so they only start when someone is
        // signed in. The version check reads a root-level node and runs in either case.
        if (auth.currentUser != null) {
            updateLicensePlate()
            getCurrentCountryName()
        }

        //Version
        checkPlayStoreVersion()

        //First Page Home
        openFragment(HomeFragment())
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Removes the receiver and each stored database listener so none of them keeps calling into
     * this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        for ((query, listener) in listeners) query.removeEventListener(listener)
    }

    /**
     * Overridden without calling super, so pressing back neither pops the fragment back stack nor
     * finishes the activity.
     */
    override fun onBackPressed() {
    }

    /**
     * Returning true marks the tapped item as selected. A false return, when navigation is
     * disabled or the id is unknown, leaves the previous item highlighted.
     */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            if (navigationEnabled) {
                when (item.itemId) {
                    R.id.navigation_home -> {
                        openFragment(HomeFragment())
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.navigation_notifications -> {
                        openFragment(NotificationsFragment())
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.navigation_dashboard -> {
                        openFragment(DashboardFragment())
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.navigation_settings -> {
                        openFragment(SettingsFragment())
                        return@OnNavigationItemSelectedListener true
                    }
                }
            }
            false
        }

    /**
     * Each call replaces the host container and pushes an unnamed back-stack entry, so repeated
     * taps keep adding entries.
     */
    private fun openFragment(fragment: Fragment) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.nav_host_fragment, fragment)
        transaction.addToBackStack("")
        transaction.commit()
    }

    /**
     * The channel is created on each call; creating one whose id already exists does not add a
     * second channel. The notification always uses id 1, so a later call replaces the earlier
     * notification instead of adding another.
     */
    fun sendOnChannel1() {

        notificationManager = NotificationManagerCompat.from(this@MainActivity)
        notificationManager!!.createNotificationChannel(NotificationChannel("Channel", "Channel", NotificationManager.IMPORTANCE_HIGH))
        contentView = RemoteViews(this.packageName, R.layout.notification_layout)

        //intent hammer

        val intentHammer = Intent(this@MainActivity, ChangeStateHammer::class.java)
        // With CLEAR_TOP and SINGLE_TOP, a target activity already on top gets the intent through
        // onNewIntent instead of a new instance.
        intentHammer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intentHammer.putExtra("function", "hammer")
        // The extras take countryName and currentLicensePlate as they are at this moment. A later
        // change from the database listeners reaches the buttons only when this method runs again.
        intentHammer.putExtra("ccp",countryName)
        intentHammer.putExtra("licensePlate",currentLicensePlate)

        // All four pending intents use request code 0. They stay distinct only because their
        // target classes differ; extras are not part of that comparison, so FLAG_UPDATE_CURRENT
        // puts this call's extras into an existing one.
        val pendingHammer: PendingIntent =
            PendingIntent.getActivity(this, 0, intentHammer, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        contentView!!.setOnClickPendingIntent(R.id.notHammer, pendingHammer)

        //intent rest

        val intentRest = Intent(this@MainActivity, ChangeStateRest::class.java)
        intentRest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intentRest.putExtra("function", "rest")
        intentRest.putExtra("ccp",countryName)
        intentRest.putExtra("licensePlate",currentLicensePlate)
        val pendingRest: PendingIntent =
            PendingIntent.getActivity(this, 0, intentRest, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        contentView!!.setOnClickPendingIntent(R.id.notRest, pendingRest)

        //intent clock

        val intentClock = Intent(this@MainActivity, ChangeStateClock::class.java)
        intentClock.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intentClock.putExtra("function", "clock")
        intentClock.putExtra("ccp",countryName)
        intentClock.putExtra("licensePlate",currentLicensePlate)
        val pendingClock: PendingIntent =
            PendingIntent.getActivity(this, 0, intentClock, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        contentView!!.setOnClickPendingIntent(R.id.notClock, pendingClock)

        //intent nofunction

        val intentNoShift = Intent(this@MainActivity, ChangeStateNoShift::class.java)
        intentNoShift.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intentNoShift.putExtra("function", "nofunction")
        intentNoShift.putExtra("ccp",countryName)
        intentNoShift.putExtra("licensePlate",currentLicensePlate)
        val pendingNoShift: PendingIntent =
            PendingIntent.getActivity(this, 0, intentNoShift, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        contentView!!.setOnClickPendingIntent(R.id.notNoShift, pendingNoShift)

        // Ongoing, so the user cannot swipe it away. The small icon comes from the country-code
        // picker library's resources.
        val notification = NotificationCompat.Builder(this@MainActivity, "Channel")
            .setSmallIcon(com.hbb20.R.drawable.notification_bg)
            .setContentTitle("Omega Light")
            .setContentText("Omega Light")
            .setPriority(Notification.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setOngoing(true)
            .setContent(contentView)
            .build()

        // Without the notification permission it is asked for and nothing is posted
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE_ASK_PERMISSIONS)
            return
        }
        // Reached only when the notification permission is already granted.
        notificationManager!!.notify(1, notification)

    }

    /**
     * Requires a signed-in user; the uid!! throws otherwise, which is why onCreate checks
     * currentUser first.
     */
    private fun updateLicensePlate() {
        // The listener stays attached until the activity is destroyed, so currentLicensePlate
        // follows every later change of currentPlate, not only the first value.
        val plateRef = myRef.child(auth.currentUser?.uid!!).child("currentPlate")
        listeners.add(plateRef to plateRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // getValue returns null when the node is missing or holds no data, so both cases
                // end with the fallback plate "11-AA-11".
                if (snapshot.getValue(Plate::class.java)!=null) {
                    if(snapshot.exists()){
                        val plate = snapshot.getValue(Plate::class.java)
                        currentLicensePlate = plate!!.plate
                    }else {
                        currentLicensePlate= "11-AA-11"
                    }
                } else {
                    currentLicensePlate= "11-AA-11"
                }

            }

            // A cancelled read leaves currentLicensePlate at whatever value it last had.
            override fun onCancelled(error: DatabaseError) {
            }

        }))
    }

    /**
     * Shows the new-version popup using the inflated new_version_popup layout; both buttons only
     * cancel the dialog.
     */
    private fun createPopupNewVersion() {
        val colors: IntArray = resources.getIntArray(R.array.androidcolors)
        val color: Int = colors[Random().nextInt(colors.size)]

        val mBuilder = AlertDialog.Builder(this@MainActivity, R.style.AlertDialog)

        val hexColor: String =
            Integer.toHexString(color) // convert the int to hex representation of the color code
        val finalHex: String = hexColor.substring(2) // remove "ff" at the start of the string

        // inflate the layout
        val mView: View = this.layoutInflater.inflate(R.layout.new_version_popup, null)

        mBuilder.setView(mView)
        mBuilder.setPositiveButton("OK") { dialog, id ->
            dialog.cancel()
        }
        mBuilder.setNegativeButton("Cancel") { dialog, id ->
            dialog.cancel()
        }

        val dialog: Dialog = mBuilder.create()
        // The buttons can only be fetched and recoloured after show, because getButton returns
        // null until the dialog is shown.
        dialog.show()

        // change the color of the positive and negative buttons after showing the dialog
        (dialog as AlertDialog).getButton(BUTTON_POSITIVE)
            .setTextColor(Color.parseColor("#000000")) // Positive Button
        dialog.getButton(BUTTON_NEGATIVE)
            .setTextColor(Color.parseColor("#000000")) // Negative Button
    }

    /**
     * The version node is compared with the number 36. For example, a stored 37 shows the popup,
     * while 36 or lower shows nothing.
     */
    private fun checkPlayStoreVersion() {
        // This listener also stays attached until destroy, so the popup appears again each time the
        // version node changes.
        listeners.add(myRef.child("version") to myRef.child("version").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val version = snapshot.value
                // parseInt works on the value's string form, so the stored value must look like a
                // plain integer.
                if(Integer.parseInt(version.toString()) > 36){
                    createPopupNewVersion()
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }

        }))
    }

    /**
     * TIME_TICK arrives once a minute and can only be received by a receiver registered in code
     * like this. The other two actions fire when the user or the system changes the clock or the
     * time zone.
     */
    private fun initiateTimeZoneListener(){
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        registerReceiver(receiver, filter)
    }

    private fun getCurrentCountryName(){
        // Ordered by startTime and limited to the last entry, the query returns only the journey
        // with the latest start time.
        myRef.child(auth.currentUser?.uid!!).child("journeys").limitToLast(1).orderByChild("startTime").addValueEventListener(object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
               if(snapshot.hasChildren()){
                   val lastJourney = snapshot.children.last()
                   // A journey without a country child gives a null value, and toString on null
                   // makes countryName the text "null".
                   countryName = lastJourney.child("country").value.toString()
                   myRef.child(auth.currentUser?.uid!!).child("journeys").removeEventListener(this)
               }
            }

            override fun onCancelled(error: DatabaseError){
            }

        })
    }

    /**
     * STORAGE_PERMISSION_CODE (100) tags both storage permission requests made in onCreate.
     */
    companion object{
        private const val STORAGE_PERMISSION_CODE = 100
        private const val TAG = "PERMISSION_TAG"
    }


}
