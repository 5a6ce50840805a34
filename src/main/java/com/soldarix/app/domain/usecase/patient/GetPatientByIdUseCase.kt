/*
 * Looks up a single patient by id through the repository.
 */
package com.soldarix.app.domain.usecase.patient

import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.repository.PatientRepository
import javax.inject.Inject

class GetPatientByIdUseCase @Inject constructor(
    private val patientRepository: PatientRepository,
) {
    /**
     * Null comes back when the repository yields no patient for the id.
     */
    suspend operator fun invoke(id: Long): Patient? = patientRepository.getPatientById(id)
}
