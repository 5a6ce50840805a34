/*
 * Returns the patient count reported by the repository, as a suspend call.
 */
package com.soldarix.app.domain.usecase.patient

import com.soldarix.app.domain.repository.PatientRepository
import javax.inject.Inject

class GetPatientCountUseCase @Inject constructor(
    private val patientRepository: PatientRepository,
) {
    suspend operator fun invoke(): Int = patientRepository.getPatientCount()
}
