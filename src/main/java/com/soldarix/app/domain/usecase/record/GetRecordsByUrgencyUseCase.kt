/*
 * Narrows the full record stream from GetAllRecordsUseCase to records whose computed urgency
 * equals the requested level. Each emission is filtered again against the current date, so a
 * record can change level from one day to the next without being edited.
 */
package com.soldarix.app.domain.usecase.record

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.domain.repository.ServiceRecordRepository
import java.time.LocalDate
import java.time.format.DateTimeParseException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetRecordsByUrgencyUseCase @Inject constructor(
    private val serviceRecordRepository: ServiceRecordRepository,
    private val getAllRecordsUseCase: GetAllRecordsUseCase
) {
    operator fun invoke(level: UrgencyLevel): Flow<List<ServiceRecord>> =
        getAllRecordsUseCase().map { records ->
            records.filter { it.resolveUrgency() == level }
        }

    /**
     * Attended status outranks any date. A blank or unparseable nextDueDate counts as OK rather
     * than failing the whole list.
     */
    private fun ServiceRecord.resolveUrgency(): UrgencyLevel {
        if (isAttended) return UrgencyLevel.ATTENDED
        if (nextDueDate.isBlank()) return UrgencyLevel.OK
        val due = try {
            LocalDate.parse(nextDueDate)
        } catch (e: DateTimeParseException) {
            return UrgencyLevel.OK
        }
        val today = LocalDate.now()
        val daysUntilDue = due.toEpochDay() - today.toEpochDay()
        // A due date 10 days ahead is not below 0 and is within 14, so it is SOON. At 20 days it
        // is UPCOMING, at 31 it is OK, and yesterday gives OVERDUE.
        return when {
            daysUntilDue < 0 -> UrgencyLevel.OVERDUE
            daysUntilDue <= SOON_DAYS -> UrgencyLevel.SOON
            daysUntilDue <= UPCOMING_DAYS -> UrgencyLevel.UPCOMING
            else -> UrgencyLevel.OK
        }
    }

    companion object {
        private const val SOON_DAYS = 14L
        private const val UPCOMING_DAYS = 30L
    }
}
