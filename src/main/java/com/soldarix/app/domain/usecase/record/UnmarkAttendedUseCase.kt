/*
 * Clears the attended state of one record by id, delegating directly to the repository's
 * unmarkAttended without any checks.
 */
package com.soldarix.app.domain.usecase.record

import com.soldarix.app.domain.repository.ServiceRecordRepository
import javax.inject.Inject

class UnmarkAttendedUseCase @Inject constructor(
    private val serviceRecordRepository: ServiceRecordRepository
) {
    suspend operator fun invoke(recordId: Long) {
        serviceRecordRepository.unmarkAttended(recordId)
    }
}
