/*
 * Exposes the repository's stream of all patients as a Flow.
 */
package com.soldarix.app.domain.usecase.patient

import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.repository.PatientRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllPatientsUseCase @Inject constructor(
    private val patientRepository: PatientRepository,
) {
    /**
     * Not suspending; it hands back the repository's Flow as is, for callers to collect.
     */
    operator fun invoke(): Flow<List<Patient>> = patientRepository.getAllPatients()
}
