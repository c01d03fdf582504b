/*
 * Drives MainActivity's settings tab as a driver or an admin account, and EnterpriseActivity for
 * the company side. Each test resets the backend, writes accounts through TestSupport and Ent,
 * builds the activity into the field a, and then clicks, idles and reads texts or backend nodes.
 * Tapping a view only takes effect after TestSupport.idle(), which click() and the other helpers
 * call after each step. Writes made during a test check which screens follow live backend changes
 * and which stop doing so once left.
 */
package com.app.lkolight

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.app.lkolight.admin.AdminFragment
import com.app.lkolight.admin.SelectedEnterprise
import com.app.lkolight.consent.ConsentFragment
import com.app.lkolight.ui.EnterpriseFragment
import com.app.lkolight.ui.PassChangeFragment
import com.app.lkolight.ui.TravadoFragment
import com.app.lkolight.ui.profile.ProfileFragment
import com.app.lkolight.ui.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The driver's settings tab: its screens, the company association and the admin screens. */
@RunWith(RobolectricTestRunner::class)
class SettingsAdminTest {
    /**
     * Only the backend is reset here. The time zone is left as it is.
     */
    @Before
    fun reset() = TestSupport.resetBackend()

    /**
     * Set by main() or reassigned by it. Any helper used before main() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var a: AppCompatActivity

    private fun main() {
        // The activity is built through setup, and idle() then lets its first backend reads answer
        // before any assert.
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
    }

    /**
     * Fails with a null-pointer error when the host holds no fragment.
     */
    private fun shown(): Fragment = Ent.shown(a, R.id.nav_host_fragment)!!

    /**
     * Idling after each click lets fragment changes and backend replies land before the next line
     * reads the screen.
     */
    private fun click(id: Int) {
        a.findViewById<View>(id).performClick()
        TestSupport.idle()
    }

    private fun settings() {
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        TestSupport.idle()
    }

    private fun text(id: Int) = a.findViewById<TextView>(id).text.toString()

    /** A driver whose account data says adminAccount true, on the admin companies list. */
    private fun adminList() {
        val uid = TestSupport.registerDriver("admin@lko.pt")
        TestSupport.write("$uid/information/adminAccount", true)
        main()
        settings()
        click(R.id.adminAccess)
    }

    /**
     * Each company row becomes [name, client type, userPhone text, creation date].
     */
    private fun companies() = Ent.rows(a.findViewById(R.id.rvUsers)).map {
        listOf(Ent.text(it, R.id.userName), Ent.text(it, R.id.clientType), Ent.text(it, R.id.userPhone), Ent.text(it, R.id.creationDate))
    }

    private fun openCompany(index: Int) {
        Ent.rows(a.findViewById(R.id.rvUsers))[index].performClick()
        TestSupport.idle()
    }

    /**
     * Settings is reselected on every pass because each click moves to another screen. The admin
     * button stays hidden for an account without the flag.
     */
    @Test
    fun driverSettingsOpenEachScreen() {
        TestSupport.registerDriver()
        main()
        for ((id, cls) in listOf(R.id.profileBut to ProfileFragment::class.java, R.id.enterprise to EnterpriseFragment::class.java,
                R.id.changePass to PassChangeFragment::class.java, R.id.aboutus to TravadoFragment::class.java)) {
            settings()
            assertTrue(shown() is SettingsFragment)
            assertEquals(View.GONE, a.findViewById<View>(R.id.adminAccess).visibility)
            click(id)
            assertEquals(cls, shown().javaClass)
        }
    }

    /**
     * The flag is written after the screen is up, so this checks live updates. The boolean false
     * and the string "no" both hide the button, and only true shows it.
     */
    @Test
    fun adminAccessOnlyForAdminAccountTrue() {
        val uid = TestSupport.registerDriver()
        main()
        settings()
        TestSupport.write("$uid/information/adminAccount", false)
        assertEquals(View.GONE, a.findViewById<View>(R.id.adminAccess).visibility)
        TestSupport.write("$uid/information/adminAccount", "no")
        assertEquals(View.GONE, a.findViewById<View>(R.id.adminAccess).visibility)
        TestSupport.write("$uid/information/adminAccount", true)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.adminAccess).visibility)
        click(R.id.adminAccess)
        assertTrue(shown() is AdminFragment)
    }

    /**
     * The same terms screen opens from both settings screens. The driver's copy has no background,
     * while the company's copy uses enterprise_background.
     */
    @Test
    fun termsOpenFromBothSettingsScreens() {
        TestSupport.registerEnterprise()
        TestSupport.registerDriver()
        main()
        settings()
        click(R.id.terms)
        val terms = shown() as ConsentFragment
        assertNull(terms.requireView().findViewById<View>(R.id.consentFrag).background)
        assertTrue(hasText(terms.requireView(), "Termos e condições"))
        TestSupport.signIn("frota@lko.pt")
        val e = Ent.enterpriseActivity()
        Ent.tab(e, 2)
        e.findViewById<View>(R.id.terms).performClick()
        TestSupport.idle()
        val view = Ent.shown(e, R.id.nav_host_fragment_enterprises)!!.requireView()
        assertEquals(Ent.color(R.color.enterprise_background), Ent.background(view.findViewById(R.id.consentFrag)))
        assertTrue(hasText(view, "Termos e condições"))
    }

    /**
     * Searches the view tree depth first and matches a TextView whose text starts with s, not only
     * whole-text equality.
     */
    private fun hasText(v: View, s: String): Boolean = when (v) {
        is TextView -> v.text.startsWith(s)
        is android.view.ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), s) }
        else -> false
    }

    private fun fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, s) -> a.findViewById<EditText>(id).setText(s) }

    /**
     * Enters edit mode, types the tax number and runs the lookup.
     */
    private fun lookUp(tax: String) {
        click(R.id.editEnterprise)
        fill(R.id.taxNumber to tax)
        click(R.id.buttonTaxNumber)
    }

    /**
     * Saving opens a confirmation dialog, and nothing is stored until its positive button is
     * pressed.
     */
    private fun confirm() {
        click(R.id.submitEnterprise)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
    }

    /**
     * Joining an unknown tax number creates a trial company. Joining a known one afterwards moves
     * the earlier journeys under the old company's tax number.
     */
    @Test
    fun driverJoinsANewCompanyThenAKnownOne() {
        TestSupport.registerEnterprise()
        val uid = TestSupport.registerDriver()
        // single throws unless registration left exactly one journey. Its key is kept to find it
        // again after the move.
        val firstJourney = TestSupport.read("$uid/journeys").children.single().key
        main()
        settings()
        click(R.id.enterprise)
        assertEquals("", text(R.id.taxNumber))
        // editEnterprise toggles: the first tap relabels it as cancel, and the second cancels with
        // a toast.
        click(R.id.editEnterprise)
        assertEquals(a.getString(R.string.cancelar), text(R.id.editButtonTxt))
        click(R.id.editEnterprise)
        assertEquals(a.getString(R.string.operacaoCancelada), ShadowToast.getTextOfLatestToast())

        lookUp("999")
        assertTrue(a.findViewById<View>(R.id.enterpriseInfo).isShown)
        assertTrue(a.findViewById<View>(R.id.enterpriseName).isEnabled)
        fill(R.id.enterpriseName to "Nova Lda", R.id.enterpriseEmail to "nova@lko.pt", R.id.enterprisePhone to "22")
        // Location fields are still empty, so the save is refused with a toast and nothing is
        // written.
        click(R.id.submitEnterprise)
        assertEquals("Preencha todos os campos para guardar as suas alterações", ShadowToast.getTextOfLatestToast())
        fill(R.id.enterpriseLocation to "Braga", R.id.enterpriseLocal to "Armazém 2")
        confirm()
        assertEquals("Empresa associada com sucesso", ShadowToast.getTextOfLatestToast())
        val nova = TestSupport.read("companies/999")
        // userNumber is stored as the string "1" for the first driver.
        assertEquals(listOf("Nova Lda", "Braga", "22", "nova@lko.pt", "trial", "1"),
            listOf("name", "Location", "Phone", "Email", "enterpriseClientType", "userNumber").map { nova.child(it).value })
        assertTrue(nova.child("creationDate").exists())
        val info = TestSupport.read("$uid/information")
        assertEquals(listOf("Nova Lda", "999", "Armazém 2"),
            listOf("companyName", "CompanyTaxNumber", "CompanyUserLocal").map { info.child(it).value })
        // The first association moves no journeys, because there was no earlier company.
        assertFalse(TestSupport.read("$uid/pastEnterpriseJourneys").exists())
        assertEquals("999", text(R.id.taxNumber))     // the fresh screen shows the saved company
        assertEquals("Armazém 2", text(R.id.enterpriseLocal))

        lookUp(Ent.TAX)
        assertEquals("Frota Lda", text(R.id.enterpriseName))
        assertEquals("frota@lko.pt", text(R.id.enterpriseEmail))
        // A known company's fields are filled from its node and locked, so only the driver's local
        // can change.
        assertFalse(a.findViewById<View>(R.id.enterpriseName).isEnabled)
        fill(R.id.enterpriseLocal to "Sede")
        confirm()
        assertEquals("1", TestSupport.read("companies/${Ent.TAX}/userNumber").value)
        assertEquals(Ent.TAX, TestSupport.read("$uid/information/CompanyTaxNumber").value)
        // The journeys from the time with company 999 move there in order, starting with the first
        // journey and ending with END and then ENTCHANGE.
        val past = TestSupport.read("$uid/pastEnterpriseJourneys/999").children.toList()
        assertEquals(firstJourney, past[0].key)
        assertEquals(listOf("END", "ENTCHANGE"), past.map { it.child("journeyType").value })
        val now = TestSupport.read("$uid/journeys").children.toList()
        // The current journeys list restarts with a single NOTYPE entry.
        assertEquals(listOf("NOTYPE"), now.map { it.child("journeyType").value })
    }

    /**
     * The admin list shows every company and filters it case-insensitively on more than the name.
     */
    @Test
    fun adminListShowsEveryCompanyAndSearches() {
        TestSupport.registerEnterprise()
        TestSupport.registerEnterprise("rota@lko.pt", "600200300", "Rota SA")
        adminList()
        assertTrue(shown() is AdminFragment)
        val rows = companies()
        assertEquals(listOf(listOf("Frota Lda", "trial", "0"), listOf("Rota SA", "trial", "0")), rows.map { it.take(3) })
        assertEquals(TestSupport.read("companies/600200300/creationDate").value, rows[1][3])
        val search = a.findViewById<SearchView>(R.id.searchEnterprise)
        // "ta s" matches "rota sa" in lower case but not "frota lda", so one row is left.
        search.setQuery("ta s", false)
        assertEquals(listOf("Rota SA"), companies().map { it[0] })
        // The upper-case "TRIAL" still matches both companies through their client type.
        search.setQuery("TRIAL", false)
        assertEquals(2, companies().size)
        search.setQuery("cliente", false)
        assertEquals(0, companies().size)
        // An empty query brings back every row before the first row is opened.
        search.setQuery("", false)
        openCompany(0)
        assertTrue(shown() is SelectedEnterprise)
        click(R.id.backToEnterprises)
        assertTrue(shown() is AdminFragment)
        assertEquals(listOf("Frota Lda", "Rota SA"), companies().map { it[0] })
    }

    /**
     * Of d1 to d4, only d1 and d2 are listed and counted. d3 has no journey and d4 belongs to tax
     * 999, and userNumber is rewritten to the shown count of "2".
     */
    @Test
    fun companyDetailShowsDataAndCorrectsItsUserCount() {
        TestSupport.registerEnterprise()
        TestSupport.write("companies/${Ent.TAX}/Location", "Porto")
        TestSupport.write("companies/${Ent.TAX}/Phone", "912345678")
        Ent.driver("d1", "Ana", Ent.TAX, Triple("END", "NOFUNCTION", Ent.at(2)))
        Ent.driver("d2", "Bruno", Ent.TAX, Triple("START", "CLOCK", Ent.at(0)))
        Ent.driver("d3", "Carla", Ent.TAX)
        Ent.driver("d4", "Duarte", "999", Triple("START", "CLOCK", Ent.at(0)))
        adminList()
        openCompany(0)
        assertEquals(listOf("Frota Lda", "Porto", Ent.TAX, "frota@lko.pt", "2", "912345678",
                TestSupport.read("companies/${Ent.TAX}/creationDate").value),
            listOf(R.id.enterpriseNameTitle, R.id.enterpriseLocationShow, R.id.nrContribuinte, R.id.empresaEmail,
                R.id.nrFuncionarios, R.id.nrTelefone, R.id.registeredSince).map { text(it) })
        assertEquals("2", TestSupport.read("companies/${Ent.TAX}/userNumber").value)
        fun users() = Ent.rows(a.findViewById(R.id.rvUsersFromEnterprise)).map { Ent.text(it, R.id.userName) to Ent.text(it, R.id.userEmail) }
        assertEquals(listOf("Ana" to "ana@lko.pt", "Bruno" to "bruno@lko.pt"), users())
        // The query matches the email case-insensitively, leaving one row.
        a.findViewById<SearchView>(R.id.searchUsers).setQuery("BRUNO@", false)
        assertEquals(listOf("Bruno" to "bruno@lko.pt"), users())
        click(R.id.backToEnterprises)
        assertTrue(shown() is AdminFragment)
    }

    /**
     * The switch maps checked to "cliente" and unchecked to "trial", with a toast each time. The
     * last change is left as cliente, so the admin search and the company's own screen both show
     * it.
     */
    @Test
    fun adminChangesAccountTypeAndTheCompanySeesIt() {
        TestSupport.registerEnterprise()
        adminList()
        openCompany(0)
        val type = a.findViewById<Switch>(R.id.accountPriveligies)
        assertEquals("trial", type.text.toString())
        type.isChecked = true
        click(R.id.confirmAccountType)
        assertEquals("Frota Lda alterado para cliente", ShadowToast.getTextOfLatestToast())
        assertEquals("cliente", TestSupport.read("companies/${Ent.TAX}/enterpriseClientType").value)
        type.isChecked = false
        click(R.id.confirmAccountType)
        assertEquals("Frota Lda alterado para trial", ShadowToast.getTextOfLatestToast())
        assertEquals("trial", TestSupport.read("companies/${Ent.TAX}/enterpriseClientType").value)
        type.isChecked = true
        click(R.id.confirmAccountType)
        click(R.id.backToEnterprises)
        a.findViewById<SearchView>(R.id.searchEnterprise).setQuery("cliente", false)
        assertEquals(listOf("Frota Lda"), companies().map { it[0] })

        TestSupport.signIn("frota@lko.pt")
        val e = Ent.enterpriseActivity()
        assertEquals("cliente", e.findViewById<TextView>(R.id.accountType).text.toString())
        e.findViewById<View>(R.id.accountTypeInfo).performClick()
        TestSupport.idle()
        val help = ShadowAlertDialog.getLatestAlertDialog()
        // rootView is used so the whole dialog tree is searched, not only the nrTravado view.
        assertTrue(hasText(help.findViewById<View>(R.id.nrTravado).rootView, "Ajuda ao cliente"))
    }

    /**
     * Once the settings screen is left and the company form is being edited, later writes to the
     * user node must not refill the form or show the old screen's admin button.
     */
    @Test
    fun leftSettingsAndEditedCompanyNoLongerFollowTheUserNode() {
        TestSupport.registerEnterprise()
        val uid = TestSupport.registerDriver()
        TestSupport.write("$uid/information/CompanyTaxNumber", Ent.TAX)
        main()
        settings()
        // The button reference is kept from the settings screen before it is replaced, so its
        // visibility can be checked later.
        val oldAdminButton = a.findViewById<View>(R.id.adminAccess)
        click(R.id.enterprise)
        assertEquals("Frota Lda", text(R.id.enterpriseName))
        click(R.id.editEnterprise)
        fill(R.id.taxNumber to "999")
        TestSupport.write("$uid/information/adminAccount", true)
        // The typed tax number stays and the name stays empty after the write, so the form did not
        // reload from the user node.
        assertEquals(listOf("999", ""), listOf(text(R.id.taxNumber), text(R.id.enterpriseName)))
        assertEquals(View.GONE, oldAdminButton.visibility)
    }
}
