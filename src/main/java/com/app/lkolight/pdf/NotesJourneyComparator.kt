/*
 * Compares two journeys by their startTime, parsed into LocalDateTime with formatterDb, so sorting
 * puts earlier starts first; text that doesn't match the pattern throws.
 */
package com.app.lkolight.pdf

import com.app.lkolight.JourneyData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class NotesJourneyComparator (private val formatterDb: DateTimeFormatter) : Comparator<JourneyData> {
    override fun compare(a: JourneyData, b: JourneyData): Int = compareValues(
        LocalDateTime.parse(a.startTime, formatterDb),
        LocalDateTime.parse(b.startTime, formatterDb)
    )
}
