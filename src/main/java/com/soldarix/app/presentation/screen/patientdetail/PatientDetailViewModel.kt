/*
 * Shows one patient with their service records and handles actions on them. The init block
 * collects the patient's record flow and, on each emission, re-reads the patient and publishes
 * Success or Error to uiState. Marking, unmarking and reminder updates write through use cases or
 * the repository, and the updated records come back through that same collection. Deleting removes
 * the records, then the patient, then emits on deleted.
 */
package com.soldarix.app.presentation.screen.patientdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.analytics.AnalyticsTracker
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.repository.ServiceRecordRepository
import com.soldarix.app.domain.usecase.patient.DeletePatientUseCase
import com.soldarix.app.domain.usecase.patient.GetPatientByIdUseCase
import com.soldarix.app.domain.usecase.record.MarkAttendedUseCase
import com.soldarix.app.domain.usecase.record.UnmarkAttendedUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PatientDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getPatientById: GetPatientByIdUseCase,
    private val deletePatient: DeletePatientUseCase,
    private val markAttended: MarkAttendedUseCase,
    private val unmarkAttended: UnmarkAttendedUseCase,
    private val serviceRecordRepository: ServiceRecordRepository,
    private val analytics: AnalyticsTracker,
    private val appPreferences: AppPreferences
) : ViewModel() {

    /**
     * If the argument is absent, the id falls back to 0L and every query below runs with that id.
     */
    private val patientId: Long = savedStateHandle.get<Long>("patientId") ?: 0L

    private val _uiState = MutableStateFlow<PatientDetailUiState>(PatientDetailUiState.Loading)
    val uiState: StateFlow<PatientDetailUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an emission made while nothing is collecting is dropped, so the
     * screen must be collecting before deletion finishes.
     */
    private val _deleted = MutableSharedFlow<Boolean>()
    val deleted: SharedFlow<Boolean> = _deleted.asSharedFlow()

    init {
        viewModelScope.launch {
            // The patient is fetched again on every records emission, and uiState stays Loading
            // until the first emission.
            serviceRecordRepository.getRecordsByPatientId(patientId).collect { records ->
                val patient = getPatientById(patientId)
                if (patient != null) {
                    _uiState.value = PatientDetailUiState.Success(patient, records)
                } else {
                    _uiState.value = PatientDetailUiState.Error("Patient not found")
                }
            }
        }
    }

    fun onMarkAttended(recordId: Long) {
        viewModelScope.launch {
            markAttended(recordId)
        }
    }

    fun onUnmarkAttended(recordId: Long) {
        viewModelScope.launch {
            unmarkAttended(recordId)
        }
    }

    fun onUpdateLastReminded(recordId: Long) {
        viewModelScope.launch {
            // Stores the current epoch time in milliseconds, taken when the coroutine runs.
            serviceRecordRepository.updateLastReminded(recordId, System.currentTimeMillis())
        }
    }

    fun onReminderSent(channel: String) {
        // Tracking runs synchronously before the counter increment is launched.
        analytics.track(channel)
        viewModelScope.launch {
            appPreferences.incrementMessagesSent()
        }
    }

    fun onDeletePatient() {
        viewModelScope.launch {
            serviceRecordRepository.deleteRecordsByPatientId(patientId)
            deletePatient(patientId)
            // Emitted only after both deletes return, so listeners see it after the data is gone.
            _deleted.emit(true)
        }
    }
}
