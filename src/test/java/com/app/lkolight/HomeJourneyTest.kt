/*
 * Drives the driver's MainActivity through home, start of journey, change of activity, end of
 * journey and notes, against a reset backend. It then reads the driver's journeys node back to
 * check what was written. openMain registers a driver, sets the GPS fix, and can write a plate and
 * journeys before building the activity. Every write and click is followed by TestSupport.idle, so
 * database events reach the listeners before the assertions. Tests build on their own earlier
 * steps: startJourney leaves a START that a later UPDATE, END or note follows.
 */
package com.app.lkolight

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.lkolight.ui.home.HomeFragment
import com.app.lkolight.ui.home.license_plate_chooser.Plate
import com.app.lkolight.ui.notifications.NotificationsFragment
import com.app.lkolight.ui.settings.SettingsFragment
import com.app.lkolight.ui.startjourney.StartJourneyFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The driver's main screen and journeys: start, change of activity, end and notes. */
@RunWith(RobolectricTestRunner::class)
class HomeJourneyTest {
    private lateinit var act: MainActivity

    @Before
    fun reset() = TestSupport.resetBackend()

    /** A driver registered through the app, a GPS fix unless [fix] is false, then MainActivity. */
    private fun openMain(plate: String? = null, fix: Boolean = true, journeys: Map<String, Map<String, String>>? = null) {
        TestSupport.registerDriver()
        TestSupport.gps(fix)
        // Plate and journeys are written before the activity is built, so its first database reads
        // already see them.
        if (plate != null) write("currentPlate", Plate(plate))
        if (journeys != null) write("journeys", journeys)
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
    }

    private fun write(path: String, value: Any?) {
        // Writes under the signed-in driver's own node. A null value deletes the child.
        FirebaseDatabase.getInstance().reference.child(TestSupport.uid()).child(path).setValue(value)
        TestSupport.idle()
    }

    private fun click(id: Int) { act.findViewById<View>(id).performClick(); TestSupport.idle() }
    /**
     * Whichever dialog was shown last, so each ok() confirms the newest one in a chain of dialogs.
     */
    private fun dialog() = ShadowAlertDialog.getLatestDialog() as AlertDialog
    private fun ok() { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); TestSupport.idle() }
    private fun text(id: Int) = act.findViewById<TextView>(id).text.toString()
    private fun image() = shadowOf(act.findViewById<ImageView>(R.id.function_image).drawable).createdFromResId
    /**
     * The last fragment the manager holds is taken as the screen on display.
     */
    private fun fragment() = act.supportFragmentManager.fragments.last()
    /**
     * Snapshot children come in key order. Pushed keys sort by creation time, so last() is the
     * newest pushed entry, while seeded keys "a", "b"… sort by letter.
     */
    private fun entries() = TestSupport.read(TestSupport.uid() + "/journeys").children.toList()
    private fun newest() = entries().last()
    private fun field(entry: com.google.firebase.database.DataSnapshot, name: String) = entry.child(name).value.toString()

    private fun navigate(id: Int) { act.bottomNavigation.selectedItemId = id; TestSupport.idle() }

    /** buttonJourney → StartJourneyFragment → rest before, [function] now, km, place → confirm → OK. */
    private fun startJourney(function: Int = R.id.hammer) {
        click(R.id.buttonJourney)
        // Answers that the driver rested before, which the form demands before any start.
        click(R.id.rest_previous)
        click(function)
        act.findViewById<EditText>(R.id.km).setText("1200")
        act.findViewById<EditText>(R.id.location).setText("Lisboa")
        click(R.id.confirm_journey)
        // Confirms the summary dialog; only then is the START written.
        ok()
    }

    private fun entry(type: String, activity: String, minutesAgo: Long) =
        mapOf("journeyType" to type, "activity" to activity, "startTime" to TestSupport.lisbon(minutesAgo), "country" to "Spain")

    @Test
    fun mainScreenNavigatesAndFollowsTheDatabase() {
        // By start time the newest entry is the START from 30 minutes ago, so the shift is open
        // and the country is read from it.
        openMain(journeys = mapOf("a" to entry("END", "NOFUNCTION", 60), "b" to entry("START", "HAMMER", 30)))
        assertTrue(fragment() is HomeFragment)
        assertNull(ShadowDialog.getLatestDialog())
        navigate(R.id.navigation_notifications)
        assertTrue(fragment() is NotificationsFragment)
        navigate(R.id.navigation_settings)
        assertTrue(fragment() is SettingsFragment)
        navigate(R.id.navigation_home)
        assertTrue(fragment() is HomeFragment)

        // The newest journey's country, the chosen plate (or the fallback when none is chosen)
        assertEquals("Spain", act.countryName)
        // The plate reported while no currentPlate is written; deleting the chosen plate brings it
        // back.
        assertEquals("11-AA-11", act.currentLicensePlate)
        write("currentPlate", Plate("22-BB-33"))
        assertEquals("22-BB-33", act.currentLicensePlate)
        write("currentPlate", null)
        assertEquals("11-AA-11", act.currentLicensePlate)

        // A version value written at the database root makes the activity show a new-version
        // popup.
        FirebaseDatabase.getInstance().reference.child("version").setValue(37)
        TestSupport.idle()
        assertTrue(dialog().isShowing)
        // The popup's message is the first child of the dialog's custom view.
        val popup = (shadowOf(dialog()).view as android.view.ViewGroup).getChildAt(0) as TextView
        assertTrue(popup.text.contains("nova versão"))
    }

    @Test
    fun homeShowsTheDriversState() {
        openMain(plate = "44-CC-55")
        assertEquals("Ana Motorista", text(R.id.full_name_home))
        assertEquals("44-CC-55", text(R.id.current_selected_plate))
        assertEquals("Transportes Lda", text(R.id.company_name_home))
        assertEquals(act.getString(R.string.start_of_journey), text(R.id.textToJourney))
        assertEquals(act.getString(R.string.notInJourney), text(R.id.timeDriving))
        assertEquals(R.drawable.questionmark, image())

        startJourney()
        // newest() is the START just pushed, so the note is written on the entry the home is
        // following.
        write("journeys/" + newest().key + "/journeyNote", "Carga frágil")
        // Moves the clock on a second so the timer has ticked and shows HH:MM:SS.
        TestSupport.idleFor(1000)
        assertTrue(text(R.id.timer_home), text(R.id.timer_home).matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        assertEquals(act.getString(R.string.end_of_journey), text(R.id.textToJourney))
        assertEquals(R.drawable.martelos, image())
        assertEquals("Carga frágil", text(R.id.journeyNote))

        // Without a plate or a company, a fresh home shows the placeholders
        write("currentPlate", null)
        write("currentCompany", null)
        // Navigating rebuilds home, so it reads the now-deleted plate and company and shows the
        // placeholders.
        navigate(R.id.navigation_home)
        assertEquals("__-__-__", text(R.id.current_selected_plate))
        assertEquals("sem companhia", text(R.id.company_name_home))
    }

    @Test
    fun startJourneyWritesTheStartAndOpensTheShift() {
        openMain(plate = "44-CC-55")
        // The single entry that registration leaves, which the start must fill in with the
        // previous-period answer.
        val before = newest().key
        click(R.id.buttonJourney)
        assertTrue(fragment() is StartJourneyFragment)
        click(R.id.rest_previous)
        click(R.id.clock)
        act.findViewById<EditText>(R.id.km).setText("1200")
        act.findViewById<EditText>(R.id.location).setText("Lisboa")
        click(R.id.confirm_journey)
        ok()

        val start = newest()
        assertEquals("START", field(start, "journeyType"))
        assertEquals("CLOCK", field(start, "activity"))
        // Country and latitude come from the GPS fix that TestSupport.gps sets up.
        assertEquals("Portugal", field(start, "country"))
        assertEquals("44-CC-55", field(start, "licensePlate"))
        assertEquals("1200", field(start, "journeyKmInput"))
        assertEquals("Lisboa", field(start, "journeyLocal"))
        assertEquals("Transportes Lda", field(start, "deliveringFor"))
        assertEquals("38.7", field(start, "startLatitude"))
        // The previous period's answer lands on the entry that was the newest
        val previous = entries().first { it.key == before }
        assertEquals("REST", field(previous, "activity"))
        // The flag is stored as the string "True".
        assertEquals("True", field(previous, "additionalEntry"))
        assertTrue(fragment() is HomeFragment)
        assertTrue(act.shiftStart)
        assertEquals(act.getString(R.string.end_of_journey), text(R.id.textToJourney))
    }

    @Test
    fun startJourneyRefusesWhatItChecks() {
        // With no fix, the start button is refused before the form opens.
        openMain(fix = false)
        click(R.id.buttonJourney)
        assertEquals("Por favor ligue a localização do dispositivo", ShadowToast.getTextOfLatestToast())
        assertTrue(fragment() is HomeFragment)

        val manager = act.getSystemService(LocationManager::class.java)
        // Simulating a fix after the refusal lets the next tap open the form.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.1; longitude = -8.6 })
        click(R.id.buttonJourney)
        assertTrue(fragment() is StartJourneyFragment)
        // Picking CLOCK without answering rest_previous is refused first, for the missing rest.
        click(R.id.clock)
        click(R.id.confirm_journey)
        assertEquals("Não registou o seu descanso.", ShadowToast.getTextOfLatestToast())
        // Driving with no plate chosen (HomeFragment passes "null") is refused
        click(R.id.rest_previous)
        click(R.id.confirm_journey)
        assertEquals("Tem que introduzir uma matricula para iniciar o estado condução", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing was written beyond registration's entry, and no confirm dialog appeared.
        assertEquals(1, entries().size)
        assertFalse(act.shiftStart)
    }

    @Test
    fun changeOfActivityDuringAShiftPushesAnUpdate() {
        openMain()
        val fab = act.findViewById<View>(R.id.fabRest)
        // Outside a shift the function menu refuses, and the rest button stays hidden.
        click(R.id.fabLogo)
        assertEquals(act.getString(R.string.please_start_journey), ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, fab.visibility)

        startJourney()
        click(R.id.fabLogo)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.fabRest).visibility)
        click(R.id.fabRest)
        ok()
        val update = newest()
        assertEquals("UPDATE", field(update, "journeyType"))
        assertEquals("REST", field(update, "activity"))
        assertEquals("Portugal", field(update, "country"))
        assertEquals("11-AA-11", field(update, "licensePlate"))
        // Registration's entry, the START and this UPDATE.
        assertEquals(3, entries().size)
        assertEquals(R.drawable.rest, image())
    }

    @Test
    fun functionMenuSkipsTheCurrentFunctionAndDrivingWithoutPlate() {
        openMain()
        startJourney()
        click(R.id.fabLogo)
        // Counted before the taps: neither the current function (hammer) nor driving without a
        // plate (clock) may open a confirmation.
        val dialogs = ShadowDialog.getShownDialogs().size
        click(R.id.fabHammer)
        click(R.id.fabClock)
        assertEquals("Tem de adicionar uma matrícula antes de entrar em condução", ShadowToast.getTextOfLatestToast())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        click(R.id.fabQuestionMark)
        ok()
        // Only the question mark opened a dialog, so ok() confirmed NOFUNCTION.
        assertEquals("NOFUNCTION", field(newest(), "activity"))
        assertEquals("UPDATE", field(newest(), "journeyType"))
        assertTrue(act.shiftStart)
    }

    @Test
    fun endOfJourneyWritesTheEndAndClosesTheShift() {
        openMain()
        startJourney()
        click(R.id.buttonJourney)
        // Ending takes two OKs: the first confirms ending, the second submits the form with km and
        // place.
        ok()
        val end = dialog()
        // The km field is pre-filled with the 1200 given at the start.
        assertEquals("1200", end.findViewById<EditText>(R.id.kmEndInput).text.toString())
        end.findViewById<EditText>(R.id.kmEndInput).setText("1350")
        end.findViewById<EditText>(R.id.locationEndInput).setText("Porto")
        ok()
        val last = newest()
        assertEquals("END", field(last, "journeyType"))
        assertEquals("NOFUNCTION", field(last, "activity"))
        assertEquals("1350", field(last, "journeyKmInput"))
        assertEquals("Porto", field(last, "journeyLocal"))
        assertEquals("Portugal", field(last, "country"))
        assertFalse(act.shiftStart)
        assertEquals(act.getString(R.string.start_of_journey), text(R.id.textToJourney))
    }

    @Test
    fun endOfJourneyRemovesTheControlNotification() {
        openMain()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(act.getSystemService(NotificationManager::class.java))
        startJourney()
        // Notification id 1 appears at the start once POST_NOTIFICATIONS is granted, and the end
        // cancels it.
        assertNotNull(notifications.getNotification(1))
        click(R.id.buttonJourney)
        ok()
        ok()
        assertNull(notifications.getNotification(1))
    }

    @Test
    fun noteLandsOnTheNewestEntryFromAFreshHome() {
        openMain()
        startJourney()
        click(R.id.fabLogo)
        click(R.id.fabRest)
        ok()
        // Leaving and returning builds a fresh home, which must find the newest entry by itself.
        navigate(R.id.navigation_notifications)
        navigate(R.id.navigation_home)
        val home = fragment() as HomeFragment
        click(R.id.addNote)
        dialog().findViewById<EditText>(R.id.editNote).setText("Pneu furado")
        ok()
        val all = entries()
        assertEquals(3, all.size)
        // The fresh home points at the REST update, so the note lands there and not on the START.
        assertEquals(all.last().key, home.pushCodeJourney)
        assertEquals("Pneu furado", field(all.last(), "journeyNote"))
        assertEquals("REST", field(all.last(), "activity"))
        assertEquals("START", field(all[1], "journeyType"))
        // A missing value reads back as the string "null".
        assertEquals("null", field(all[1], "journeyNote"))
        assertEquals("Pneu furado", text(R.id.journeyNote))
        // Opening the note again shows it for editing
        click(R.id.addNote)
        assertEquals("Pneu furado", dialog().findViewById<EditText>(R.id.editNote).text.toString())
    }

    @Test
    fun drivingTimeSumsClockAndHammerOfTheOpenShiftOnly() {
        // Shifts are bounded by start time, so the closed a–b shift is ignored. Only c (CLOCK), d
        // (REST) and the running e (HAMMER) count.
        openMain(journeys = mapOf(
            "a" to entry("START", "CLOCK", 600), "b" to entry("END", "NOFUNCTION", 540),
            "c" to entry("START", "CLOCK", 180), "d" to entry("UPDATE", "REST", 60),
            "e" to entry("UPDATE", "HAMMER", 30)))
        // 08:00 CLOCK → 10:00 REST adds 2h, the running HAMMER since 10:30 adds 30m
        assertTrue(text(R.id.timeDriving), text(R.id.timeDriving).startsWith("2h 30m"))
        val bar = act.findViewById<android.widget.ProgressBar>(R.id.dailyDrivingBar)
        // A few units of slack, because time passes between seeding and reading.
        assertTrue("${bar.progress}", bar.progress in 9000..9005)
    }

    @Test
    fun shiftIsOpenWhenTheNewestEntryByStartTimeIsNeitherEndNorNotype() {
        // Key order and start-time order differ: the START written under the older key is newer
        openMain(journeys = mapOf("a" to entry("START", "HAMMER", 10), "b" to entry("END", "NOFUNCTION", 20)))
        // The START from 10 minutes ago is newer than the END from 20 minutes ago, although its
        // key sorts first, so the shift is open.
        assertTrue(act.shiftStart)
        assertEquals(act.getString(R.string.end_of_journey), text(R.id.textToJourney))
        // Each write below is newer than all entries before it: NOTYPE closes the shift, UPDATE
        // reopens it, END closes it.
        write("journeys/c", entry("NOTYPE", "NOFUNCTION", 5))
        assertFalse(act.shiftStart)
        write("journeys/d", entry("UPDATE", "REST", 1))
        assertTrue(act.shiftStart)
        write("journeys/e", entry("END", "NOFUNCTION", 0))
        assertFalse(act.shiftStart)
        assertEquals(act.getString(R.string.start_of_journey), text(R.id.textToJourney))
    }

    @Test
    fun homeHoldsOneSetOfListenersWhileShownAndNoneOnceLeft() {
        openMain()
        val home = "com.app.lkolight.ui.home."
        // Number of live database listeners registered by home classes while home is shown; the
        // two writes below must not add more.
        val shown = TestSupport.listeners(home)
        write("journeys/x", entry("UPDATE", "HAMMER", -1))
        write("journeys/y", entry("UPDATE", "REST", -2))
        assertEquals(shown, TestSupport.listeners(home))
        // still live while shown
        assertEquals(R.drawable.rest, image())
        navigate(R.id.navigation_notifications)
        // Leaving home removes all of its listeners, and coming back registers the same number
        // again.
        assertEquals(0, TestSupport.listeners(home))
        navigate(R.id.navigation_home)
        assertEquals(shown, TestSupport.listeners(home))
    }

    @Test
    fun noteBeforeTheJourneysArriveIsRefusedAndHomeWithoutUserCloses() {
        openMain()
        val keys = entries().map { it.key }
        val fragments = act.supportFragmentManager
        // A note on a fresh home, before its first journeys event
        fragments.beginTransaction().replace(R.id.nav_host_fragment, HomeFragment()).commitNow()
        act.findViewById<View>(R.id.addNote).performClick()
        dialog().findViewById<EditText>(R.id.editNote).setText("Pneu furado")
        ok()
        // The refused note leaves the journeys unchanged and shows the please-start toast.
        assertEquals(keys, entries().map { it.key })
        assertEquals(act.getString(R.string.please_start_journey), ShadowToast.getTextOfLatestToast())

        // A home made with no user signed in, then removed
        FirebaseAuth.getInstance().signOut()
        val home = HomeFragment()
        fragments.beginTransaction().replace(R.id.nav_host_fragment, home).commitNow()
        TestSupport.idle()
        fragments.beginTransaction().remove(home).commitNow()
    }

    @Test
    fun startJourneyWithoutAFunctionPickedStoresNoFunction() {
        openMain()
        click(R.id.buttonJourney)
        click(R.id.rest_previous)
        // With no function picked, the start is still accepted and stored as NOFUNCTION.
        click(R.id.confirm_journey)
        ok()
        assertEquals("START", field(newest(), "journeyType"))
        assertEquals("NOFUNCTION", field(newest(), "activity"))
    }
}
