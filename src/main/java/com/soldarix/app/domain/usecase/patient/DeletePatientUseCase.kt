/*
 * Deletes a patient by id through the repository.
 */
package com.soldarix.app.domain.usecase.patient

import com.soldarix.app.domain.repository.PatientRepository
import javax.inject.Inject

class DeletePatientUseCase @Inject constructor(
    private val patientRepository: PatientRepository,
) {
    /**
     * Returns nothing; the id is passed straight through.
     */
    suspend operator fun invoke(id: Long) {
        patientRepository.deletePatient(id)
    }
}
