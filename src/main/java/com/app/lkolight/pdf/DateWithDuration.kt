package com.app.lkolight.pdf

import java.time.Duration

/**
 * One report row: a date (or week/month label) with its durations in the order the report
 * columns use. A data class, so indexOf finds rows by value.
 */
data class DateWithDuration(
    val date: String,
    val durationList: ArrayList<Duration>?
)
