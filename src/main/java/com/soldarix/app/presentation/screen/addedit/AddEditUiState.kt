package com.soldarix.app.presentation.screen.addedit

/**
 * Loading until the patient (or a blank form) is ready; Form holds every field of the screen,
 * errors keyed by field name ("ownerName", "phone", "dogName", or "limit").
 */
sealed interface AddEditUiState {
    data object Loading : AddEditUiState

    data class Form(
        val patientId: Long?,
        val ownerName: String,
        val phone: String,
        val ownerEmail: String,
        val dogName: String,
        val dogBreed: String,
        val dogSex: String,
        val notes: String,
        val serviceRecords: List<ServiceRecordFormEntry>,
        val isSaving: Boolean,
        val errors: Map<String, String>,
        val isAtPatientLimit: Boolean,
    ) : AddEditUiState

    data object Saved : AddEditUiState

    data class Error(val message: String) : AddEditUiState
}
