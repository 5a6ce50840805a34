/*
 * Saves a service record through the repository's upsertRecord and returns the Long that the call
 * yields unchanged.
 */
package com.soldarix.app.domain.usecase.record

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.repository.ServiceRecordRepository
import javax.inject.Inject

class UpsertServiceRecordUseCase @Inject constructor(
    private val serviceRecordRepository: ServiceRecordRepository
) {
    suspend operator fun invoke(record: ServiceRecord): Long =
        serviceRecordRepository.upsertRecord(record)
}
