/*
 * Robolectric tests that drive a newly registered driver's licence-plate and company pickers from
 * Home, and check both the toasts and what is stored under the driver's uid. Each test adds
 * entries by typing and pressing a button, selects a row by its visible text, then presses choose
 * or delete; idle after every click lets database callbacks finish before anything is read. The
 * chosen plate or company is kept in currentPlate or currentCompany, apart from the lists, and the
 * tests check that a delete clears it only when the deleted entry is the chosen one. The last test
 * also checks that no listeners remain after leaving the screen, and that an add started just
 * before the activity is destroyed still completes.
 */
package com.app.lkolight

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.TestSupport.read
import com.app.lkolight.TestSupport.type
import com.app.lkolight.ui.home.company_chooser.CompanyFragment
import com.app.lkolight.ui.home.license_plate_chooser.LicensePlatesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The licence plates and the companies delivered for, from Home. */
@RunWith(RobolectricTestRunner::class)
class PlatesCompaniesTest {
    private lateinit var main: MainActivity
    private lateinit var uid: String

    /**
     * Before each test: empties the backend, registers a driver whose uid prefixes every path read
     * here, and opens MainActivity.
     */
    @Before
    fun openMain() {
        TestSupport.resetBackend()
        uid = TestSupport.registerDriver()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * Every click is followed by idle, so queued database callbacks and fragment changes settle
     * before the next assertion.
     */
    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Types into the field, then presses the add button.
     */
    private fun add(field: Int, button: Int, text: String) {
        type(main, field, text)
        click(button)
    }

    /** Taps the list row that shows text. */
    private fun pick(list: Int, text: String) {
        val rv = main.findViewById<RecyclerView>(list)
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLicensePlate).text == text }
        row.performClick()
        idle()
    }

    /**
     * Reads the latest toast, so each check sees the message of the most recent action.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast().toString()

    @Test
    fun platesAreAddedChosenAndDeleted() {
        click(R.id.licensePlateChooser_btn)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is LicensePlatesFragment)

        add(R.id.etLicensePlate, R.id.btnAddLicensePlate, "AA-11-BB")
        // The confirmation is the string resource followed by " : " and the plate.
        assertEquals(main.getString(R.string.license_plate_added) + " : AA-11-BB", toast())
        // The plate is stored with its own text as the key.
        assertEquals("AA-11-BB", read("$uid/licensePlates/AA-11-BB/plate").value)

        pick(R.id.recyclerViewLicensePlates, "AA-11-BB")
        click(R.id.choose_plate_btn)
        // Choosing copies the plate into currentPlate, MainActivity's field and the current-plate
        // label.
        assertEquals("AA-11-BB", read("$uid/currentPlate/plate").value)
        assertEquals("AA-11-BB", main.currentLicensePlate)
        assertEquals("AA-11-BB", main.findViewById<TextView>(R.id.tvCurrentPlate).text.toString())

        pick(R.id.recyclerViewLicensePlates, "AA-11-BB")
        click(R.id.delete_plates_btn)
        assertFalse(read("$uid/licensePlates").exists())
        assertFalse(read("$uid/currentPlate").exists())
        // Deleting the chosen plate also removes currentPlate and puts the placeholder back in the
        // label.
        assertEquals("__-__-__", main.findViewById<TextView>(R.id.tvCurrentPlate).text.toString())
    }

    @Test
    fun plateChecksAndDeletingAnotherPlateKeepsTheChosenOne() {
        click(R.id.licensePlateChooser_btn)
        // Adding with an empty field, or choosing with no row selected, only shows a warning.
        click(R.id.btnAddLicensePlate)
        assertEquals(main.getString(R.string.noPlateWarning), toast())
        click(R.id.choose_plate_btn)
        assertEquals("You have to choose one plate", toast())

        add(R.id.etLicensePlate, R.id.btnAddLicensePlate, "AA-11-BB")
        add(R.id.etLicensePlate, R.id.btnAddLicensePlate, "AA-11-BB")
        // A second add of the same text is refused, so two distinct plates remain after CC-22-DD.
        assertEquals(main.getString(R.string.license_plate_already_exists), toast())
        add(R.id.etLicensePlate, R.id.btnAddLicensePlate, "CC-22-DD")
        assertEquals(2L, read("$uid/licensePlates").childrenCount)

        pick(R.id.recyclerViewLicensePlates, "AA-11-BB")
        click(R.id.choose_plate_btn)
        pick(R.id.recyclerViewLicensePlates, "CC-22-DD")
        click(R.id.delete_plates_btn)
        assertEquals(setOf("AA-11-BB"), read("$uid/licensePlates").children.map { it.key }.toSet())
        // Deleting a plate that is not the chosen one leaves currentPlate unchanged.
        assertEquals("AA-11-BB", read("$uid/currentPlate/plate").value)
    }

    @Test
    fun companiesAreAddedChosenAndDeleted() {
        click(R.id.company_chooser_btn)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is CompanyFragment)

        add(R.id.etCompanyName, R.id.btnAddCompany, "Frutas SA")
        assertEquals(main.getString(R.string.company_added) + " : Frutas SA", toast())
        // Registration already put the driver's own company in the list.
        assertEquals(listOf("Transportes Lda", "Frutas SA"), read("$uid/myCompanies").children.map { it.child("name").value })

        pick(R.id.recyclerViewCompanies, "Frutas SA")
        click(R.id.choose_company_btn)
        // The choice is confirmed with the resource text plus the name.
        assertEquals(main.getString(R.string.choose_company_select) + " : Frutas SA", toast())
        assertEquals("Frutas SA", read("$uid/currentCompany/name").value)
        assertEquals("Frutas SA", main.findViewById<TextView>(R.id.tvCurrentCompany).text.toString())

        pick(R.id.recyclerViewCompanies, "Frutas SA")
        click(R.id.delete_company_btn)
        assertEquals(listOf("Transportes Lda"), read("$uid/myCompanies").children.map { it.child("name").value })
        // Deleting the chosen company removes currentCompany.
        assertFalse(read("$uid/currentCompany").exists())
    }

    @Test
    fun companyChecks() {
        click(R.id.company_chooser_btn)
        click(R.id.btnAddCompany)
        assertEquals(main.getString(R.string.noCompanyWarning), toast())
        // A name made only of spaces gets its own message, not the empty-field warning.
        add(R.id.etCompanyName, R.id.btnAddCompany, "   ")
        assertEquals("A empresa não é válida", toast())
        click(R.id.choose_company_btn)
        assertEquals(main.getString(R.string.noEnterpriseWarning), toast())

        add(R.id.etCompanyName, R.id.btnAddCompany, "Transportes Lda")
        // The duplicate check is case-sensitive: the exact name is refused and the lowercase one
        // is added.
        assertEquals(main.getString(R.string.company_name_already_exists), toast())
        add(R.id.etCompanyName, R.id.btnAddCompany, "transportes lda")
        assertEquals(listOf("Transportes Lda", "transportes lda"), read("$uid/myCompanies").children.map { it.child("name").value })
        // The input field is emptied after a successful add.
        assertEquals("", main.findViewById<TextView>(R.id.etCompanyName).text.toString())
    }

    @Test
    fun platesWithAnyTextAreAddedAndDeleted() {
        click(R.id.licensePlateChooser_btn)
        add(R.id.etLicensePlate, R.id.btnAddLicensePlate, "CC.22/DD")
        assertEquals(main.getString(R.string.license_plate_added) + " : CC.22/DD", toast())
        // Dots and slashes can't be part of a Realtime Database key, so the plate is found through
        // the child values rather than a path built from its text.
        assertEquals(listOf("CC.22/DD"), read("$uid/licensePlates").children.map { it.child("plate").value })
        pick(R.id.recyclerViewLicensePlates, "CC.22/DD")
        click(R.id.delete_plates_btn)
        assertFalse(read("$uid/licensePlates").exists())
    }

    @Test
    fun deletingAnotherCompanyKeepsTheChosenOneAndLeavingLetsGo() {
        // Built through its controller, so the test can drive pause, stop and destroy itself
        // later.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = activity.get()
        idle()
        click(R.id.company_chooser_btn)
        add(R.id.etCompanyName, R.id.btnAddCompany, "Frutas SA")
        pick(R.id.recyclerViewCompanies, "Transportes Lda")
        click(R.id.choose_company_btn)
        pick(R.id.recyclerViewCompanies, "Frutas SA")
        click(R.id.delete_company_btn)
        assertEquals(listOf("Transportes Lda"), read("$uid/myCompanies").children.map { it.child("name").value })
        assertEquals("Transportes Lda", read("$uid/currentCompany/name").value)
        main.bottomNavigation.selectedItemId = R.id.navigation_home
        idle()
        // After switching to the home tab, no listener may be counted under the company chooser
        // package prefix.
        assertEquals(0, TestSupport.listeners("com.app.lkolight.ui.home.company_chooser."))

        // The app closed before the name check returns: the company is still added
        click(R.id.company_chooser_btn)
        type(main, R.id.etCompanyName, "Peixe Lda")
        // There is no idle between this click and destroy, so the check's callback only runs in
        // the idle that follows destruction.
        main.findViewById<View>(R.id.btnAddCompany).performClick()
        activity.pause().stop().destroy()
        idle()
        // The new company is appended after the existing one.
        assertEquals(listOf("Transportes Lda", "Peixe Lda"), read("$uid/myCompanies").children.map { it.child("name").value })
    }
}
