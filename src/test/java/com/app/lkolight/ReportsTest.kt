/*
 * Drives MainActivity and EnterpriseActivity through the reports tab with ReportFixture's steps.
 * Each test registers a company and a driver, promotes the company when it needs to pass the trial
 * gate, picks a range with the date picker and opens a report. It then asserts chart bar values,
 * list rows, PDF text or FetchInfo's maps. The expected numbers come from ReportFixture.JOURNEYS.
 * Every test runs ReportFixture.setUp first, which sets UTC as the default zone, and restores the
 * previous zone afterwards.
 */
package com.app.lkolight

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.ReportFixture.driver
import com.app.lkolight.ReportFixture.laidOut
import com.app.lkolight.ReportFixture.lastStarted
import com.app.lkolight.ReportFixture.main
import com.app.lkolight.ReportFixture.pdfText
import com.app.lkolight.ReportFixture.pick
import com.app.lkolight.ReportFixture.promote
import com.app.lkolight.ReportFixture.promotedMain
import com.app.lkolight.ReportFixture.registerEnterprise
import com.app.lkolight.ReportFixture.reports
import com.app.lkolight.ReportFixture.tab
import com.app.lkolight.TestSupport.signIn
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.enterpriseUi.EnterpriseActivity
import com.app.lkolight.enterpriseUi.EnterpriseUsersFragment
import com.app.lkolight.objects.FetchInfo
import com.app.lkolight.ui.notifications.NotificationsFragment
import com.app.lkolight.ui.report.ReportFragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.util.TimeZone

/** The reports tab: the trial gate, the cards, and the on-screen chart, detailed and notes reports. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    private val zone = TimeZone.getDefault()

    /**
     * Runs before each test: a fresh backend, UTC as the device zone and an empty FileProvider
     * path cache.
     */
    @Before
    fun reset() = ReportFixture.setUp()

    /**
     * Also undoes the America/Sao_Paulo zone set inside cardsExpandAndThePickerFillsTheirDates.
     */
    @After
    fun restore() = TimeZone.setDefault(zone)

    /**
     * The year is fixed at 2024 and the month defaults to March, so day(4) is 2024-03-04 and
     * day(28, 2) is 2024-02-28. Dates in 2025 must be built with LocalDate.of directly.
     */
    private fun day(d: Int, m: Int = 3) = LocalDate.of(2024, m, d)

    /**
     * requireView throws if the fragment has no view yet, so this only works once the fragment is
     * shown.
     */
    private fun view(f: androidx.fragment.app.Fragment, id: Int) = f.requireView().findViewById<View>(id)

    /** label → the four sets' values (driving, rest, work, available) at that label's x. */
    private fun bars(report: ReportFragment): Map<String, List<Float>> {
        // Each label's bars are taken from its own x position in every data set, so this needs the
        // chart's data to be set already.
        val chart = report.requireView().findViewById<BarChart>(R.id.idBarChart)
        // Labels are indexed from 0, but the bars sit at x = index + 1. For labels ["2024-03-04",
        // "2024-03-05"], the bars are read at x = 1 and x = 2.
        val labels = (chart.xAxis.valueFormatter as IndexAxisValueFormatter).values
        // single throws when a set has no bar or more than one bar at that x, so every set must
        // hold exactly one bar per label. associate keeps the last entry if two labels are equal.
        return labels.withIndex().associate { (i, label) ->
            label to chart.data.dataSets.map { set -> set.values.single { it.x == i + 1f }.y }
        }
    }

    /**
     * Needs a NotificationsFragment in the container whose range was already chosen with pick.
     */
    private fun openReport(main: androidx.fragment.app.FragmentActivity, container: Int, button: Int): ReportFragment {
        val f = main.supportFragmentManager.findFragmentById(container) as NotificationsFragment
        view(f, button).performClick()
        idle()
        // The cast throws if the click did not replace the reports screen with a ReportFragment.
        return main.supportFragmentManager.findFragmentById(container) as ReportFragment
    }

    /**
     * A company that is still "trial" gets a blocking dialog on the reports tab, and again when it
     * taps any card.
     */
    @Test
    fun trialCompanyGetsTheNoPermissionDialogOnEveryCard() {
        registerEnterprise()
        driver()
        val f = reports(main())
        // Drains the intents started so far, so the next lastStarted call returns only what the
        // email button starts.
        lastStarted()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Realizar chamada", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Enviar email", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertEquals("Cancelar", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val mail = lastStarted()!!
        // The email button starts a chooser that wraps the send intent in EXTRA_INTENT. The
        // recipient is read from that inner intent.
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        val sendTo = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("suporte@empresa.example", sendTo.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertFalse(dialog.isShowing)
        // The daily card shows the dialog again instead of expanding.
        view(f, R.id.clicableLayoutDaily).performClick()
        idle()
        assertEquals(View.GONE, view(f, R.id.dayExpanded).visibility)
        val again = ShadowAlertDialog.getLatestAlertDialog()
        // The reference check proves the tap built a new dialog rather than showing the dismissed
        // one again.
        assertTrue(again !== dialog && again.isShowing)
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertFalse(again.isShowing)
    }

    /**
     * Covers the expand toggles, the accepted and rejected ranges, the files-permission link and
     * the zone handling of picked dates.
     */
    @Test
    fun cardsExpandAndThePickerFillsTheirDates() {
        val main = promotedMain()
        val f = reports(main)
        // The expand toggle is asserted without idle(), so visibility changes at once on the
        // click.
        view(f, R.id.clicableLayoutWeek).performClick()
        assertEquals(View.VISIBLE, view(f, R.id.weekExpanded).visibility)
        view(f, R.id.clicableLayoutWeek).performClick()
        assertEquals(View.GONE, view(f, R.id.weekExpanded).visibility)

        pick(f, R.id.dayExpanded, day(4), day(5))
        assertEquals("04-03-2024", f.daySelectFirst.text.toString())
        assertEquals("05-03-2024", f.daySelectSecond.text.toString())
        // The prompt is hidden once the card holds a chosen range.
        assertEquals(View.GONE, view(f, R.id.clickToSelect).visibility)

        // 32 days apart is over the maximum: a toast, and the card keeps its placeholders.
        pick(f, R.id.monthExpanded, day(1, 2), day(4))
        assertEquals(main.getString(R.string.maxDateRange), ShadowToast.getTextOfLatestToast())
        // The rejected range leaves the "De" placeholder in place of a date.
        assertEquals("De", f.monthSelectFirst.text.toString())
        // 01-02 to 03-03 spans 31 days in 2024, one day under the rejected 32, so this range is
        // accepted.
        pick(f, R.id.monthExpanded, day(1, 2), day(3))
        assertEquals("03-03-2024", f.monthSelectSecond.text.toString())

        // Clears earlier started intents so the assert below sees the settings intent from
        // filesInfo.
        lastStarted()
        view(f, R.id.filesInfo).performClick()
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, lastStarted()!!.action)

        // West of UTC the picker's UTC midnights still give the chosen days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        // In UTC-3, the picker's UTC midnight for 4 March is 21:00 on 3 March local time. The
        // assert expects 04-03 and 05-03 anyway.
        pick(f, R.id.weekExpanded, day(4), day(5))
        assertEquals("04-03-2024 05-03-2024", "${f.weekSelectFirst.text} ${f.weekSelectSecond.text}")
    }

    /**
     * Worked values for 04-03 in set order (driving, rest, work, available): driving 08-10 plus
     * 13-17 makes 6h; rest 11:30-12:00 makes 0.5h; work 10:00-11:30 makes 1.5h; available 12-13
     * makes 1h. The END at 17:00 adds to no set. On 05-03, driving 09-12 makes 3h.
     */
    @Test
    fun chartSumsDrivingRestWorkAndAvailablePerDayWeekAndMonth() {
        val main = promotedMain()
        pick(reports(main), R.id.dayExpanded, day(4), day(5))
        var report = openReport(main, R.id.nav_host_fragment, R.id.pickDayBtn)
        assertEquals("Daily Report", (view(report, R.id.showReportType) as TextView).text)
        assertEquals("04-03-2024 - 05-03-2024", (view(report, R.id.showDateRange) as TextView).text)
        assertEquals("Ana Motorista", (view(report, R.id.nameUser) as TextView).text)
        assertEquals(mapOf("2024-03-04" to listOf(6f, 0.5f, 1.5f, 1f), "2024-03-05" to listOf(3f, 0f, 0f, 0f)), bars(report))

        // ISO weeks 10 (04-03 and 05-03) and 11 (11-03); days without states add nothing.
        main.supportFragmentManager.popBackStackImmediate()
        pick(reports(main), R.id.weekExpanded, day(4), day(11))
        report = openReport(main, R.id.nav_host_fragment, R.id.pickWeekBtn)
        // Week labels are "week-year". Week 10 sums 6h + 3h = 9h of driving, and week 11 holds
        // 07-09 on 11-03, which is 2h.
        assertEquals(mapOf("10-2024" to listOf(9f, 0.5f, 1.5f, 1f), "11-2024" to listOf(2f, 0f, 0f, 0f)), bars(report))

        main.supportFragmentManager.popBackStackImmediate()
        // The range starts in February, whose only journey, the 29-02 END, adds nothing, so its
        // label holds four zeros. The labels use the upper-case month name.
        pick(reports(main), R.id.monthExpanded, day(28, 2), day(5))
        report = openReport(main, R.id.nav_host_fragment, R.id.pickMonthBtn)
        assertEquals("Monthly Report", (view(report, R.id.showReportType) as TextView).text)
        assertEquals(mapOf("FEBRUARY-2024" to listOf(0f, 0f, 0f, 0f), "MARCH-2024" to listOf(9f, 0.5f, 1.5f, 1f)), bars(report))
    }

    /**
     * Checks that daily labels run through the year change in order and that weeks follow ISO
     * numbering across it.
     */
    @Test
    fun chartBarsFollowTheCalendarAcrossNewYear() {
        val main = promotedMain()
        // Adds 2h of driving on 30-12-2024 (08-10) and 1h on 02-01-2025 (08-09) to the signed-in
        // driver's journeys.
        for ((start, activity) in listOf("2024-12-30 08:00:00" to Functions.CLOCK, "2024-12-30 10:00:00" to Functions.NOFUNCTION,
                "2025-01-02 08:00:00" to Functions.CLOCK, "2025-01-02 09:00:00" to Functions.NOFUNCTION))
            ReportFixture.ref("${TestSupport.uid()}/journeys").push().setValue(JourneyData(startTime = start, activity = activity))
        val from = day(28, 12)
        val to = LocalDate.of(2025, 1, 4)
        pick(reports(main), R.id.dayExpanded, from, to)
        var report = openReport(main, R.id.nav_host_fragment, R.id.pickDayBtn)
        // Every day from 28-12-2024 to 04-01-2025 gets a label, eight in all, even days without
        // journeys.
        assertEquals((0L..7L).map { from.plusDays(it).toString() }, bars(report).keys.toList())

        // 30-12-2024 to 05-01-2025 is ISO week 1 of 2025.
        main.supportFragmentManager.popBackStackImmediate()
        pick(reports(main), R.id.weekExpanded, from, to)
        report = openReport(main, R.id.nav_host_fragment, R.id.pickWeekBtn)
        // toList also checks the order of the weeks. 28-12 and 29-12 fall in ISO week 52 of 2024,
        // which stays at zero. Week 1 of 2025 sums 2h + 1h = 3h of driving, and its label has no
        // leading zero.
        assertEquals(listOf("52-2024" to listOf(0f, 0f, 0f, 0f), "1-2025" to listOf(3f, 0f, 0f, 0f)), bars(report).toList())
    }

    /**
     * The infringement card opens the same per-day bars as the daily card, with its own title.
     */
    @Test
    fun infringementChartShowsTheDailyBars() {
        val main = promotedMain()
        pick(reports(main), R.id.infringementExpanded, day(4), day(5))
        val report = openReport(main, R.id.nav_host_fragment, R.id.pickinfringementBtn)
        assertEquals("Infringement Report", (view(report, R.id.showReportType) as TextView).text)
        assertEquals(mapOf("2024-03-04" to listOf(6f, 0.5f, 1.5f, 1f), "2024-03-05" to listOf(3f, 0f, 0f, 0f)), bars(report))
    }

    /**
     * A ReportFragment is left open when the driver logs out. After a new login, a rest change
     * must still write its journey.
     */
    @Test
    fun aChartLeftBehindByLogoutDoesNotCrashTheNextJourneyWrite() {
        registerEnterprise()
        val uid = driver()
        // An open work journey, so the later rest button has a state to change.
        ReportFixture.ref("$uid/journeys").push().setValue(JourneyData(startTime = TestSupport.lisbon(), activity = Functions.HAMMER, journeyType = "START"))
        TestSupport.gps()
        // The controller is kept so the first activity can be taken down through pause, stop and
        // destroy after the logout.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        promote(first.get())
        pick(reports(first.get()), R.id.dayExpanded, day(4), day(5))
        openReport(first.get(), R.id.nav_host_fragment, R.id.pickDayBtn)
        tab(first.get(), R.id.navigation_settings)
        // Opens the profile and taps logout, running idle() after each click.
        for (id in listOf(R.id.profileBut, R.id.buttonLogout)) { view(first.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!, id).performClick(); idle() }
        first.pause().stop().destroy()

        signIn("driver@lko.pt")
        val again = main()
        for (id in listOf(R.id.fabLogo, R.id.fabRest)) { again.findViewById<View>(id).performClick(); idle() }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The rest change must land as a journey with journeyType UPDATE and activity REST.
        assertTrue(TestSupport.read("$uid/journeys").children.any { it.child("journeyType").value == "UPDATE" && it.child("activity").value == "REST" })
    }

    /** The company opens its driver's reports; their screen, once its first reads have answered. */
    private fun companyOpensDriver(): Pair<EnterpriseActivity, NotificationsFragment> {
        signIn("frota@lko.pt")
        val ea = Robolectric.buildActivity(EnterpriseActivity::class.java).setup().get()
        idle()
        // The second item of the company's bottom bar opens its user list.
        ea.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(1).performClick()
        idle()
        laidOut(ea.findViewById(R.id.rvUserList)).getChildAt(0).performClick()
        idle()
        return ea to ea.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_enterprises) as NotificationsFragment
    }

    /**
     * Backs out of both screens before their backend reads answer, then lets the reads arrive.
     */
    @Test
    fun backBeforeTheReadsAnswerCrashesNothing() {
        promotedMain()
        val (ea, f) = companyOpensDriver()
        pick(f, R.id.dayExpanded, day(4), day(5))
        f.pickDayBtn.performClick()
        // Only the fragment transaction is run here, not idle(), so the chart is added while its
        // reads are still pending.
        ea.supportFragmentManager.executePendingTransactions()
        // Back from the chart before its data, then from the driver's reports before their permission read.
        ea.onBackPressed()
        ea.onBackPressed()
        // The pending callbacks run now, after both fragments are gone. The test passes if the
        // activity is back at EnterpriseUsersFragment without a crash.
        idle()
        assertTrue(ea.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_enterprises) is EnterpriseUsersFragment)
    }

    /**
     * A trial company gets one prompt when it opens its driver's reports. A later write to its
     * account must not raise another.
     */
    @Test
    fun aTrialCompanyIsPromptedOnceForItsDriver() {
        val company = registerEnterprise()
        driver()
        companyOpensDriver()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        // A later change to the company's own account does not run the check again.
        TestSupport.write("$company/information/phone", "210000000")
        // The same dialog object is still the latest, so the write raised no new dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() === prompt)
    }

    /**
     * Rows come from the adapter, and a day header appears only on the first row of each day.
     */
    @Test
    fun detailedReportListsTheStatesWithDayHeaders() {
        val main = promotedMain()
        val f = reports(main)
        pick(f, R.id.detailedExpanded, day(4), day(5))
        f.pickDetailsBtn.performClick()
        idle()
        val report = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertEquals("04-03-2024 - 05-03-2024", (view(report, R.id.dataDisplay) as TextView).text)
        assertEquals("Ana Motorista", (view(report, R.id.userNameDisplay) as TextView).text)
        val rows = laidOut(view(report, R.id.rvDetailedReports) as RecyclerView)
        // itemCount counts every row, including row 4 (the 13-17 driving) and row 7, which are not
        // checked below.
        assertEquals(8, rows.adapter!!.itemCount)
        fun row(i: Int) = listOf(R.id.detailedDay, R.id.detailedState, R.id.detailedTime, R.id.detailedDuration)
            .map { rows.getChildAt(i).findViewById<TextView>(it).text.toString() }
        // The first state in range follows one from 29-02, so its day gets a header.
        assertEquals(listOf("---2024-03-04---\n", "Condução", "08:00:00 - 10:00:00", "2h"), row(0))
        // Durations drop zero parts: 90 minutes shows as "1h 30m", 30 minutes as "30m" and two
        // hours as "2h".
        assertEquals(listOf("", "Trabalho", "10:00:00 - 11:30:00", "1h 30m"), row(1))
        assertEquals(listOf("", "Descanso", "11:30:00 - 12:00:00", "30m"), row(2))
        assertEquals(listOf("", "Disponibilidade", "12:00:00 - 13:00:00", "1h"), row(3))
        // The state from 17:00 on 04-03 runs to the next START at 09:00 on 05-03, which is 16h. It
        // sits under 04-03's header, without a header of its own.
        assertEquals(listOf("", "Não discriminado", "17:00:00 - 09:00:00", "16h"), row(5))
        assertEquals(listOf("---2024-03-05---\n", "Condução", "09:00:00 - 12:00:00", "3h"), row(6))
    }

    /**
     * Of the four notes in JOURNEYS, only those dated inside 04-03..11-03 are listed, in time
     * order.
     */
    @Test
    fun notesReportKeepsOnlyTheNotesInTheRange() {
        val main = promotedMain()
        val f = reports(main)
        pick(f, R.id.notesExpanded, day(4), day(11))
        f.pickNotesBtn.performClick()
        idle()
        val report = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertEquals("Ana Motorista", (view(report, R.id.userNameDisplay) as TextView).text)
        val rows = laidOut(view(report, R.id.rvNotesReports) as RecyclerView)
        // Reads the laid-out children, which are the rows actually bound, not the adapter count.
        val notes = (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.noteHour).text.toString() + " " +
                rows.getChildAt(it).findViewById<TextView>(R.id.noteBody).text
        }
        // 29-02 ("Antes") is before the range and 12-03 ("Depois") after it.
        assertEquals(listOf("04-03-2024 10:00:00 Carga", "05-03-2024 09:00:00 Portagem"), notes)
    }

    /**
     * The company side gets the same PDF export and chart as the driver's own tab.
     */
    @Test
    fun enterpriseOpensItsDriversReportsAndPdfs() {
        promotedMain()
        val (ea, f) = companyOpensDriver()
        assertEquals("Ana Motorista", (view(f, R.id.text_Relatorios) as TextView).text)
        pick(f, R.id.dayExpanded, day(4), day(5))
        // Drains earlier intents so lastStarted returns the PDF viewer intent that the export
        // starts.
        lastStarted()
        f.requireView().findViewById<View>(R.id.dayExportar).performClick()
        idle()
        // pdfText resolves the intent's URI to a file in filesDir by its last path segment.
        val pdf = pdfText(lastStarted()!!.data!!)
        // The whole PDF text is the failure message, so a mismatch shows what was written.
        assertTrue(pdf, pdf.contains("Ana Motorista") && pdf.contains("7h 30m"))
        val report = openReport(ea, R.id.nav_host_fragment_enterprises, R.id.pickDayBtn)
        assertEquals("Ana Motorista", (view(report, R.id.nameUser) as TextView).text)
        assertEquals(listOf(6f, 0.5f, 1.5f, 1f), bars(report)["2024-03-04"])
    }

    /**
     * Runs FetchInfo on its own, without any screen. driver() leaves the driver signed in, and
     * both calls only fill their fields after idle().
     */
    @Test
    fun fetchInfoReadsTheNameAndTheDailyDurations() {
        driver()
        val info = FetchInfo()
        info.getUserName()
        // Takes dd-MM-yyyy day strings and a "Daily" mode.
        info.reportType("04-03-2024", "05-03-2024", "Daily")
        idle()
        assertEquals("Ana Motorista", info.userName)
        // The list order matches the chart sets: driving 6h, rest 30m, work 90m, available 1h.
        assertEquals(listOf(Duration.ofHours(6), Duration.ofMinutes(30), Duration.ofMinutes(90), Duration.ofHours(1)),
            info.tempFormatted["2024-03-04"])
        assertEquals(Duration.ofHours(3), info.tempFormatted["2024-03-05"]!![0])
        // Only days inside the range that have states get a key, so the 29-02 and 11-03 journeys
        // add none.
        assertEquals(setOf("2024-03-04", "2024-03-05"), info.tempFormatted.keys)
    }
}
