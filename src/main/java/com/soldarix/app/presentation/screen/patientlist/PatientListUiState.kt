/*
 * Represents the patient list screen as loading, failed with a message, or loaded with every
 * patient plus the subset matching the query.
 */
package com.soldarix.app.presentation.screen.patientlist

import com.soldarix.app.domain.model.Patient

sealed interface PatientListUiState {
    data object Loading : PatientListUiState
    data class Error(val message: String) : PatientListUiState
    data class Success(
        val patients: List<Patient>,
        val filteredPatients: List<Patient>,
        val searchQuery: String
    ) : PatientListUiState
}
