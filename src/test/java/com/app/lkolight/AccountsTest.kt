/*
 * Drives the four account screens under Robolectric against a backend that TestSupport resets
 * before each test, checking where each screen sends the user, what it stores and which toast it
 * shows. The Accounts helpers wrap the recurring steps: building an activity through setup,
 * reading started intents from the application shadow, clicking and then calling idle, and signing
 * in through FirebaseAuth. Most tests first create an account with TestSupport, sign out and drain
 * the started-activity queue, so that a later next() sees only what the screen under test started.
 */
package com.app.lkolight

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.TestSupport.idleFor
import com.app.lkolight.TestSupport.read
import com.app.lkolight.TestSupport.type
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Helpers of the account tests: screens, started activities, toasts, sign-in. */
object Accounts {
    /**
     * setup() runs the activity up to resumed and visible, so its views exist and anything it
     * queues while being created is pending before the test continues.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).setup().get()

    /** The next activity the app started, or null. */
    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Consumes the next started intent, like next, and gives its class name; null when nothing was
     * started.
     */
    fun nextName(): String? = next()?.component?.className

    /**
     * Each next() pops one intent, so looping until null empties the queue and keeps earlier
     * navigation out of later assertions.
     */
    fun drain() { while (next() != null) Unit }

    /**
     * The idle call after the click lets work the click queued run before the caller checks its
     * effects.
     */
    fun click(activity: Activity, id: Int) { activity.findViewById<View>(id).performClick(); idle() }

    /**
     * Only the latest toast is read, which is why tests reset ShadowToast before each case.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * ok is set only if the sign-in task completes during idle; otherwise false is returned.
     */
    fun signsIn(email: String, password: String): Boolean {
        var ok = false
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener { ok = it.isSuccessful }
        idle()
        return ok
    }

    /**
     * Fills the driver form as email, password, company and full name, then submits; the returned
     * activity lets callers check isFinishing.
     */
    fun fillDriver(email: String, password: String, company: String, name: String): RegisterActivity {
        val a = open(RegisterActivity::class.java)
        type(a, R.id.username, email); type(a, R.id.password, password)
        type(a, R.id.company_name, company); type(a, R.id.full_name, name)
        click(a, R.id.buttonRegister)
        return a
    }

    /**
     * Fills the login form and submits; the activity is returned so a failed login can be shown to
     * leave it open.
     */
    fun login(email: String, password: String): StartActivity {
        val a = open(StartActivity::class.java)
        type(a, R.id.username, email); type(a, R.id.password, password)
        click(a, R.id.button_login)
        return a
    }
}

/**
 * main and enterprise hold the class names that nextName results are compared with.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val main = MainActivity::class.java.name
    private val enterprise = EnterpriseActivity::class.java.name

    @Before
    fun reset() { TestSupport.resetBackend(); ShadowToast.reset() }

    /**
     * RegisterActivity stays put for a signed-out user and forwards a signed-in one after about
     * two seconds, by account type.
     */
    @Test
    fun launcherSendsASignedInUserOnAfterTwoSeconds() {
        Accounts.open(RegisterActivity::class.java)
        idleFor(2500)
        assertNull("signed out: the form stays", Accounts.next())

        TestSupport.registerDriver(); Accounts.drain()
        val driverStart = Accounts.open(RegisterActivity::class.java)
        // 1900 ms stays short of the delay, so nothing is started yet; the next 200 ms crosses it
        // and the form finishes.
        idleFor(1900); idle()
        assertNull(Accounts.next())
        idleFor(200); idle()
        assertEquals(main, Accounts.nextName())
        assertTrue(driverStart.isFinishing)

        // The driver is signed out before the enterprise account is created, so the next screen's
        // check sees only the enterprise session.
        Accounts.signOut()
        TestSupport.registerEnterprise(); Accounts.drain()
        Accounts.open(RegisterActivity::class.java)
        idleFor(2100); idle()
        assertEquals(enterprise, Accounts.nextName())
    }

    @Test
    fun loginScreenSendsASignedInUserOnAfterTwoSeconds() {
        // StartActivity applies the same two-second forward as the launcher; 2100 ms is just past
        // the delay.
        TestSupport.registerDriver(); Accounts.drain()
        Accounts.open(StartActivity::class.java)
        idleFor(2100); idle()
        assertEquals(main, Accounts.nextName())

        Accounts.signOut()
        TestSupport.registerEnterprise(); Accounts.drain()
        Accounts.open(StartActivity::class.java)
        idleFor(2100); idle()
        assertEquals(enterprise, Accounts.nextName())
    }

    /** A signed-in driver is not sent into the enterprise area; the login screen's failed check signs them out. */
    @Test
    fun enterpriseScreensSendOnlyASignedInEnterpriseAccountOn() {
        TestSupport.registerDriver("ana@lko.pt"); Accounts.drain()
        val login = Accounts.open(EnterpriseLoginActivity::class.java)
        idleFor(2100); idle()
        assertNull(Accounts.next())
        assertEquals(login.getString(R.string.notEnterpriseAcc), Accounts.toast())
        // The failed check on the enterprise login screen leaves no session, so the driver is
        // signed in again before the register screen is tried.
        assertNull(FirebaseAuth.getInstance().currentUser)

        TestSupport.signIn("ana@lko.pt")
        val register = Accounts.open(EnterpriseRegisterActivity::class.java)
        idleFor(2100); idle()
        // Unlike the login screen, the enterprise register screen neither forwards nor finishes
        // for a driver session.
        assertNull(Accounts.next())
        assertFalse(register.isFinishing)

        Accounts.signOut()
        TestSupport.registerEnterprise(); Accounts.drain()
        // Both enterprise screens must forward an enterprise session; the class name in the
        // assertion message tells which one did not.
        for (cls in listOf(EnterpriseLoginActivity::class.java, EnterpriseRegisterActivity::class.java)) {
            Accounts.open(cls)
            idleFor(2100); idle()
            assertEquals(cls.simpleName, enterprise, Accounts.nextName())
        }
    }

    @Test
    fun registerDriverCreatesTheAccountAndOpensMain() {
        // The assertions show the four arguments as email, password, company and full name; the
        // account is checked in Auth and under its uid.
        val uid = TestSupport.registerDriver("ana@lko.pt", "secret1", "Transportes Lda", "Ana Motorista")
        assertEquals(main, Accounts.nextName())
        assertEquals("Ana Motorista", FirebaseAuth.getInstance().currentUser!!.displayName)
        val info = read("$uid/information")
        assertEquals("Ana Motorista", info.child("username").value)
        assertEquals("ana@lko.pt", info.child("email").value)
        assertEquals("Transportes Lda", info.child("companyName").value)
        val journeys = read("$uid/journeys").children.toList()
        assertEquals(1, journeys.size)
        // Registration leaves one initial journey of type END with no function, so the driver
        // starts outside a shift.
        assertEquals("END", journeys[0].child("journeyType").value)
        assertEquals("NOFUNCTION", journeys[0].child("activity").value)
        // The pattern fixes the stored time format, as in 2024-03-05 08:00:00, without depending
        // on the clock.
        assertTrue(journeys[0].child("startTime").value.toString().matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        val companies = read("$uid/myCompanies").children.toList()
        assertEquals(listOf("Transportes Lda"), companies.map { it.child("name").value })
        assertEquals("Transportes Lda", read("$uid/currentCompany/name").value)
        assertTrue(Accounts.toast()!!.startsWith("Conta criada com sucesso"))
    }

    @Test
    fun registerDriverRejectsBadInputWithItsToast() {
        TestSupport.registerDriver("ana@lko.pt"); Accounts.signOut(); Accounts.drain()
        // Each case lists email, password, company and full name with the toast it must produce:
        // empty field, forbidden character in the company name, password under six characters,
        // email without @, trailing space, and taken email.
        val cases = listOf(
            listOf("rui@lko.pt", "secret1", "", "Rui") to "Por favor preencha os campos acima",
            listOf("rui@lko.pt", "secret1", "Frota#1", "Rui") to "O nome da empresa não pode conter ']' ou '[' ou '\$' ou '#' ",
            listOf("rui@lko.pt", "123", "Frota", "Rui") to "A palavra passe tem de ter pelo menos 6 digitos",
            listOf("rui.lko.pt", "secret1", "Frota", "Rui") to "Email inválido falta um @ no email",
            listOf("rui@lko.pt ", "secret1", "Frota", "Rui") to "Tem um espaço a mais no fim do email",
            listOf("ana@lko.pt", "secret1", "Frota", "Rui") to "Esse email já se encontra registado"
        )
        for ((f, message) in cases) {
            ShadowToast.reset()
            val a = Accounts.fillDriver(f[0], f[1], f[2], f[3])
            // Using f.toString() as the message names the failing case; in every case no one is
            // signed in, nothing is started and the form stays open.
            assertEquals(f.toString(), message, Accounts.toast())
            assertNull(FirebaseAuth.getInstance().currentUser)
            assertNull(Accounts.next())
            assertFalse(a.isFinishing)
        }
    }

    @Test
    fun driverLogsInFromTheLoginScreen() {
        TestSupport.registerDriver("ana@lko.pt", "secret1"); Accounts.signOut(); Accounts.drain()
        val register = Accounts.open(RegisterActivity::class.java)
        Accounts.click(register, R.id.buttonLogin)
        // The intent from the register screen's login button is reused to open StartActivity as
        // the app would.
        val intent = Accounts.next()!!
        assertEquals(StartActivity::class.java.name, intent.component!!.className)
        val start = Accounts.open(StartActivity::class.java, intent)
        type(start, R.id.username, "ana@lko.pt"); type(start, R.id.password, "secret1")
        Accounts.click(start, R.id.button_login)
        assertEquals(main, Accounts.nextName())
        assertTrue(start.isFinishing)
        assertEquals("ana@lko.pt", FirebaseAuth.getInstance().currentUser!!.email)
    }

    @Test
    fun driverLoginFailuresShowTheirToast() {
        TestSupport.registerDriver("ana@lko.pt", "secret1"); Accounts.signOut(); Accounts.drain()
        // An empty email gets the generic login failure rather than an empty-field toast; a wrong
        // password gets the same text.
        val cases = listOf(
            ("" to "secret1") to "Falha no login, email ou password incorretos",
            ("ana@lko.pt" to "wrong12") to "Falha no login, email ou password incorretos",
            ("ana.lko.pt" to "secret1") to "Email inválido falta um @ no email",
            ("ana@lko.pt " to "secret1") to "Tem um espaço a mais no fim do email"
        )
        for ((login, message) in cases) {
            ShadowToast.reset()
            val a = Accounts.login(login.first, login.second)
            assertEquals(message, Accounts.toast())
            assertNull(FirebaseAuth.getInstance().currentUser)
            assertNull(Accounts.next())
            assertFalse(a.isFinishing)
        }
    }

    @Test
    fun passwordResetByEmailFromTheLoginScreen() {
        TestSupport.registerDriver("ana@lko.pt"); Accounts.signOut(); Accounts.drain()
        val start = Accounts.open(StartActivity::class.java)
        // One StartActivity is reused and only the email field changes between cases; an
        // unregistered address has its own toast apart from the format checks.
        val cases = listOf(
            "ana@lko.pt" to "Foi enviado um email para redefinir a passe para o email desta conta",
            "rui@lko.pt" to "Por favor insira um email valido",
            "" to "Por favor escreva o seu email",
            "ana.lko.pt" to "Email inválido falta um @ no email",
            "ana@lko.pt " to "Tem um espaço a mais no fim do email"
        )
        for ((email, message) in cases) {
            ShadowToast.reset()
            type(start, R.id.username, email)
            Accounts.click(start, R.id.buttonPassChangeMail)
            assertEquals(email, message, Accounts.toast())
        }
        // No reset case starts another screen.
        assertNull(Accounts.next())
    }

    @Test
    fun registerEnterpriseCreatesAccountAndCompany() {
        val register = Accounts.open(StartActivity::class.java)
        // The enterprise register screen is reached from StartActivity's redirect button before
        // TestSupport creates the account.
        Accounts.click(register, R.id.button_redirectToEnterprise)
        assertEquals(EnterpriseRegisterActivity::class.java.name, Accounts.nextName())

        // The tax number is the key under companies; the company record stores its values as
        // strings such as "0" and "true", while the user's EnterpriseAccount flag is stored as
        // "True".
        val uid = TestSupport.registerEnterprise("empresa@lko.pt", "501234567", "Frota SA")
        assertEquals(enterprise, Accounts.nextName())
        val info = read("$uid/information")
        assertEquals("empresa@lko.pt", info.child("email").value)
        assertEquals("Frota SA", info.child("username").value)
        assertEquals("True", info.child("EnterpriseAccount").value)
        assertEquals("501234567", info.child("TaxNumber").value)
        assertTrue(info.child("creationDate").exists())
        val company = read("companies/501234567")
        assertEquals("Frota SA", company.child("name").value)
        assertEquals("empresa@lko.pt", company.child("Email").value)
        assertEquals("trial", company.child("enterpriseClientType").value)
        assertEquals("0", company.child("userNumber").value)
        assertEquals("true", company.child("isRegistered").value)
        assertTrue(company.child("creationDate").exists())
    }

    /** A company that drivers already added (no isRegistered) keeps its name and gives its details. */
    @Test
    fun registerEnterpriseForAKnownCompanyKeepsItsName() {
        // The pre-existing record has no isRegistered flag; its Location and Phone reappear as the
        // new user's domicilio and contacto.
        TestSupport.write("companies/509999999", mapOf("name" to "Frota", "Location" to "Porto", "Phone" to "220000000"))
        val uid = TestSupport.registerEnterprise("empresa@lko.pt", "509999999", "Frota SA")
        assertEquals(enterprise, Accounts.nextName())
        val company = read("companies/509999999")
        // After registration the record's name is the one typed in the form, and it is marked
        // registered.
        assertEquals("Frota SA", company.child("name").value)
        assertEquals("true", company.child("isRegistered").value)
        assertEquals("Porto", read("$uid/information/domicilio").value)
        assertEquals("220000000", read("$uid/information/contacto").value)
    }

    @Test
    fun registerEnterpriseRejectsBadInputAndATakenNif() {
        // With 501234567 taken, the third field in the third case hits the NIF check; later cases
        // use the unused 502222222, and the last assertion shows no company record was written for
        // it.
        TestSupport.registerEnterprise("empresa@lko.pt", "501234567", "Frota SA"); Accounts.signOut(); Accounts.drain()
        val cases = listOf(
            listOf("outra@lko.pt", "secret1", "", "Outra") to "Por favor preencha os campos acima",
            listOf("outra@lko.pt", "secret1", "50#1", "Outra") to "O nome da empresa não pode conter ']' ou '[' ou '\$' ou '#' ",
            listOf("outra@lko.pt", "secret1", "501234567", "Outra") to "O NIF que introduziu já está associado a uma conta",
            listOf("outra@lko.pt", "123", "502222222", "Outra") to "A palavra passe tem de ter pelo menos 6 digitos",
            listOf("empresa@lko.pt", "secret1", "502222222", "Outra") to "Esse email já se encontra registado"
        )
        for ((f, message) in cases) {
            ShadowToast.reset()
            TestSupport.fillEnterprise(f[0], f[1], f[2], f[3])
            assertEquals(f.toString(), message, Accounts.toast())
            assertNull(FirebaseAuth.getInstance().currentUser)
            assertNull(Accounts.next())
        }
        assertFalse(read("companies/502222222").exists())
    }

    @Test
    fun aTaxNumberWithADotIsTakenOnlyOnce() {
        // Once the dotted form is registered, the same dotted form is refused for a second
        // account.
        TestSupport.registerEnterprise("empresa@lko.pt", "501.234.567", "Frota SA"); Accounts.signOut(); Accounts.drain()
        TestSupport.fillEnterprise("outra@lko.pt", "secret1", "501.234.567", "Outra")
        assertEquals("O NIF que introduziu já está associado a uma conta", Accounts.toast())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun enterpriseLoginLetsOnlyEnterpriseAccountsIn() {
        // A driver and an enterprise account both exist, and each login attempt below starts
        // signed out.
        TestSupport.registerDriver("ana@lko.pt", "secret1"); Accounts.signOut()
        TestSupport.registerEnterprise("empresa@lko.pt"); Accounts.signOut(); Accounts.drain()

        val asDriver = Accounts.open(EnterpriseLoginActivity::class.java)
        type(asDriver, R.id.enterpriseLoginUsername, "ana@lko.pt"); type(asDriver, R.id.enterpriseLoginPassword, "secret1")
        Accounts.click(asDriver, R.id.enterpriseLoginButton)
        // Valid driver credentials are refused with notEnterpriseAcc, and the screen neither
        // forwards nor finishes.
        assertEquals(asDriver.getString(R.string.notEnterpriseAcc), Accounts.toast())
        assertNull(Accounts.next())
        assertFalse(asDriver.isFinishing)

        Accounts.signOut()
        val login = Accounts.open(EnterpriseLoginActivity::class.java)
        type(login, R.id.enterpriseLoginUsername, "empresa@lko.pt"); type(login, R.id.enterpriseLoginPassword, "secret1")
        Accounts.click(login, R.id.enterpriseLoginButton)
        assertEquals(enterprise, Accounts.nextName())
        assertTrue(login.isFinishing)

        ShadowToast.reset()
        Accounts.signOut()
        // A wrong password on the enterprise screen shows the same failure text as the driver
        // login screen.
        val wrong = Accounts.open(EnterpriseLoginActivity::class.java)
        type(wrong, R.id.enterpriseLoginUsername, "empresa@lko.pt"); type(wrong, R.id.enterpriseLoginPassword, "wrong12")
        Accounts.click(wrong, R.id.enterpriseLoginButton)
        assertEquals("Falha no login, email ou password incorretos", Accounts.toast())
        assertNull(Accounts.next())
    }

    @Test
    fun toggleShowsAndHidesThePasswordOnTheFourForms() {
        // Each pair names a form and its password field; every form has a toggleVis view that
        // switches the field between visible and hidden password types.
        val forms = listOf(
            RegisterActivity::class.java to R.id.password,
            StartActivity::class.java to R.id.password,
            EnterpriseRegisterActivity::class.java to R.id.CompanyPassword,
            EnterpriseLoginActivity::class.java to R.id.enterpriseLoginPassword
        )
        for ((cls, field) in forms) {
            val a = Accounts.open(cls)
            val password = a.findViewById<EditText>(field)
            val toggle = a.findViewById<android.widget.ImageView>(R.id.toggleVis)
            toggle.performClick()
            // Fields start hidden, so the first click shows the password with the hide icon and
            // the second restores the hidden type with the show icon, checked through the
            // drawable's resource id.
            assertEquals(cls.simpleName, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.inputType)
            assertEquals(R.drawable.ic_hide_pwd, shadowOf(toggle.drawable).createdFromResId)
            toggle.performClick()
            assertEquals(cls.simpleName, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)
            assertEquals(R.drawable.ic_show_pwd, shadowOf(toggle.drawable).createdFromResId)
        }
    }

    @Test
    fun linksAndBackKeysBetweenTheFourScreens() {
        // goes opens a screen, runs the action and checks both the next started activity and
        // whether the screen finished; a null target means nothing started and the screen stays
        // open.
        fun <T : Activity> goes(cls: Class<T>, target: Class<*>?, act: (T) -> Unit) {
            val a = Accounts.open(cls)
            act(a); idle()
            assertEquals(cls.simpleName, target?.name, Accounts.nextName())
            assertEquals(cls.simpleName, target != null, a.isFinishing)
        }
        goes(RegisterActivity::class.java, StartActivity::class.java) { Accounts.click(it, R.id.buttonLogin) }
        goes(RegisterActivity::class.java, EnterpriseRegisterActivity::class.java) { Accounts.click(it, R.id.button_redirectToEnterpriseFromRegiser) }
        // Back on RegisterActivity, as on EnterpriseRegisterActivity below, starts nothing and
        // does not finish the screen.
        goes(RegisterActivity::class.java, null) { it.onBackPressed() }
        goes(StartActivity::class.java, EnterpriseRegisterActivity::class.java) { Accounts.click(it, R.id.button_redirectToEnterprise) }
        // Back on StartActivity starts RegisterActivity, and back on EnterpriseLoginActivity
        // starts EnterpriseRegisterActivity.
        goes(StartActivity::class.java, RegisterActivity::class.java) { it.onBackPressed() }
        goes(EnterpriseRegisterActivity::class.java, EnterpriseLoginActivity::class.java) { Accounts.click(it, R.id.buttonLogin) }
        goes(EnterpriseRegisterActivity::class.java, StartActivity::class.java) { Accounts.click(it, R.id.goBack) }
        goes(EnterpriseRegisterActivity::class.java, null) { it.onBackPressed() }
        goes(EnterpriseLoginActivity::class.java, StartActivity::class.java) { Accounts.click(it, R.id.goBack) }
        goes(EnterpriseLoginActivity::class.java, EnterpriseRegisterActivity::class.java) { it.onBackPressed() }
    }
}
