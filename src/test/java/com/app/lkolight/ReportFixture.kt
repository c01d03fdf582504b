package com.app.lkolight

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.Functions.CLOCK
import com.app.lkolight.Functions.HAMMER
import com.app.lkolight.Functions.NOFUNCTION
import com.app.lkolight.Functions.NOSHIFT
import com.app.lkolight.Functions.REST
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.TestSupport.type
import com.app.lkolight.ui.notifications.NotificationsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/** Test data and user steps shared by the report tests. */
object ReportFixture {
    const val TAX = "509111222"
    val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

    private fun j(start: String, activity: Functions, type: String? = null, note: String? = null,
                  local: String? = null, km: String? = null) =
        JourneyData(startTime = start, activity = activity, journeyType = type, journeyNote = note,
            journeyLocal = local, journeyKmInput = km, licensePlate = "11-AA-22", deliveringFor = "Cliente X")

    /**
     * 04-03-2024 (Mon): driving 08-10 and 13-17 (6h), work 1h30, rest 30m, available 1h, shift
     * 08:00 Lisboa to 17:00 Porto. 05-03: driving 09-12. 11-03 (next ISO week): driving 07-09.
     * A 29-02 note lies before the ranges used and a 12-03 note after them.
     */
    val JOURNEYS = listOf(
        j("2024-02-29 10:00:00", NOFUNCTION, "END", note = "Antes"),
        j("2024-03-04 08:00:00", CLOCK, "START", local = "Lisboa", km = "1000"),
        j("2024-03-04 10:00:00", HAMMER, note = "Carga"),
        j("2024-03-04 11:30:00", REST),
        j("2024-03-04 12:00:00", NOSHIFT),
        j("2024-03-04 13:00:00", CLOCK),
        j("2024-03-04 17:00:00", NOFUNCTION, "END", local = "Porto", km = "1300"),
        j("2024-03-05 09:00:00", CLOCK, "START", note = "Portagem"),
        j("2024-03-05 12:00:00", NOFUNCTION, "END"),
        j("2024-03-11 07:00:00", CLOCK, "START"),
        j("2024-03-11 09:00:00", NOFUNCTION, "END"),
        j("2024-03-12 08:00:00", NOFUNCTION, "END", note = "Depois")
    )

    /**
     * Per-test setup: a fresh backend, UTC as the device zone (the picker gives UTC midnights,
     * which the app formats in the device zone), and FileProvider's static path cache dropped,
     * since each test gets a new files directory.
     */
    fun setUp() {
        TestSupport.resetBackend()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** The last activity the app started (earlier ones, such as permission requests, are skipped). */
    fun lastStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var last: Intent? = null
        while (true) last = app.nextStartedActivity ?: return last
    }

    /** The text of the PDF file an ACTION_VIEW or ACTION_SEND intent points at, read back with iText. */
    fun pdfText(uri: Uri): String {
        val file = File(RuntimeEnvironment.getApplication().filesDir, uri.lastPathSegment!!)
        val reader = PdfReader(file.path)
        val text = (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }
        reader.close()
        return text
    }

    fun ref(path: String) = FirebaseDatabase.getInstance().getReference(path)

    /** Registers a company account through EnterpriseRegisterActivity; its company starts as "trial". */
    fun registerEnterprise(email: String = "frota@lko.pt", tax: String = TAX): String {
        FirebaseAuth.getInstance().signOut()
        return TestSupport.registerEnterprise(email, tax)
    }

    /**
     * Registers a driver through the app, then writes test data: the company it works for, the
     * admin flag of the rules, and JOURNEYS in the app's JourneyData form.
     */
    fun driver(email: String = "driver@lko.pt", tax: String? = TAX): String {
        FirebaseAuth.getInstance().signOut()
        val id = TestSupport.registerDriver(email = email)
        val info = ref("$id/information")
        if (tax != null) info.child("CompanyTaxNumber").setValue(tax)
        info.child("adminAccount").setValue(true)
        JOURNEYS.forEach { ref("$id/journeys").push().setValue(it) }
        idle()
        return id
    }

    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    fun tab(main: MainActivity, item: Int) {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
        idle()
    }

    fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv
    }

    /** Promotes the company to "cliente" through Settings → Admin → SelectedEnterprise, as the admin does. */
    fun promote(main: MainActivity, tax: String = TAX) {
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.adminAccess).performClick()
        idle()
        val rows = laidOut(main.findViewById(R.id.rvUsers))
        rows.getChildAt(0).performClick()
        idle()
        main.findViewById<View>(R.id.accountPriveligies).performClick()
        main.findViewById<View>(R.id.confirmAccountType).performClick()
        idle()
        assertEquals("cliente", TestSupport.read("companies/$tax/enterpriseClientType").value)
    }

    /** A trial company and its driver, registered through the app; MainActivity once the company is promoted. */
    fun promotedMain(): MainActivity {
        registerEnterprise()
        driver()
        return main().also { promote(it) }
    }

    fun reports(main: MainActivity): NotificationsFragment {
        tab(main, R.id.navigation_notifications)
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NotificationsFragment
    }

    fun utc(d: LocalDate) = d.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    /** Taps a card's expanded area and confirms the range in the MaterialDatePicker it opens. */
    @Suppress("UNCHECKED_CAST")
    fun pick(f: NotificationsFragment, expanded: Int, from: LocalDate, to: LocalDate) {
        f.requireView().findViewById<View>(expanded).performClick()
        idle()
        val picker = f.parentFragmentManager.findFragmentByTag("date_range_picker") as MaterialDatePicker<*>
        val field = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }
        (field.get(picker) as DateSelector<Pair<Long, Long>>).setSelection(Pair(utc(from), utc(to)))
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
    }
}
