/*
 * Inserts or updates a patient through the repository and returns the Long it reports.
 */
package com.soldarix.app.domain.usecase.patient

import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.repository.PatientRepository
import javax.inject.Inject

class UpsertPatientUseCase @Inject constructor(
    private val patientRepository: PatientRepository,
) {
    /**
     * The Long result is the repository's own, passed back unchanged.
     */
    suspend operator fun invoke(patient: Patient): Long = patientRepository.upsertPatient(patient)
}
