/*
 * Checks the help screen, the about/contact screen and the time-zone receiver. Each test runs from
 * a MainActivity opened over a freshly reset backend with a registered driver. After setup the
 * started-activity queue is cleared, so each test sees only the intents its own clicks start.
 * click drains the main looper after each tap, so navigation and intents have happened before the
 * assertions.
 */
package com.app.lkolight

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.ui.HelpTipsFragment
import com.app.lkolight.ui.TravadoFragment
import com.app.lkolight.ui.home.HomeFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Help, about/contact, and the time-zone receiver. */
@RunWith(RobolectricTestRunner::class)
class HelpAboutTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun openMain() {
        TestSupport.resetBackend()
        TestSupport.registerDriver()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Startup may start activities itself. Clearing them ties nextStartedActivity to the
        // test's own clicks.
        shadowOf(app).clearNextStartedActivities()
    }

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    @Test
    fun helpOpensTheVideoAndGoesBackHome() {
        click(R.id.helpTips)
        assertTrue(shown() is HelpTipsFragment)
        click(R.id.buttonYoutube)
        val video = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        // The video opens through the YouTube app's URI scheme, not a web address.
        assertEquals("vnd.youtube:qR5qtDYMZGg", video.dataString)
        click(R.id.buttonGoBack)
        assertTrue(shown() is HomeFragment)
    }

    @Test
    fun aboutCallsAfterAskingForThePermissionAndOffersMail() {
        click(R.id.navigation_settings)
        click(R.id.aboutus)
        assertTrue(shown() is TravadoFragment)

        click(R.id.contactoTravado)
        // The first tap without the permission only requests it and starts nothing.
        assertArrayEquals(arrayOf(Manifest.permission.CALL_PHONE), shadowOf(main).lastRequestedPermission.requestedPermissions)
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        click(R.id.contactoTravado)
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The dialled number is the about screen's own text, trimmed, so changing the shown number
        // changes the call.
        assertEquals("tel:" + main.findViewById<TextView>(R.id.contactoTravado).text.toString().trim(), call.dataString)

        click(R.id.contactoTravadoEmail)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        // The chooser wraps a mailto SENDTO with exactly one recipient.
        assertArrayEquals(arrayOf("contact@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun aTimeZoneChangeShowsTheReceiversToast() {
        // The app must register the receiver at runtime, or the broadcast below would not reach
        // it.
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is TimeZoneReceiver })
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Europe/Madrid"))
        idle()
        // The toast text is the broadcast's action followed directly by the time-zone extra.
        assertEquals(Intent.ACTION_TIMEZONE_CHANGED + "Europe/Madrid", ShadowToast.getTextOfLatestToast())
    }
}
