/*
 * Models the pets screen as loading, failed with a message, or showing all patients beside the
 * search-filtered subset.
 */
package com.soldarix.app.presentation.screen.pets

import com.soldarix.app.domain.model.Patient

sealed interface PetsUiState {
    data object Loading : PetsUiState
    data class Error(val message: String) : PetsUiState
    data class Success(
        val patients: List<Patient>,
        val filteredPatients: List<Patient>,
        val searchQuery: String = ""
    ) : PetsUiState
}
