package com.app.lkolight

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Helpers shared by the app's tests: a fresh backend per test, and the app's own sign-up. */
object TestSupport {
    /** Drops the in-memory database and accounts, so each test starts from the server's initial data. */
    fun resetBackend() {
        for ((cls, field) in listOf(
            "com.google.firebase.database.Store" to "instance",
            "com.google.firebase.database.FirebaseDatabase" to "instance",
            "com.google.firebase.auth.FirebaseAuth" to "instance"
        )) {
            Class.forName(cls).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Location permission granted and GPS on; unless [fix] is false, a fix at 38.7, -9.1 that the app may read. */
    fun gps(fix: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        if (fix) manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 38.7; longitude = -9.1; time = System.currentTimeMillis()
        })
    }

    /** The app's Lisbon wall-clock text, [minutesAgo] before now. */
    fun lisbon(minutesAgo: Long = 0) = LocalDateTime.now(ZoneId.of("Europe/Lisbon")).minusMinutes(minutesAgo)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    fun uid(): String = FirebaseAuth.getInstance().currentUser!!.uid

    fun signIn(email: String, password: String = "secret1") {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
        idle()
    }

    /** Writes test data to a database node, as a server-side edit would. */
    fun write(path: String, value: Any?) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value)
        idle()
    }

    /** Reads a database node once, as the app does. */
    fun read(path: String): DataSnapshot {
        var result: DataSnapshot? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { result = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return result!!
    }

    /** Registers a driver through RegisterActivity's form and returns the new user's uid. */
    fun registerDriver(
        email: String = "driver@lko.pt",
        password: String = "secret1",
        company: String = "Transportes Lda",
        name: String = "Ana Motorista"
    ): String {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        type(activity, R.id.username, email)
        type(activity, R.id.password, password)
        type(activity, R.id.company_name, company)
        type(activity, R.id.full_name, name)
        activity.findViewById<android.view.View>(R.id.buttonRegister).performClick()
        idle()
        return uid()
    }

    /** Fills and sends EnterpriseRegisterActivity's form; returns the screen. */
    fun fillEnterprise(email: String, password: String, tax: String, name: String): EnterpriseRegisterActivity {
        val activity = Robolectric.buildActivity(EnterpriseRegisterActivity::class.java).setup().get()
        type(activity, R.id.companyUsername, email)
        type(activity, R.id.CompanyPassword, password)
        type(activity, R.id.taxNum, tax)
        type(activity, R.id.companyName, name)
        activity.findViewById<android.view.View>(R.id.buttonEnterpriseRegister).performClick()
        idle()
        return activity
    }

    /** Registers a company account through its form (its company starts as "trial"); returns its uid. */
    fun registerEnterprise(email: String = "frota@lko.pt", tax: String = "500100200", name: String = "Frota Lda"): String {
        fillEnterprise(email, "secret1", tax, name)
        return uid()
    }

    /** How many database listeners the backend holds whose class name starts with [prefix], e.g. a screen's package. */
    fun listeners(prefix: String): Int {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val store = Class.forName("com.google.firebase.database.Store").getDeclaredMethod("get").apply { isAccessible = true }.invoke(null)
        return (store.field("registrations") as List<*>).count { it!!.field("listener").javaClass.name.startsWith(prefix) }
    }
}
