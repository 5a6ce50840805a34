/*
 * Turns the patient flow into screen state and narrows the list by search text without reloading.
 * Each new emission is refiltered with the latest query, and onSearch only rewrites state once a
 * Success exists.
 */
package com.soldarix.app.presentation.screen.pets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.usecase.patient.GetAllPatientsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class PetsViewModel @Inject constructor(
    private val getAllPatients: GetAllPatientsUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow<PetsUiState>(PetsUiState.Loading)
    val uiState: StateFlow<PetsUiState> = _uiState.asStateFlow()

    /**
     * Kept outside the state so a query typed while Loading still applies when the first list
     * arrives.
     */
    private var searchQuery = ""

    init {
        viewModelScope.launch {
            // A flow failure sets Error and ends collection, so later searches leave the Error
            // state unchanged.
            getAllPatients()
                .catch { e -> _uiState.value = PetsUiState.Error(e.message ?: "Unknown error") }
                .collect { patients ->
                    _uiState.value = PetsUiState.Success(
                        patients = patients,
                        filteredPatients = filterPatients(patients),
                        searchQuery = searchQuery,
                    )
                }
        }
    }

    fun onSearch(query: String) {
        searchQuery = query
        val current = _uiState.value
        if (current is PetsUiState.Success) {
            _uiState.value = current.copy(
                filteredPatients = filterPatients(current.patients),
                searchQuery = searchQuery,
            )
        }
    }

    private fun filterPatients(patients: List<Patient>): List<Patient> {
        if (searchQuery.isBlank()) return patients
        val query = searchQuery.lowercase()
        // A blank query such as "  " returns every patient; otherwise owner and dog names match
        // case-insensitively, while phone is matched as typed.
        return patients.filter {
            it.ownerName.lowercase().contains(query) ||
                it.dogName.lowercase().contains(query) ||
                it.phone.contains(query)
        }
    }
}
