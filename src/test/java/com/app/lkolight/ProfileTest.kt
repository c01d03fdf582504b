/*
 * Robolectric tests for driver and enterprise account screens: password change, the reset e-mail,
 * viewing and editing the profile, and logging out. Accounts are registered through TestSupport,
 * and screens are opened and clicked through the Accounts helpers, with toasts read back to check
 * each rule. A profile edit goes through an edit mode that makes the fields focusable, then a save
 * button that writes the information node; for an enterprise, the save also writes the companies
 * entry keyed by its second registration argument. Logout is checked through the signed-out auth
 * user, the next activity started and the finishing activity.
 */
package com.app.lkolight

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.TestSupport.read
import com.app.lkolight.TestSupport.type
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.app.lkolight.ui.PassChangeFragment
import com.app.lkolight.ui.profile.EnterpriseProfileFragment
import com.app.lkolight.ui.profile.ProfileFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Each test starts from an empty backend and no recorded toast.
     */
    @Before
    fun reset() { TestSupport.resetBackend(); ShadowToast.reset() }

    /** Opens MainActivity's settings tab and taps one of its entries. */
    private fun driverSettings(entry: Int): MainActivity {
        val main = Accounts.open(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        idle()
        Accounts.click(main, entry)
        return main
    }

    private fun shown(a: AppCompatActivity, container: Int) = a.supportFragmentManager.findFragmentById(container)

    private fun text(a: AppCompatActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Resetting toasts first means the toast read afterwards can only come from this attempt.
     */
    private fun changePassword(main: MainActivity, old: String, new1: String, new2: String) {
        ShadowToast.reset()
        type(main, R.id.oldPass, old); type(main, R.id.newPass1, new1); type(main, R.id.newPass2, new2)
        Accounts.click(main, R.id.buttonConfirmPassChange)
    }

    @Test
    fun driverChangesPasswordInSettings() {
        TestSupport.registerDriver("ana@lko.pt", "secret1"); Accounts.drain()
        val main = driverSettings(R.id.changePass)
        assertTrue(shown(main, R.id.nav_host_fragment) is PassChangeFragment)
        // buttonPassChange reveals the change form.
        Accounts.click(main, R.id.buttonPassChange)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.changePassUI).visibility)

        changePassword(main, "secret1", "novo123", "novo123")
        assertEquals("Palavra pass alteada com sucesso", Accounts.toast())
        Accounts.signOut()
        // The change is proven by signing in: only the new password works after it.
        assertTrue(Accounts.signsIn("ana@lko.pt", "novo123"))
        assertFalse(Accounts.signsIn("ana@lko.pt", "secret1"))
    }

    @Test
    fun passwordChangeRulesAndTheResetEmail() {
        TestSupport.registerDriver("ana@lko.pt", "secret1"); Accounts.drain()
        val main = driverSettings(R.id.changePass)
        // Each attempt breaks one rule: five characters against a six-character minimum, then a
        // repeat that differs, then a wrong current password.
        changePassword(main, "secret1", "novo1", "novo1")
        assertEquals("A palavra passe tem de ter pelo menos 6 digitos", Accounts.toast())
        changePassword(main, "secret1", "novo123", "novo124")
        assertEquals("Por favor confirme se a nova palavra passe foi repetida corrretamente", Accounts.toast())
        changePassword(main, "wrong12", "novo123", "novo123")
        assertEquals("Palavra passe atual incorreta", Accounts.toast())

        ShadowToast.reset()
        Accounts.click(main, R.id.buttonConfirmPassChangeMail)
        assertEquals("Foi enviado um email para redefinir a passe para o email desta conta", Accounts.toast())
        Accounts.signOut()
        // Sending the reset e-mail leaves the current password working.
        assertTrue(Accounts.signsIn("ana@lko.pt", "secret1"))
    }

    @Test
    fun driverProfileShowsEditsSavesAndLogsOut() {
        val uid = TestSupport.registerDriver("ana@lko.pt", "secret1", "Transportes Lda", "Ana Motorista"); Accounts.drain()
        TestSupport.write("$uid/information/contacto", "912345678")
        TestSupport.write("$uid/information/domicilio", "Lisboa")
        // Seeded before the screen opens, so the fields below are filled from the database.
        TestSupport.write("$uid/information/nascimento", "1980-01-02")
        val main = driverSettings(R.id.profileBut)
        assertTrue(shown(main, R.id.nav_host_fragment) is ProfileFragment)
        assertEquals("Ana Motorista", text(main, R.id.userName))
        assertEquals("Ana Motorista", text(main, R.id.full_name_profile))
        assertEquals("ana@lko.pt", text(main, R.id.email))
        assertEquals("912345678", text(main, R.id.contacto))
        assertEquals("Lisboa", text(main, R.id.domicilio))
        assertEquals("1980-01-02", text(main, R.id.inputData))

        val contacto = main.findViewById<EditText>(R.id.contacto)
        // Outside edit mode the fields are not focusable, and the calendar button opens no dialog.
        assertFalse(contacto.isFocusable)
        Accounts.click(main, R.id.calendarPicker)
        assertNull("no date picker outside edit mode", ShadowDialog.getLatestDialog())

        Accounts.click(main, R.id.editUser)
        assertTrue(contacto.isFocusable)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.updateUser).visibility)
        Accounts.click(main, R.id.calendarPicker)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so month 2 is March and the field shows 1990-03-15.
        picker.updateDate(1990, 2, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals("1990-03-15", text(main, R.id.inputData))
        type(main, R.id.contacto, "933333333"); type(main, R.id.domicilio, "Porto"); type(main, R.id.full_name_profile, "Ana M.")
        Accounts.click(main, R.id.updateUser)
        // Saving leaves edit mode, so the fields stop being focusable again.
        assertFalse(contacto.isFocusable)
        val info = read("$uid/information")
        assertEquals("933333333", info.child("contacto").value)
        assertEquals("Porto", info.child("domicilio").value)
        assertEquals("Ana M.", info.child("username").value)
        assertEquals("1990-03-15", info.child("nascimento").value)
        // The e-mail is written with the other fields even though it was not edited.
        assertEquals("ana@lko.pt", info.child("email").value)

        Accounts.drain()
        Accounts.click(main, R.id.buttonLogout)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Logging out signs out of FirebaseAuth, starts RegisterActivity and finishes the current
        // activity.
        assertEquals(RegisterActivity::class.java.name, Accounts.nextName())
        assertTrue(main.isFinishing)
    }

    @Test
    fun enterpriseProfileShowsEditsSavesAndLogsOut() {
        val uid = TestSupport.registerEnterprise("empresa@lko.pt", "501234567", "Frota SA"); Accounts.drain()
        TestSupport.write("$uid/information/contacto", "220000000")
        TestSupport.write("$uid/information/domicilio", "Porto")
        val home = Accounts.open(EnterpriseActivity::class.java)
        // Taps the third child of the enterprise bottom navigation, the screen that holds the
        // enterprise profile entry.
        home.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(2).performClick(); idle()
        Accounts.click(home, R.id.enterprise)
        assertTrue(shown(home, R.id.nav_host_fragment_enterprises) is EnterpriseProfileFragment)
        assertEquals("220000000", text(home, R.id.contacto))
        assertEquals("Porto", text(home, R.id.domicilio))
        assertEquals("Frota SA", text(home, R.id.full_name_profile))
        // For an enterprise, userName shows the identifier it was registered with, and
        // full_name_profile shows its name.
        assertEquals("501234567", text(home, R.id.userName))
        assertEquals("empresa@lko.pt", text(home, R.id.email))

        Accounts.click(home, R.id.editUser)
        assertTrue(home.findViewById<EditText>(R.id.domicilio).isFocusable)
        type(home, R.id.contacto, "229999999"); type(home, R.id.domicilio, "Braga"); type(home, R.id.full_name_profile, "Frota Norte SA")
        Accounts.click(home, R.id.updateUser)
        val info = read("$uid/information")
        assertEquals("229999999", info.child("contacto").value)
        assertEquals("Braga", info.child("domicilio").value)
        assertEquals("Frota Norte SA", info.child("username").value)
        // The save also writes place, contact and name into the company record, under the keys
        // Location, Phone and name.
        val company = read("companies/501234567")
        assertEquals("Braga", company.child("Location").value)
        assertEquals("229999999", company.child("Phone").value)
        assertEquals("Frota Norte SA", company.child("name").value)

        Accounts.drain()
        Accounts.click(home, R.id.buttonLogout)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // As for the driver, logout ends on RegisterActivity with the enterprise activity
        // finishing.
        assertEquals(RegisterActivity::class.java.name, Accounts.nextName())
        assertTrue(home.isFinishing)
    }
}
