/*
 * Turns the patient stream from the use case into screen state with a text search. Each emitted
 * list becomes a fresh Success, while onSearch refilters the list already held. Both read the
 * shared searchQuery, so a query typed before the first list arrives still applies once it does.
 */
package com.soldarix.app.presentation.screen.patientlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.usecase.patient.GetAllPatientsUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

class PatientListViewModel @Inject constructor(
    private val getAllPatients: GetAllPatientsUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow<PatientListUiState>(PatientListUiState.Loading)
    val uiState: StateFlow<PatientListUiState> = _uiState.asStateFlow()

    /**
     * Kept apart from the state because onSearch only updates a Success state.
     */
    private var searchQuery = ""

    init {
        // An error ends collection, leaving the screen in Error with no later updates.
        viewModelScope.launch {
            getAllPatients()
                .catch { e ->
                    _uiState.value = PatientListUiState.Error(e.message ?: "Unknown error")
                }
                .collect { patients ->
                    updateState(patients)
                }
        }
    }

    fun onSearch(query: String) {
        searchQuery = query
        (_uiState.value as? PatientListUiState.Success)?.let { current ->
            _uiState.value = current.copy(
                filteredPatients = filterPatients(current.patients),
                searchQuery = searchQuery
            )
        }
    }

    private fun updateState(patients: List<Patient>) {
        _uiState.value = PatientListUiState.Success(
            patients = patients,
            filteredPatients = filterPatients(patients),
            searchQuery = searchQuery
        )
    }

    // Matches owner or dog name case-insensitively; the phone number is matched as typed.
    private fun filterPatients(patients: List<Patient>): List<Patient> =
        if (searchQuery.isBlank()) patients
        else {
            // For query "Rex", q is "rex", so a dog named "REX" matches; a blank query skipped
            // filtering above.
            val q = searchQuery.lowercase()
            patients.filter {
                it.ownerName.lowercase().contains(q) ||
                it.dogName.lowercase().contains(q) ||
                it.phone.contains(q)
            }
        }
}
