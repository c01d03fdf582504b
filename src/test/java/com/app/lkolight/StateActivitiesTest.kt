/*
 * Tests the ongoing notification that MainActivity posts and the ChangeState activities that its
 * buttons open. Before each test the backend is reset and a driver is registered through the form,
 * so uid names the signed-in driver's node. Each step that touches the database, location or
 * dialogs is followed by idle(), which drains the main looper so that posted callbacks run before
 * anything is asserted. Journey entries are then read back under that uid and compared field by
 * field.
 */
package com.app.lkolight

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.app.lkolight.TestSupport.gps
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.TestSupport.read
import org.junit.Assert.assertEquals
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

/** The control notification and the state activities its buttons open. */
@RunWith(RobolectricTestRunner::class)
class StateActivitiesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn before every test; reading it earlier would throw.
     */
    private lateinit var uid: String

    @Before
    fun signIn() {
        TestSupport.resetBackend()
        uid = TestSupport.registerDriver()
    }

    /**
     * Builds the extras the state activities read: "ccp" holds the country name, and the plate
     * matches the one the journey assertions expect.
     */
    private fun stateIntent(cls: Class<out Activity>, ccp: String) =
        Intent(app, cls).putExtra("ccp", ccp).putExtra("licensePlate", "AA-11-BB")

    /** The journey entries written after registration's own first one. */
    private fun journeys() = read("$uid/journeys").children.drop(1)

    @Test
    fun startingAJourneyPostsTheNotificationWhoseButtonsOpenTheStateActivities() {
        // Grants location, turns GPS on and simulates a fix at 38.7, -9.1.
        gps()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.currentLicensePlate = "AA-11-BB"
        main.findViewById<View>(R.id.buttonJourney).performClick()
        idle()
        // After the journey button, these three controls are clicked in this order and the dialog
        // they lead to is confirmed. The assertions that follow expect a notification to be posted
        // once that has happened.
        for (id in listOf(R.id.rest_previous, R.id.hammer, R.id.confirm_journey)) main.findViewById<View>(id).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        val manager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel("Channel"))
        // The notification is looked up by id 1 on channel "Channel". FLAG_ONGOING_EVENT marks it
        // as one the user cannot swipe away.
        val notification = shadowOf(manager).getNotification(1)
        assertEquals("Channel", notification.channelId)
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)

        // Inflating the RemoteViews into a real view tree makes its buttons clickable here, so
        // each click fires that button's pending intent.
        val buttons = notification.contentView.apply(main, FrameLayout(main))
        val targets = mapOf(
            R.id.notHammer to ChangeStateHammer::class.java, R.id.notRest to ChangeStateRest::class.java,
            R.id.notClock to ChangeStateClock::class.java, R.id.notNoShift to ChangeStateNoShift::class.java
        )
        for ((button, cls) in targets) {
            // The queue of started activities is cleared before each click, so nextStartedActivity
            // returns only the activity that this button opened.
            shadowOf(app).clearNextStartedActivities()
            buttons.findViewById<View>(button).performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(cls.name, started.component!!.className)
            assertEquals("Portugal", started.getStringExtra("ccp"))
            assertEquals("AA-11-BB", started.getStringExtra("licensePlate"))
        }

        // A later post carries the plate and country of that moment, not the first ones.
        main.currentLicensePlate = "CC-22-DD"
        main.countryName = "Espanha"
        // The notification is re-posted under the same id, which replaces the earlier one, so the
        // intents are built again from the new values.
        main.sendOnChannel1()
        shadowOf(manager).getNotification(1).contentView.apply(main, FrameLayout(main)).findViewById<View>(R.id.notClock).performClick()
        val later = shadowOf(app).nextStartedActivity
        assertEquals(listOf("Espanha", "CC-22-DD"), listOf(later.getStringExtra("ccp"), later.getStringExtra("licensePlate")))

        // Without the permission the app asks for it and posts nothing.
        manager.cancelAll()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.sendOnChannel1()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun eachStateActivityPushesItsUpdateAndOpensMain() {
        gps()
        // Each class is paired with the activity value its journey entry must hold;
        // ChangeStateQuestionMark writes "NOFUNCTION".
        val states = listOf(
            ChangeStateHammer::class.java to "HAMMER", ChangeStateRest::class.java to "REST",
            ChangeStateClock::class.java to "CLOCK", ChangeStateNoShift::class.java to "NOSHIFT",
            ChangeStateQuestionMark::class.java to "NOFUNCTION"
        )
        for ((cls, _) in states) {
            shadowOf(app).clearNextStartedActivities()
            Robolectric.buildActivity(cls, stateIntent(cls, "Portugal")).setup()
            idle()
            // Every state activity must open MainActivity once its update is written.
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        val entries = journeys()
        // This expects the entries in launch order, so it depends on the new children's keys
        // sorting in the order they were written.
        assertEquals(states.map { it.second }, entries.map { it.child("activity").value })
        for (entry in entries) {
            assertEquals("UPDATE", entry.child("journeyType").value)
            assertEquals("38.7", entry.child("startLatitude").value)
            assertEquals("-9.1", entry.child("startLongitude").value)
            assertEquals("Portugal", entry.child("country").value)
            assertEquals("AA-11-BB", entry.child("licensePlate").value)
            // Only the format of startTime is checked (yyyy-MM-dd HH:mm:ss), not its value.
            assertTrue(entry.child("startTime").value.toString().matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        }
    }

    @Test
    fun aNewIntentIsProcessedAndNoFixWritesNothing() {
        // Because gps() has not run yet, there is no permission and no fix. The clock activity
        // must then write no entry and must not open MainActivity.
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(ChangeStateClock::class.java, stateIntent(ChangeStateClock::class.java, "Portugal")).setup()
        idle()
        assertTrue(journeys().isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)

        gps()
        for (cls in listOf(ChangeStateHammer::class.java, ChangeStateRest::class.java)) {
            val controller = Robolectric.buildActivity(cls, stateIntent(cls, "Portugal")).setup()
            idle()
            // newIntent delivers a second intent to the same running activity, and its "Espanha"
            // extra must produce an entry of its own. That gives two entries per class, in the
            // order asserted below.
            controller.newIntent(stateIntent(cls, "Espanha"))
            idle()
        }
        assertEquals(listOf("Portugal", "Espanha", "Portugal", "Espanha"), journeys().map { it.child("country").value })
    }

    @Test
    fun aClosedMainScreenNoLongerFollowsPlateOrVersion() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Records the plate the screen loaded on opening, before the activity is destroyed.
        val plate = controller.get().currentLicensePlate
        controller.pause().stop().destroy()
        // Database edits made after destroy must not reach the screen. A changed plate and a new
        // version value must leave currentLicensePlate unchanged and must not show any alert
        // dialog.
        TestSupport.write("$uid/currentPlate/plate", "ZZ-99-ZZ")
        TestSupport.write("version", 37)
        assertEquals(plate, controller.get().currentLicensePlate)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
