/*
 * Turns an ISO due-date string into an urgency level and a short relative label, both counted in
 * whole calendar days from the device's current date. Attended records short-circuit, and a blank
 * or unparseable date yields OK or an empty label.
 */
package com.soldarix.app.util

import com.soldarix.app.domain.model.UrgencyLevel
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object UrgencyCalculator {

    fun calculate(nextDueDateIso: String, isAttended: Boolean): UrgencyLevel {
        if (isAttended) return UrgencyLevel.ATTENDED
        if (nextDueDateIso.isBlank()) return UrgencyLevel.OK
        val dueDate = nextDueDateIso.toLocalDateOrNull() ?: return UrgencyLevel.OK
        val now = LocalDate.now()
        val daysUntil = ChronoUnit.DAYS.between(now, dueDate)
        return when {
            daysUntil < 0L  -> UrgencyLevel.OVERDUE
            // The thresholds are inclusive: 14 days away is SOON, 15 is UPCOMING and 31 is OK.
            daysUntil <= 14L -> UrgencyLevel.SOON
            daysUntil <= 30L -> UrgencyLevel.UPCOMING
            else -> UrgencyLevel.OK
        }
    }

    fun daysLabel(nextDueDateIso: String): String {
        val dueDate = nextDueDateIso.toLocalDateOrNull() ?: return ""
        val now = LocalDate.now()
        val daysUntil = ChronoUnit.DAYS.between(now, dueDate)
        return when {
            daysUntil < 0L  -> "${Math.abs(daysUntil)}d overdue"
            daysUntil == 0L -> "today"
            daysUntil == 1L -> "tomorrow"
            else -> "in ${daysUntil}d"
        }
    }
}
