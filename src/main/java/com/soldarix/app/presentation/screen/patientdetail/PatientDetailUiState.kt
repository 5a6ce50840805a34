/*
 * Models the patient detail screen as exactly one of loading, loaded data, or a failure message,
 * so a when over it is exhaustive.
 */
package com.soldarix.app.presentation.screen.patientdetail

import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.model.ServiceRecord

sealed interface PatientDetailUiState {
    data object Loading : PatientDetailUiState

    data class Success(
        val patient: Patient,
        val records: List<ServiceRecord>,
    ) : PatientDetailUiState

    data class Error(
        val message: String,
    ) : PatientDetailUiState
}
