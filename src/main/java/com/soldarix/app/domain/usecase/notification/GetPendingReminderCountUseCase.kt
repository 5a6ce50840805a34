package com.soldarix.app.domain.usecase.notification

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.repository.ServiceRecordRepository
import java.time.LocalDate
import java.time.format.DateTimeParseException
import javax.inject.Inject

/**
 * Devuelve cuántos registros tienen un recordatorio pendiente
 * (vencido o con fecha dentro de los próximos 14 días).
 */
class GetPendingReminderCountUseCase @Inject constructor(
    private val serviceRecordRepository: ServiceRecordRepository,
) {
    suspend operator fun invoke(): Int {
        val today = LocalDate.now()
        // Cargamos los registros que vencen en los próximos 14 días o antes (OVERDUE + SOON)
        val upToDate = today.plusDays(SOON_DAYS).toString()
        // The repository filter uses an ISO string bound; the count re-checks each date, so
        // records with blank or malformed dates are excluded.
        return serviceRecordRepository.getRecordsDueUpTo(upToDate)
            .count { it.isOverdueOrSoon(today) }
    }

    private fun ServiceRecord.isOverdueOrSoon(today: LocalDate): Boolean {
        // Attended records are done, as on the dashboard, which counts neither as overdue nor soon.
        if (isAttended || nextDueDate.isBlank()) return false
        // Unparseable dates count as not pending rather than failing the whole count.
        val due = try { LocalDate.parse(nextDueDate) } catch (_: DateTimeParseException) { return false }
        // Inclusive bound: with today 2024-03-01, a due date of 2024-03-15 counts, 2024-03-16 does
        // not; all past dates count.
        return !due.isAfter(today.plusDays(SOON_DAYS))
    }

    companion object {
        private const val SOON_DAYS = 14L
    }
}
