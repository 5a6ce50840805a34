/*
 * Turns each list emitted by the all-records Flow into a DashboardStats with one counter per
 * urgency level. Each emission is classified against the current date, read when that list
 * arrives, and due dates are sorted into fixed day windows. Attended records, and records whose
 * due date is blank or unparsable, get their own outcomes. Each record lands in exactly one
 * bucket, so the five counters sum to the list size.
 */
package com.soldarix.app.domain.usecase.record

import com.soldarix.app.domain.model.DashboardStats
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.UrgencyLevel
import java.time.LocalDate
import java.time.format.DateTimeParseException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Calcula las estadísticas del dashboard (contadores por nivel de urgencia).
 */
class GetDashboardStatsUseCase @Inject constructor(
    private val getAllRecordsUseCase: GetAllRecordsUseCase,
) {
    operator fun invoke(): Flow<DashboardStats> =
        getAllRecordsUseCase().map { records ->
            val today = LocalDate.now()
            // The counters are local to each emission, so no totals carry over between lists.
            var overdue = 0
            var soon = 0
            var upcoming = 0
            var ok = 0
            var attended = 0

            records.forEach { record ->
                when (record.computeUrgency(today)) {
                    UrgencyLevel.OVERDUE  -> overdue++
                    UrgencyLevel.SOON     -> soon++
                    UrgencyLevel.UPCOMING -> upcoming++
                    UrgencyLevel.OK       -> ok++
                    UrgencyLevel.ATTENDED -> attended++
                }
            }

            DashboardStats(
                overdue       = overdue,
                soon          = soon,
                upcoming      = upcoming,
                ok            = ok,
                attended      = attended,
            )
        }

    private fun ServiceRecord.computeUrgency(
        today: LocalDate,
    ): UrgencyLevel {
        if (isAttended) return UrgencyLevel.ATTENDED
        // Blank or unparsable due dates count as OK, never as overdue.
        if (nextDueDate.isBlank()) return UrgencyLevel.OK
        val due = try {
            LocalDate.parse(nextDueDate)
        } catch (_: DateTimeParseException) {
            return UrgencyLevel.OK
        }
        // The checks run in order: a date due yesterday is OVERDUE, today or 10 days out is SOON,
        // 20 days is UPCOMING, and 31 days is OK.
        return when {
            due.isBefore(today)                           -> UrgencyLevel.OVERDUE
            !due.isAfter(today.plusDays(SOON_DAYS))       -> UrgencyLevel.SOON
            !due.isAfter(today.plusDays(UPCOMING_DAYS))   -> UrgencyLevel.UPCOMING
            else                                          -> UrgencyLevel.OK
        }
    }

    companion object {
        private const val SOON_DAYS = 14L
        private const val UPCOMING_DAYS = 30L
    }
}
