/*
 * Fetches the records due on the current local date by passing that date to the repository as ISO
 * yyyy-MM-dd text, so stored due dates must use the same format to match.
 */
package com.soldarix.app.domain.usecase.record

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.repository.ServiceRecordRepository
import java.time.LocalDate
import javax.inject.Inject

class GetRecordsDueTodayUseCase @Inject constructor(
    private val serviceRecordRepository: ServiceRecordRepository
) {
    suspend operator fun invoke(): List<ServiceRecord> {
        val today = LocalDate.now().toString() // "yyyy-MM-dd"
        return serviceRecordRepository.getRecordsDueOn(today)
    }
}
