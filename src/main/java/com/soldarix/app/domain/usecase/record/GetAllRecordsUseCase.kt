/*
 * Exposes the repository's Flow of all service records, taken from getAllRecordsWithPatient,
 * without filtering.
 */
package com.soldarix.app.domain.usecase.record

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.repository.ServiceRecordRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllRecordsUseCase @Inject constructor(
    private val serviceRecordRepository: ServiceRecordRepository,
) {
    /**
     * GetDashboardStatsUseCase builds on this Flow, so changes here alter the dashboard counts.
     */
    operator fun invoke(): Flow<List<ServiceRecord>> =
        serviceRecordRepository.getAllRecordsWithPatient()
}
