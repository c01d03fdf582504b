/*
 * Orders values by journey start time, parsed with the given formatter, earliest first. Each value
 * must be a JourneyData whose startTime the formatter parses, or the cast or parse throws.
 */
package com.app.lkolight.pdf

import com.app.lkolight.JourneyData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.comparisons.compareValues

class PdfServiceJourneyStartComparator<T>(private val formatter: DateTimeFormatter) :
    Comparator<T> {
    override fun compare(firstJourney: T, secondJourney: T): Int {
        return compareValues(
            LocalDateTime.parse(
                (firstJourney as JourneyData).startTime,
                formatter
            ),
            LocalDateTime.parse(
                (secondJourney as JourneyData).startTime,
                formatter
            )
        )
    }
}
