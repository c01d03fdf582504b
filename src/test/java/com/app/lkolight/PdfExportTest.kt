/*
 * Robolectric tests that drive a promoted driver's reports tab and the enterprise dashboard, then
 * check the PDF each export writes. Every export takes the same path: pick sets a card's date
 * range, a button click starts an intent, lastStarted returns that intent, and pdfText extracts
 * the PDF's text so its rows can be matched as strings. ReportFixture.setUp runs before each test,
 * and the JVM default time zone is put back after it, so fixture data and zone changes don't carry
 * over between tests. The dashboard test also checks that the enterprise's export only opens the
 * viewer after promote has run for the driver.
 */
package com.app.lkolight

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.ReportFixture.driver
import com.app.lkolight.ReportFixture.laidOut
import com.app.lkolight.ReportFixture.lastStarted
import com.app.lkolight.ReportFixture.main
import com.app.lkolight.ReportFixture.pdfText
import com.app.lkolight.ReportFixture.pick
import com.app.lkolight.ReportFixture.promote
import com.app.lkolight.ReportFixture.promotedMain
import com.app.lkolight.ReportFixture.ref
import com.app.lkolight.ReportFixture.registerEnterprise
import com.app.lkolight.ReportFixture.reports
import com.app.lkolight.TestSupport.signIn
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.app.lkolight.ui.notifications.NotificationsFragment
import org.junit.After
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
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/** PDF export and e-mail from the reports tab, and the enterprise dashboard's detailed PDF. */
@RunWith(RobolectricTestRunner::class)
class PdfExportTest {
    /**
     * Captured when the test instance is built, so restore can put back the default zone that a
     * test or the fixture may change.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun reset() = ReportFixture.setUp()

    @After
    fun restore() = TimeZone.setDefault(zone)

    /**
     * Builds a day in 2024, in March unless m is given; day(28, 2) is the twenty-eighth of
     * February.
     */
    private fun day(d: Int, m: Int = 3) = LocalDate.of(2024, m, d)

    /**
     * Every reports-tab test starts from the reports fragment of a MainActivity that has gone
     * through promote.
     */
    private fun promotedReports(): NotificationsFragment = reports(promotedMain())

    /** Presses a card's export button and returns the viewer intent the app starts. */
    private fun export(f: NotificationsFragment, button: Int): Intent {
        // The result is thrown away so that the intent read after the click can only come from
        // this button.
        lastStarted()
        f.requireView().findViewById<View>(button).performClick()
        // idle lets the queued database callbacks that build the PDF finish before the intent is
        // read.
        idle()
        val view = lastStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("com.google.firebase.database.provider", view.data!!.authority)
        // The read-permission flag is tested by masking, because other flags may be set on the
        // same intent.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        return view
    }

    /**
     * Keeps what follows the first "/" of the decoded last path segment, or the whole segment when
     * it has none; the result is compared with expected file names and looked up in filesDir.
     */
    private fun name(uri: Uri) = uri.lastPathSegment!!.substringAfter("/")

    @Test
    fun dailyPdfIsWrittenWithTheShiftsAndOpened() {
        val f = promotedReports()
        // Sets the daily card's range to two days, so both days' rows appear in one PDF.
        pick(f, R.id.dayExpanded, day(4), day(5))
        val uri = export(f, R.id.dayExportar).data!!
        // File names follow owner-Type-start_end with dd-MM-yyyy days.
        assertEquals("Ana Motorista-Daily-04-03-2024_05-03-2024.pdf", name(uri))
        // File.length returns 0 for a missing file, so this also proves the PDF was written to the
        // app's files directory.
        assertTrue(File(RuntimeEnvironment.getApplication().filesDir, name(uri)).length() > 0)
        val text = pdfText(uri)
        // The PDF text is the assertion message, so a failed match prints what was rendered.
        // Below, 14h 59m is 8h before the shift plus 6h 59m 59s after it, and 20h 59m is 9h plus
        // 11h 59m 59s; both are printed without seconds. Categories with no time print as 0s.
        assertTrue(text, text.contains("Relatório Diário") && text.contains("Desde 04-03-2024 Até 05-03-2024"))
        // 04-03: driving 6h, available 1h, work 1h 30m, rest 30m, total work 7h 30m, shift 08:00
        // Lisboa to 17:00 Porto; unassigned: midnight to 08:00 (the 29-02 state) and 17:00-23:59:59.
        assertTrue(text, text.contains("6h 1h 1h 30m 30m 7h 30m 08:00 17:00 Lisboa Porto") && text.contains("14h 59m"))
        // 05-03: driving 3h, shift 09:00 to 12:00; unassigned midnight to 09:00 and after 12:00.
        assertTrue(text, text.contains("05-03-2024 3h 0s 0s 0s 3h 09:00 12:00") && text.contains("20h 59m"))
    }

    @Test
    fun dailyPdfEndsAnOpenShiftAtItsFirstEndAndTodayAtNow() {
        val f = promotedReports()
        // A START late in the evening and an END after midnight make a shift that crosses into the
        // next day.
        ref("${TestSupport.uid()}/journeys").push().setValue(JourneyData(startTime = "2024-03-06 22:00:00",
            activity = Functions.CLOCK, journeyType = "START", journeyLocal = "Faro"))
        ref("${TestSupport.uid()}/journeys").push().setValue(JourneyData(startTime = "2024-03-07 02:00:00",
            activity = Functions.NOFUNCTION, journeyType = "END", journeyLocal = "Beja"))
        // idle flushes both pushes before the range is picked.
        idle()
        // The 06-03 shift ends at 02:00 in Beja, not at a later END of the range.
        pick(f, R.id.dayExpanded, day(6), day(12))
        var text = pdfText(export(f, R.id.dayExportar).data!!)
        // The row shows 22:00 to 02:00 with both places, so the END on the following day closes
        // the shift.
        assertTrue(text, text.contains("22:00 02:00 Faro Beja"))
        // A driver registered long ago (no state in range) and a range that ends today: yesterday
        // counts 24h of the last activity, today only up to now.
        val registered = TestSupport.read("${TestSupport.uid()}/journeys").children.first { it.child("startTime").value.toString() > "2025" }
        // Moving it back leaves no recorded state inside the range picked below.
        TestSupport.write("${TestSupport.uid()}/journeys/${registered.key}/startTime", "2024-03-12 09:00:00")
        val today = LocalDate.now(ZoneId.of("Europe/Lisbon"))
        // Yesterday and today are taken in the Europe/Lisbon zone, the zone every today-based
        // check in these tests uses.
        pick(f, R.id.dayExpanded, today.minusDays(1), today)
        text = pdfText(export(f, R.id.dayExportar).data!!)
        // Exactly one whole-word 1d may appear: yesterday's full 24h, while today, cut off at now,
        // stays below a day.
        assertEquals(text, 1, Regex("\\b1d\\b").findAll(text).count())
    }

    @Test
    fun everyOtherReportTypeIsExported() {
        val f = promotedReports()
        // A week that covers both fixture shift days.
        pick(f, R.id.weekExpanded, day(4), day(11))
        var text = pdfText(export(f, R.id.weekExportar).data!!)
        // 9h is 6h plus 3h of driving across the two days; 10h 30m is 7h 30m plus 3h of total
        // work.
        assertTrue(text, text.contains("Relatório Semanal") && text.contains(" 9h ") && text.contains("10h 30m"))

        // The range starts in February, so the file name spans two months while the summary shows
        // March-2024.
        pick(f, R.id.monthExpanded, day(28, 2), day(5))
        var uri = export(f, R.id.monthExportar).data!!
        assertEquals("Ana Motorista-Month-28-02-2024_05-03-2024.pdf", name(uri))
        text = pdfText(uri)
        // The monthly totals add both days: 9h of driving, and the 1h, 1h 30m and 30m that occur
        // only on the first day.
        assertTrue(text, text.contains("Relatório Mensal") && text.contains("9h 1h 1h 30m 30m") && text.contains("March-2024"))

        pick(f, R.id.infringementExpanded, day(4), day(5))
        uri = export(f, R.id.infringementExportar).data!!
        assertEquals("Ana Motorista-Infringement-04-03-2024_05-03-2024.pdf", name(uri))
        text = pdfText(uri)
        // The infringement row keeps seconds: 14h 59m 59s is 8h before the shift plus 6h 59m 59s
        // after it.
        assertTrue(text, text.contains("04-03-2024 6h 1h 1h 30m 30m 14h 59m 59s 7h 30m"))

        pick(f, R.id.detailedExpanded, day(4), day(5))
        text = pdfText(export(f, R.id.detailExportar).data!!)
        // The detailed report prints each state with its place.
        assertTrue(text, text.contains("Relatório Detalhado") && text.contains("local: Lisboa") && text.contains("local: Porto"))
        // START at 1000 km, END at 1300 km; the 10:00 work state lasts to 11:30.
        assertTrue(text, text.contains("300 km") && text.contains("1h 30m") && text.contains("11-AA-22"))

        pick(f, R.id.notesExpanded, day(4), day(11))
        text = pdfText(export(f, R.id.notesExportar).data!!)
        assertTrue(text, text.contains("Carga") && text.contains("Portagem") && text.contains("04-03-2024 10:00:00"))
        // Notes with these words must not be printed for this range.
        assertFalse(text, text.contains("Antes") || text.contains("Depois"))

        // Fiscalização has no picker: the last 15 days up to today in Lisbon.
        val today = LocalDate.now(ZoneId.of("Europe/Lisbon"))
        uri = export(f, R.id.fiscalizacaoExportar).data!!
        // Fifteen days inclusive, from today minus 14 through today, formatted with
        // ReportFixture.DAY like the other file names.
        assertEquals("Ana Motorista-fiscalizacao-${today.minusDays(14).format(ReportFixture.DAY)}_${today.format(ReportFixture.DAY)}.pdf", name(uri))
        assertTrue(pdfText(uri).contains("Relatório de Fiscalização"))
    }

    @Test
    fun reportsAreEmailedAsAttachments() {
        val f = promotedReports()
        // The same monthly range as the export, so the attachment has the same file name.
        pick(f, R.id.monthExpanded, day(28, 2), day(5))
        f.requireView().findViewById<View>(R.id.monthEnviar).performClick()
        // Pressing send only opens the address panel; the mail is sent from enviarMonth.
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.monthSendExpand).visibility)
        f.requireView().findViewById<EditText>(R.id.inputEmailMonth).setText("chefe@lko.pt")
        lastStarted()
        f.requireView().findViewById<View>(R.id.enviarMonth).performClick()
        idle()
        var chooser = lastStarted()!!
        // The ACTION_SEND intent is wrapped in a chooser and read back from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        var send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // single throws unless exactly one recipient, the typed address, is set.
        assertEquals("chefe@lko.pt", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Ficheiro mensal do condutor Ana Motorista", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Segue em anexo o relatório mensal, entre 28-02-2024 e 05-03-2024, do utilizador Ana Motorista",
            send.getStringExtra(Intent.EXTRA_TEXT))
        // The attachment is the PDF the export writes, read back through its URI.
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("Ana Motorista-Month-28-02-2024_05-03-2024.pdf", name(stream))
        assertTrue(pdfText(stream).contains("Relatório Mensal"))

        // The fiscalização e-mail needs an address: an empty field sends nothing.
        f.requireView().findViewById<View>(R.id.enviarfiscalizacao).performClick()
        idle()
        // With the fiscalização address field empty, no intent is started.
        assertNull(lastStarted())
        f.requireView().findViewById<EditText>(R.id.inputEmailfiscalizacao).setText("gnr@lko.pt")
        f.requireView().findViewById<View>(R.id.enviarfiscalizacao).performClick()
        idle()
        chooser = lastStarted()!!
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
        assertEquals("gnr@lko.pt", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Ficheiro de fiscalização do condutor Ana Motorista", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the prefix is checked, because the rest of the name holds dates relative to today.
        assertTrue(name(send.getParcelableExtra(Intent.EXTRA_STREAM)!!).startsWith("Ana Motorista-fiscalizacao-"))
    }

    @Test
    fun dashboardExportsTheDriversDetailedPdfOnlyPastTheGate() {
        // Sets up the enterprise account and a driver; id is the driver's uid, used as the
        // database path below.
        registerEnterprise()
        val id = driver()
        val yesterday = LocalDate.now(ZoneId.of("Europe/Lisbon")).minusDays(1)
        // One START yesterday in Lisbon time, with a place and a km reading.
        ref("$id/journeys").push().setValue(JourneyData(startTime = "$yesterday 08:00:00", activity = Functions.CLOCK,
            journeyType = "START", journeyLocal = "Braga", journeyKmInput = "2000"))
        idle()
        // Signs in as the enterprise, opens a fresh dashboard and presses the button on the first
        // row; lastStarted is cleared first, so any intent read afterwards comes from this press.
        fun pressRow(): EnterpriseActivity {
            signIn("frota@lko.pt")
            val ea = Robolectric.buildActivity(EnterpriseActivity::class.java).setup().get()
            idle()
            lastStarted()
            // laidOut lays out the RecyclerView so that row 0 exists as a child view.
            laidOut(ea.findViewById<RecyclerView>(R.id.rvEnterpriseDashboard)).getChildAt(0)
                .findViewById<View>(R.id.button).performClick()
            idle()
            return ea
        }
        pressRow()
        // Before promote, the press shows an alert dialog and starts no viewer.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertNull(lastStarted())

        // Signs in as the driver to run promote on its MainActivity; pressRow then signs in as the
        // enterprise again.
        signIn("driver@lko.pt")
        promote(main())
        pressRow()
        val view = lastStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // Derived from yesterday rather than from a second now() call, so both dates come from the
        // same clock reading.
        val today = yesterday.plusDays(1)
        assertEquals("Ana Motorista-Detailed-${yesterday.format(ReportFixture.DAY)}_${today.format(ReportFixture.DAY)}.pdf",
            name(view.data!!))
        val text = pdfText(view.data!!)
        // The PDF carries the driver's name and the place given on the START.
        assertTrue(text, text.contains("Ana Motorista") && text.contains("Relatório Detalhado") && text.contains("local: Braga"))
    }
}
