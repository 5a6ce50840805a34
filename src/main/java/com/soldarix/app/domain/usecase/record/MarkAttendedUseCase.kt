/*
 * Marks one record attended and stamps it with the current wall-clock time in epoch milliseconds,
 * taken at the moment of the call.
 */
package com.soldarix.app.domain.usecase.record

import com.soldarix.app.domain.repository.ServiceRecordRepository
import javax.inject.Inject

class MarkAttendedUseCase @Inject constructor(
    private val serviceRecordRepository: ServiceRecordRepository
) {
    suspend operator fun invoke(recordId: Long) {
        serviceRecordRepository.markAttended(recordId, System.currentTimeMillis())
    }
}
