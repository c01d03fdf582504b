/*
 * Seeds one driver's journeys across early March 2024, opens MainActivity and checks what
 * DailyHistoryFragment shows for a day picked on the dashboard calendar. Entries are pushed in
 * time order, each with its function and journey type. pickDay goes through the dashboard, fires
 * the calendar's date listener directly and expects the history fragment to take its place. The
 * tests then read the date, start and end times, per-function totals with their progress bars, and
 * the notes list.
 */
package com.app.lkolight

import android.view.View
import android.widget.CalendarView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.lkolight.TestSupport.idle
import com.app.lkolight.ui.dailyhistory.DailyHistoryFragment
import com.app.lkolight.ui.dashboard.DashboardFragment
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bottom bar's history item → calendar → a day's totals and notes. */
@RunWith(RobolectricTestRunner::class)
class DailyHistoryTest {
    private lateinit var main: MainActivity

    @Before
    fun openMainWithADay() {
        TestSupport.resetBackend()
        val uid = TestSupport.registerDriver()
        val journeys = FirebaseDatabase.getInstance().reference.child(uid).child("journeys")
        // Only time, function, type and note vary between entries; the other JourneyData values
        // are the same for every entry.
        fun entry(time: String, activity: Functions, type: JourneyType, note: String? = null) =
            journeys.push().setValue(JourneyData("38.7", "-9.1", time, activity, "Portugal", "AA-11-BB", type.toString(), journeyNote = note))
        // 1 March holds a shift that crosses midnight: CLOCK from 22:00, REST from 01:00, END at
        // 02:00 on 2 March.
        entry("2024-03-01 22:00:00", Functions.CLOCK, JourneyType.START)
        entry("2024-03-02 01:00:00", Functions.REST, JourneyType.UPDATE, "Pausa")
        entry("2024-03-02 02:00:00", Functions.NOFUNCTION, JourneyType.END)
        // An END on 4 March with no START before it on that day, while 3 and 6 March have no
        // entries at all.
        entry("2024-03-04 20:00:00", Functions.REST, JourneyType.END)
        // On 5 March a NOSHIFT update at 07:00 comes before the 08:00 START; the shift then runs
        // HAMMER, CLOCK, REST, CLOCK and NOSHIFT until the 16:00 END, and a new START follows at
        // 17:00.
        entry("2024-03-05 07:00:00", Functions.NOSHIFT, JourneyType.UPDATE, "antes do início")
        entry("2024-03-05 08:00:00", Functions.HAMMER, JourneyType.START)
        entry("2024-03-05 08:30:00", Functions.CLOCK, JourneyType.UPDATE, "Carga em Lisboa")
        entry("2024-03-05 12:00:00", Functions.REST, JourneyType.UPDATE)
        entry("2024-03-05 12:45:00", Functions.CLOCK, JourneyType.UPDATE)
        entry("2024-03-05 15:00:00", Functions.NOSHIFT, JourneyType.UPDATE)
        entry("2024-03-05 16:00:00", Functions.NOFUNCTION, JourneyType.END)
        entry("2024-03-05 17:00:00", Functions.CLOCK, JourneyType.START)
        // idle lets the pushed writes complete before MainActivity is built and reads them.
        idle()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /** Taps a day of the dashboard's calendar: the listener that the calendar's delegate holds. */
    private fun pickDay(year: Int, month: Int, day: Int) {
        main.findViewById<View>(R.id.navigation_dashboard).performClick()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is DashboardFragment)
        val calendar = main.findViewById<CalendarView>(R.id.calendarView)
        // The date listener sits on the calendar's private delegate, so it is reached by
        // reflection; the field is searched up the delegate's superclass chain because it may be
        // declared on a parent class.
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        val field = generateSequence<Class<*>>(delegate.javaClass) { it.superclass }
            .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == "mOnDateChangeListener" } }
        (field.apply { isAccessible = true }.get(delegate) as CalendarView.OnDateChangeListener)
            .onSelectedDayChange(calendar, year, month, day)
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is DailyHistoryFragment)
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    private fun bar(id: Int) = main.findViewById<ProgressBar>(id).progress

    @Test
    fun aDayShowsItsTimesDurationsAndNotes() {
        // Months are zero-based as CalendarView passes them, so 2 is March; the screen shows the
        // day as 5-3-2024.
        pickDay(2024, 2, 5)
        assertEquals("5-3-2024", text(R.id.showDate))
        assertEquals("2024-03-05 08:00:00", text(R.id.journeyStartTime))
        assertEquals("2024-03-05 16:00:00", text(R.id.journeyEndTime))
        // Driving is CLOCK time: 08:30–12:00 plus 12:45–15:00, that is 3h30m + 2h15m = 5h45m; each
        // bar's progress is the same total in seconds.
        assertEquals("5h 45m", text(R.id.drivingHours))
        assertEquals(5 * 3600 + 45 * 60, bar(R.id.progressBar))
        assertEquals("45m", text(R.id.restHours))
        assertEquals(45 * 60, bar(R.id.progressBarRest))
        assertEquals("30m", text(R.id.hammerHours))
        assertEquals(30 * 60, bar(R.id.progressBarHammer))
        // The hour before the START counts, its note does not; the shift after the END is left out.
        assertEquals("2h", text(R.id.availableHours))
        assertEquals(2 * 3600, bar(R.id.progressBarAvailable))

        assertEquals(View.GONE, main.findViewById<View>(R.id.noNotesInfo).visibility)
        val notes = main.findViewById<RecyclerView>(R.id.notesRv)
        // Measuring and laying out the RecyclerView makes it create its item views so the first
        // note can be read.
        notes.measure(0, 0)
        notes.layout(0, 0, 1080, 1920)
        assertEquals(1, notes.adapter!!.itemCount)
        assertEquals("Carga em Lisboa", notes.getChildAt(0).findViewById<TextView>(R.id.noteBody).text.toString())
        // The note's hour is the HH:mm part of its entry's time; only the note inside the shift is
        // listed.
        assertEquals("08:30", notes.getChildAt(0).findViewById<TextView>(R.id.noteHour).text.toString())
    }

    @Test
    fun aDayWithoutNotesShowsNoNotesInfo() {
        pickDay(2024, 2, 6)
        assertEquals("6-3-2024", text(R.id.showDate))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noNotesInfo).visibility)
        // No HAMMER entry on 6 March, so its bar stays at 0.
        assertEquals(0, bar(R.id.progressBarHammer))
    }

    @Test
    fun anEmptyDayShowsNothingAndAShiftPastMidnightCountsToItsEnd() {
        // 3 March falls between shifts: the start time shows -- and every bar is 0.
        pickDay(2024, 2, 3)
        assertEquals("--", text(R.id.journeyStartTime))
        assertEquals(listOf(0, 0, 0, 0), listOf(R.id.progressBar, R.id.progressBarRest, R.id.progressBarHammer, R.id.progressBarAvailable).map { bar(it) })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noNotesInfo).visibility)

        // Popping returns to the dashboard so pickDay can use the calendar again.
        main.supportFragmentManager.popBackStackImmediate()
        pickDay(2024, 2, 1)
        // The 1 March shift is shown under its start day up to its end on 2 March: CLOCK
        // 22:00–01:00 gives 3h and REST 01:00–02:00 gives 1h, and the Pausa note makes the notes
        // list visible.
        assertEquals("2024-03-02 02:00:00", text(R.id.journeyEndTime))
        assertEquals("3h", text(R.id.drivingHours))
        assertEquals("1h", text(R.id.restHours))
        assertEquals(View.GONE, main.findViewById<View>(R.id.noNotesInfo).visibility)
    }
}
