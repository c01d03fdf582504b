/*
 * Tests the enterprise side of the app under Robolectric, with the backend reset before each test.
 * Ent does the setup work: it opens EnterpriseActivity after sign-up, seeds driver nodes whose
 * journey dates count back from today in Lisbon time, switches bottom-bar tabs, and lays out
 * RecyclerViews so their rows exist as child views. EnterpriseTest checks the tabs, the dashboard
 * of employees in an open journey, the users list with its filter, sort and search, the account
 * info dialog's three buttons, and the settings screens. Every helper that clicks or opens
 * something drains the main looper, so database events and fragment transactions have landed
 * before the assertions run.
 */
package com.app.lkolight

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.consent.ConsentFragment
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.app.lkolight.enterpriseUi.EnterpriseDashboardFragment
import com.app.lkolight.enterpriseUi.EnterpriseUsersFragment
import com.app.lkolight.ui.TravadoFragment
import com.app.lkolight.ui.profile.EnterpriseProfileFragment
import com.app.lkolight.ui.startjourney.settings.EnterpriseSettingsFragment
import com.etebarian.meowbottomnavigation.MeowBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Helpers of the enterprise and admin tests: the app's enterprise sign-up, seeded drivers, list rows. */
object Ent {
    /**
     * Tax number that seeded drivers carry to count as employees of the signed-up company. Drivers
     * with another value, or none, are outsiders in these tests.
     */
    const val TAX = "500100200"

    /**
     * Gives "yyyy-MM-dd HH:mm:ss": at(1, "07:00:00") is yesterday at 07:00. A fixed zone keeps the
     * date from moving with the test machine's zone.
     */
    fun at(daysAgo: Long, time: String = "08:30:00"): String =
        LocalDateTime.now(ZoneId.of("Europe/Lisbon")).minusDays(daysAgo)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " " + time

    /** A driver's node as the app keeps it; journeys are (type, activity, startTime) in order. */
    fun driver(id: String, name: String, tax: String?, vararg journeys: Triple<String, String, String>) {
        // The email is built from the lowercased name, which the users-list assertions expect.
        val info = mutableMapOf<String, Any>("username" to name, "email" to "${name.lowercase()}@lko.pt")
        // A null tax leaves the key out entirely, giving a driver with no company.
        if (tax != null) info["CompanyTaxNumber"] = tax
        val node = mutableMapOf<String, Any>("information" to info)
        // Keys j0, j1… follow argument order, but the start times need not. With no journeys
        // given, no journeys node is written at all.
        if (journeys.isNotEmpty()) node["journeys"] = journeys.withIndex().associate { (i, j) ->
            "j$i" to mapOf("journeyType" to j.first, "activity" to j.second, "startTime" to j.third)
        }
        TestSupport.write(id, node)
    }

    fun enterpriseActivity(): AppCompatActivity {
        // setup() takes the activity through create, start, resume and visible. idle() then
        // delivers the database reads it started.
        val a = Robolectric.buildActivity(EnterpriseActivity::class.java).setup().get()
        TestSupport.idle()
        return a
    }

    fun shown(a: AppCompatActivity, container: Int): Fragment? = a.supportFragmentManager.findFragmentById(container)

    fun tab(a: AppCompatActivity, index: Int) {
        // The tab is picked by the bar's child position: 0 dashboard, 1 users, 2 settings, as the
        // tab test shows.
        a.findViewById<MeowBottomNavigation>(R.id.bottomNavigation).getChildAt(index).performClick()
        TestSupport.idle()
    }

    fun rows(rv: RecyclerView): List<View> {
        // Robolectric lays nothing out by itself, so the list is measured and laid out at a fixed
        // 1000×5000 px. That is tall enough to bind every seeded row; rows past that height would
        // not be child views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 5000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Works only for a plain colour background; any other drawable throws ClassCastException.
     */
    fun background(v: View) = (v.background as ColorDrawable).color

    fun color(id: Int) = RuntimeEnvironment.getApplication().getColor(id)
}

@RunWith(RobolectricTestRunner::class)
class EnterpriseTest {
    @Before
    fun reset() = TestSupport.resetBackend()

    /**
     * Each row as (name, email, state text), so a whole list can be compared in one assertion.
     */
    private fun usersRows(a: AppCompatActivity) =
        Ent.rows(a.findViewById(R.id.rvUserList)).map {
            Triple(Ent.text(it, R.id.clientName), Ent.text(it, R.id.clientEmail), Ent.text(it, R.id.clientState))
        }

    @Test
    fun mainScreenShowsTheBarAndOpensEachTab() {
        TestSupport.registerEnterprise()
        val a = Ent.enterpriseActivity()
        val bar = a.findViewById<MeowBottomNavigation>(R.id.bottomNavigation)
        // One bar child per tab.
        assertEquals(3, bar.childCount)
        assertTrue(Ent.shown(a, R.id.nav_host_fragment_enterprises) is EnterpriseDashboardFragment)
        Ent.tab(a, 1)
        assertTrue(Ent.shown(a, R.id.nav_host_fragment_enterprises) is EnterpriseUsersFragment)
        Ent.tab(a, 2)
        assertTrue(Ent.shown(a, R.id.nav_host_fragment_enterprises) is EnterpriseSettingsFragment)
        Ent.tab(a, 0)
        assertTrue(Ent.shown(a, R.id.nav_host_fragment_enterprises) is EnterpriseDashboardFragment)
        // After going back to tab 0, its item is marked selected again.
        assertTrue(bar.getChildAt(0).isSelected)
    }

    @Test
    fun backOnTheFirstScreenClosesTheActivity() {
        TestSupport.registerEnterprise()
        val a = Ent.enterpriseActivity()
        // Back on the starting tab finishes the activity instead of moving to another screen.
        a.onBackPressed()
        TestSupport.idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun companyWithoutEmployeesShowsWarningsTypeAndEmptyLists() {
        TestSupport.registerEnterprise()
        val a = Ent.enterpriseActivity()
        assertEquals("Frota Lda", (a.findViewById<TextView>(R.id.enterpriseNameShow)).text.toString())
        assertEquals("trial", (a.findViewById<TextView>(R.id.accountType)).text.toString())
        // With no contact and no address on record, the general warning and both specific ones
        // show.
        for (id in listOf(R.id.warningView, R.id.missingPhone, R.id.missingLocal))
            assertEquals(View.VISIBLE, a.findViewById<View>(id).visibility)
        assertEquals("Não tem empregados em jornada", a.findViewById<TextView>(R.id.loadingInfo2).text.toString())
        Ent.tab(a, 1)
        assertEquals(a.getString(R.string.noClients), a.findViewById<TextView>(R.id.loadingInfo).text.toString())
    }

    @Test
    fun dashboardListsOnlyEmployeesWhoseNewestJourneyIsOpen() {
        val uid = TestSupport.registerEnterprise()
        // Filling in contact and address is what hides the warning checked below.
        TestSupport.write("$uid/information/contacto", "912345678")
        TestSupport.write("$uid/information/domicilio", "Porto")
        val t = Ent.TAX
        // The newest entry by start time decides the state. Ana's UPDATE and Eva's START are open.
        // Bruno ended, Carla's newest is NOTYPE, and Duarte has another tax number, so they are
        // left out.
        Ent.driver("d1", "Ana", t, Triple("START", "HAMMER", Ent.at(0, "07:15:00")), Triple("UPDATE", "REST", Ent.at(0, "09:00:00")))
        Ent.driver("d2", "Bruno", t, Triple("START", "CLOCK", Ent.at(0)), Triple("END", "NOFUNCTION", Ent.at(0, "17:00:00")))
        Ent.driver("d3", "Carla", t, Triple("START", "CLOCK", Ent.at(1)), Triple("NOTYPE", "NOFUNCTION", Ent.at(0)))
        Ent.driver("d4", "Duarte", "999", Triple("START", "CLOCK", Ent.at(0)))
        Ent.driver("d5", "Eva", t, Triple("START", "CLOCK", Ent.at(0, "06:45:00")))
        val a = Ent.enterpriseActivity()
        assertEquals(View.GONE, a.findViewById<View>(R.id.warningView).visibility)
        val rows = Ent.rows(a.findViewById(R.id.rvEnterpriseDashboard))
        // The time column shows when the open journey started: 07:15 for Ana, not the 09:00 of her
        // newest update.
        assertEquals(listOf("Ana" to "07:15:00", "Eva" to "06:45:00"),
            rows.map { Ent.text(it, R.id.activeUserName) to Ent.text(it, R.id.textView7) })
        val icons = rows.map { shadowOf(it.findViewById<android.widget.ImageView>(R.id.activityImage).drawable).createdFromResId }
        // The icon follows the newest activity: REST for Ana, CLOCK for Eva's only entry.
        assertEquals(listOf(R.drawable.rest, R.drawable.clock), icons)
    }

    @Test
    fun dashboardOfACompanyWithoutTaxNumberListsNoOtherUsers() {
        val uid = TestSupport.registerEnterprise()
        // Writing null deletes the company's tax number. A driver with no tax number must not
        // match that missing value, so the list stays empty.
        TestSupport.write("$uid/information/TaxNumber", null)
        Ent.driver("d1", "Ana", null, Triple("START", "CLOCK", Ent.at(0)))
        val a = Ent.enterpriseActivity()
        assertEquals(0, Ent.rows(a.findViewById(R.id.rvEnterpriseDashboard)).size)
    }

    @Test
    fun accountInfoDialogCallsMailsAndCancels() {
        TestSupport.registerEnterprise()
        val a = Ent.enterpriseActivity()
        val app = RuntimeEnvironment.getApplication()
        fun open(): AlertDialog {
            a.findViewById<View>(R.id.accountTypeInfo).performClick()
            TestSupport.idle()
            return ShadowAlertDialog.getLatestAlertDialog()
        }
        // Drains the started-activity queue so the reads below see only what the dialog starts.
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-up's own start
        var d = open()
        assertEquals("+000 000 000 000", d.findViewById<TextView>(R.id.nrTravado).text.toString())
        // Searches the dialog's whole view tree for the text shown while CALL_PHONE is not
        // granted.
        assertTrue(d.findViewById<View>(R.id.nrTravado).rootView.let { hasText(it, "Sem permissão") })
        // Without the permission, the positive button asks for it instead of calling, and closes
        // the dialog.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertTrue(shadowOf(a).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CALL_PHONE))
        assertFalse(d.isShowing)
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // Once the permission is granted, the same button starts a direct call to the shown
        // number.
        open().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+000 000 000 000", call.data.toString())
        // The negative button opens a chooser that wraps a SENDTO intent with a bare mailto: URI.
        open().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestSupport.idle()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.data.toString())
        d = open()
        // The neutral button only dismisses; nothing is started.
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        TestSupport.idle()
        assertFalse(d.isShowing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /**
     * Depth-first search: true if any TextView under v shows exactly s.
     */
    private fun hasText(v: View, s: String): Boolean = when (v) {
        is TextView -> v.text.toString() == s
        is ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), s) }
        else -> false
    }

    /**
     * Ana (61 days) and Bruno (ended 3 days ago) are current employees. Carla has a different tax
     * number but a past record here. Duarte has a different tax number and no record. Eva has no
     * journeys. Filipe has no tax number.
     */
    private fun seedUsers() {
        val t = Ent.TAX
        Ent.driver("u1", "Ana", t, Triple("START", "CLOCK", Ent.at(61)))
        Ent.driver("u2", "Bruno", t, Triple("START", "CLOCK", Ent.at(10)), Triple("END", "NOFUNCTION", Ent.at(3)))
        Ent.driver("u3", "Carla", "999", Triple("NOTYPE", "NOFUNCTION", Ent.at(63)))
        // Records Carla as a past employee of this company, which is why she is listed although
        // her tax number differs.
        TestSupport.write("u3/pastEnterpriseJourneys/$t/j0/journeyType", "ENTCHANGE")
        Ent.driver("u4", "Duarte", "999", Triple("START", "CLOCK", Ent.at(1)))
        Ent.driver("u5", "Eva", t)
        Ent.driver("u6", "Filipe", null, Triple("START", "CLOCK", Ent.at(1)))
    }

    @Test
    fun usersTabListsEmployeesAndPastEmployeesWithTheirState() {
        TestSupport.registerEnterprise()
        seedUsers()
        val a = Ent.enterpriseActivity()
        Ent.tab(a, 1)
        val active = a.getString(R.string.activeState)
        val inactive = a.getString(R.string.inactiveState)
        // State follows the age of the newest journey: Ana at 61 days and Bruno at 3 are active,
        // Carla at 63 and Eva with none are inactive. Duarte and Filipe are absent.
        assertEquals(listOf(
            Triple("Ana", "ana@lko.pt", active),
            Triple("Bruno", "bruno@lko.pt", active),
            Triple("Carla", "carla@lko.pt", inactive),
            Triple("Eva", "eva@lko.pt", inactive)
        ), usersRows(a))
    }

    @Test
    fun usersFilterSortAndSearch() {
        TestSupport.registerEnterprise()
        seedUsers()
        val a = Ent.enterpriseActivity()
        Ent.tab(a, 1)
        fun names() = usersRows(a).map { it.first }
        fun click(id: Int) { a.findViewById<View>(id).performClick(); TestSupport.idle() }

        click(R.id.inactiveIcon)   // only those with a journey in the last 62 days
        assertEquals(listOf("Ana", "Bruno"), names())
        click(R.id.inactiveIcon)   // filter off: everyone again
        assertEquals(listOf("Ana", "Bruno", "Carla", "Eva"), names())

        click(R.id.sortIcon)       // oldest last journey first
        // Eva has no journey and sorts first, then Carla (63 days), Ana (61) and Bruno (3).
        assertEquals(listOf("Eva", "Carla", "Ana", "Bruno"), names())
        assertEquals(listOf(0.3f, 0.3f, 1f, 1f),   // rows rebound from inactive to active lose the dimming
            Ent.rows(a.findViewById(R.id.rvUserList)).map { it.findViewById<View>(R.id.reportImg).alpha })
        click(R.id.sortIcon)       // newest first
        // Newest first puts Bruno before Ana. Carla and Eva keep their places at the end.
        assertEquals(listOf("Bruno", "Ana", "Carla", "Eva"), names())

        click(R.id.searchIcon)
        assertEquals(View.GONE, a.findViewById<View>(R.id.filtersLayout).visibility)
        val search = a.findViewById<SearchView>(R.id.nameSearch)
        // Matching ignores case, and it also covers the email, as the next query shows.
        search.setQuery("CAR", false)
        assertEquals(listOf("Carla"), names())
        search.setQuery("bruno@", false)
        assertEquals(listOf("Bruno"), names())
        click(R.id.backToFilters)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.filtersLayout).visibility)
        // Leaving search restores all four rows.
        assertEquals(4, names().size)
    }

    @Test
    fun settingsTabOpensProfileAboutAndTermsInTheEnterpriseLook() {
        TestSupport.registerEnterprise()
        val a = Ent.enterpriseActivity()
        // Colour the enterprise versions of the about and terms screens must use as their root
        // background.
        val look = Ent.color(R.color.enterprise_background)
        fun open(id: Int): Fragment {
            Ent.tab(a, 2)
            a.findViewById<View>(id).performClick()
            TestSupport.idle()
            // Each open goes back through the settings tab first, because the previous call left
            // another screen shown.
            return Ent.shown(a, R.id.nav_host_fragment_enterprises)!!
        }
        assertTrue(open(R.id.enterprise) is EnterpriseProfileFragment)
        val about = open(R.id.aboutBut)
        assertTrue(about is TravadoFragment)
        assertEquals(look, Ent.background(about.requireView().findViewById(R.id.travadoFrag)))
        val terms = open(R.id.terms)
        assertTrue(terms is ConsentFragment)
        assertEquals(look, Ent.background(terms.requireView().findViewById(R.id.consentFrag)))
        // Back from terms lands on the settings screen.
        a.onBackPressed()
        TestSupport.idle()
        assertTrue(Ent.shown(a, R.id.nav_host_fragment_enterprises) is EnterpriseSettingsFragment)
    }
}
