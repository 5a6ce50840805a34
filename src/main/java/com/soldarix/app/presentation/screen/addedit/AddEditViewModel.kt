/*
 * Backs a screen for creating or editing a patient (owner, dog and per-service schedule) and
 * saving it together with its enabled service records. On construction it reads an optional
 * patientId from the saved state and loads either a blank form or the stored patient and records
 * into a single StateFlow of AddEditUiState. Field handlers rewrite the current Form through
 * updateForm. onSave validates the form, then in one coroutine writes the patient, its enabled
 * records (removing stored ones switched off), an optional invite and analytics before
 * switching to Saved. The state moves from Loading to Form or Error, then to Saved, and edits are
 * ignored outside Form.
 */
package com.soldarix.app.presentation.screen.addedit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.analytics.AnalyticsEvent
import com.soldarix.app.analytics.AnalyticsTracker
import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.repository.ServiceRecordRepository
import com.soldarix.app.domain.usecase.invite.SendClientInviteUseCase
import com.soldarix.app.domain.usecase.patient.GetPatientByIdUseCase
import com.soldarix.app.domain.usecase.patient.GetPatientCountUseCase
import com.soldarix.app.domain.usecase.patient.UpsertPatientUseCase
import com.soldarix.app.domain.usecase.record.UpsertServiceRecordUseCase
import com.soldarix.app.premium.FeatureFlag
import com.soldarix.app.premium.PremiumGate
import com.soldarix.app.util.calculateNextDue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class AddEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getPatientById: GetPatientByIdUseCase,
    private val upsertPatient: UpsertPatientUseCase,
    private val upsertServiceRecord: UpsertServiceRecordUseCase,
    private val serviceRecordRepository: ServiceRecordRepository,
    private val getPatientCount: GetPatientCountUseCase,
    private val sendClientInvite: SendClientInviteUseCase,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * A stored -1 is treated the same as a missing argument, so both open the form in create mode,
     * while any other value selects edit mode.
     */
    private val patientId = savedStateHandle.get<Long>("patientId")?.takeIf { it != -1L }

    private val _uiState = MutableStateFlow<AddEditUiState>(AddEditUiState.Loading)
    val uiState: StateFlow<AddEditUiState> = _uiState.asStateFlow()

    /**
     * Holds the email loaded for an existing patient and stays empty for new ones. onSave compares
     * against it so that an invite goes out only when the address is new or has changed.
     */
    private var originalEmail = ""

    init {
        loadPatient()
    }

    /**
     * Runs once from init. Create mode builds one disabled entry per ServiceType. Edit mode
     * fetches the patient and the first emission of its records flow, then merges the records by
     * type.
     */
    private fun loadPatient() {
        viewModelScope.launch {
            // With UNLIMITED_PATIENTS enabled the count is never queried. Otherwise a count of 50
            // or more sets the limit: 49 stored patients gives false, and 50 gives true.
            val isAtLimit = if (PremiumGate.isEnabled(FeatureFlag.UNLIMITED_PATIENTS)) false
                            else getPatientCount() >= 50

            if (patientId == null) {
                val serviceRecords = ServiceType.entries.map { ServiceRecordFormEntry(serviceType = it) }
                _uiState.value = AddEditUiState.Form(
                    patientId = null,
                    ownerName = "",
                    phone = "",
                    ownerEmail = "",
                    dogName = "",
                    dogBreed = "",
                    dogSex = "",
                    notes = "",
                    serviceRecords = serviceRecords,
                    isSaving = false,
                    errors = emptyMap(),
                    isAtPatientLimit = isAtLimit
                )
            } else {
                val patient = getPatientById(patientId)
                if (patient == null) {
                    // A missing patient ends in the Error state, so the form is never shown and
                    // both updateForm and onSave do nothing.
                    _uiState.value = AddEditUiState.Error("Patient not found")
                    return@launch
                }
                originalEmail = patient.ownerEmail

                // Load existing records
                val existingRecords = serviceRecordRepository.getRecordsByPatientId(patientId).first()
                // Every ServiceType gets a row. A type with a stored record is enabled and copies
                // its dates and interval; any other type stays off with a 12-month interval and
                // empty dates. If several stored records share a type, find takes the first one.
                val allRecords = ServiceType.entries.map { type ->
                    val existing = existingRecords.find { it.serviceType == type }
                    ServiceRecordFormEntry(
                        serviceType = type,
                        id = existing?.id ?: 0,
                        enabled = existing != null,
                        lastDate = existing?.lastDate ?: "",
                        intervalMonths = existing?.intervalMonths ?: 12,
                        nextDueDate = existing?.nextDueDate ?: ""
                    )
                }

                // Editing never counts against the limit, so isAtPatientLimit is set to false here
                // whatever value was computed above.
                _uiState.value = AddEditUiState.Form(
                    patientId = patient.id,
                    ownerName = patient.ownerName,
                    phone = patient.phone,
                    ownerEmail = patient.ownerEmail,
                    dogName = patient.dogName,
                    dogBreed = patient.dogBreed,
                    dogSex = patient.dogSex,
                    notes = patient.notes,
                    serviceRecords = allRecords,
                    isSaving = false,
                    errors = emptyMap(),
                    isAtPatientLimit = false
                )
            }
        }
    }

    /**
     * Each field handler replaces one property through updateForm, and nothing is trimmed or
     * validated until onSave.
     */
    fun onOwnerNameChange(value: String) = updateForm { it.copy(ownerName = value) }
    fun onPhoneChange(value: String) = updateForm { it.copy(phone = value) }
    fun onOwnerEmailChange(value: String) = updateForm { it.copy(ownerEmail = value) }
    fun onDogNameChange(value: String) = updateForm { it.copy(dogName = value) }
    fun onDogBreedChange(value: String) = updateForm { it.copy(dogBreed = value) }
    fun onDogSexChange(value: String) = updateForm { it.copy(dogSex = value) }
    fun onNotesChange(value: String) = updateForm { it.copy(notes = value) }

    fun onServiceToggle(type: ServiceType, enabled: Boolean) {
        updateForm { form ->
            val updated = form.serviceRecords.map { entry ->
                if (entry.serviceType == type) entry.copy(enabled = enabled) else entry
            }
            form.copy(serviceRecords = updated)
        }
    }

    /**
     * Changing the last date recomputes the next due date from the entry's current interval.
     * onServiceIntervalChange does the reverse, recomputing from the stored lastDate, so the two
     * inputs stay consistent.
     */
    fun onServiceLastDateChange(type: ServiceType, date: String) {
        updateForm { form ->
            val updated = form.serviceRecords.map { entry ->
                if (entry.serviceType == type) {
                    entry.copy(
                        lastDate = date,
                        nextDueDate = calculateNextDue(date, entry.intervalMonths)
                    )
                } else entry
            }
            form.copy(serviceRecords = updated)
        }
    }

    fun onServiceIntervalChange(type: ServiceType, months: Int) {
        updateForm { form ->
            val updated = form.serviceRecords.map { entry ->
                if (entry.serviceType == type) {
                    entry.copy(
                        intervalMonths = months,
                        nextDueDate = calculateNextDue(entry.lastDate, months)
                    )
                } else entry
            }
            form.copy(serviceRecords = updated)
        }
    }

    fun onSave() {
        // Only the Form state is acted on, so a tap during Loading, Error or Saved is ignored.
        val currentState = _uiState.value as? AddEditUiState.Form ?: return

        // Validate
        val errors = mutableMapOf<String, String>()
        // The checks run on untrimmed text, but isBlank makes whitespace-only input fail. For
        // example, "  " as ownerName sets "Required" under the key "ownerName".
        if (currentState.ownerName.isBlank()) errors["ownerName"] = "Required"
        if (currentState.phone.isBlank()) errors["phone"] = "Required"
        if (currentState.dogName.isBlank()) errors["dogName"] = "Required"

        if (errors.isNotEmpty()) {
            _uiState.value = currentState.copy(errors = errors)
            return
        }

        // The limit blocks only new patients, and only once field validation has passed, so field
        // errors are always reported first.
        if (currentState.isAtPatientLimit && currentState.patientId == null) {
            _uiState.value = currentState.copy(errors = mapOf("limit" to "Patient limit reached"))
            return
        }

        // isSaving is set synchronously before the coroutine starts, and any earlier errors are
        // cleared.
        _uiState.value = currentState.copy(isSaving = true, errors = emptyMap())

        viewModelScope.launch {
            try {
                val patient = Patient(
                    id = currentState.patientId ?: 0,
                    ownerName = currentState.ownerName.trim(),
                    phone = currentState.phone.trim(),
                    ownerEmail = currentState.ownerEmail.trim(),
                    dogName = currentState.dogName.trim(),
                    dogBreed = currentState.dogBreed.trim(),
                    dogSex = currentState.dogSex.trim(),
                    notes = currentState.notes.trim()
                )

                // The returned id links each record to this patient, so the records must be
                // written after this call. New patients go in with id 0 and rely on the id
                // returned here.
                val savedId = upsertPatient(patient)

                // Save service records
                currentState.serviceRecords.filter { it.enabled }.forEach { entry ->
                    val record = ServiceRecord(
                        id = entry.id,
                        patientId = savedId,
                        ownerName = patient.ownerName,
                        phone = patient.phone,
                        ownerEmail = patient.ownerEmail,
                        dogName = patient.dogName,
                        dogBreed = patient.dogBreed,
                        dogSex = patient.dogSex,
                        serviceType = entry.serviceType,
                        lastDate = entry.lastDate,
                        intervalMonths = entry.intervalMonths,
                        nextDueDate = entry.nextDueDate
                    )
                    // Only enabled entries reach this write. Each goes in with its stored record's
                    // id (0 for a new service) and a copy of the trimmed owner and dog fields.
                    upsertServiceRecord(record)
                }
                // A stored service switched off in the form is removed.
                currentState.serviceRecords.filter { !it.enabled && it.id != 0L }.forEach { entry ->
                    serviceRecordRepository.deleteRecord(entry.id)
                }

                // Send client invite if email added and changed
                if (patient.ownerEmail.isNotBlank() && patient.ownerEmail != originalEmail) {
                    // An invite failure is caught here, so the save still reaches the Saved state.
                    try {
                        sendClientInvite(
                            ownerEmail = patient.ownerEmail,
                            doctorName = "",
                            clinicName = "",
                            petName = patient.dogName
                        )
                    } catch (_: Exception) { /* non-fatal */ }
                }

                // Analytics
                analytics.track(if (currentState.patientId == null) AnalyticsEvent.PATIENT_ADDED else AnalyticsEvent.PATIENT_EDITED, patient.dogName)
                // One record_added event is sent per enabled entry, so three enabled services
                // produce three events.
                currentState.serviceRecords.filter { it.enabled }.forEach {
                    analytics.track(AnalyticsEvent.RECORD_ADDED)
                }

                _uiState.value = AddEditUiState.Saved
            } catch (e: Exception) {
                // Any other failure returns to the form exactly as it was when save started, with
                // isSaving false and no error entry added.
                _uiState.value = currentState.copy(isSaving = false)
            }
        }
    }

    /**
     * Transforms apply only while the state is Form, so handlers called during Loading, Error or
     * Saved are dropped without effect.
     */
    private fun updateForm(transform: (AddEditUiState.Form) -> AddEditUiState.Form) {
        val current = _uiState.value
        if (current is AddEditUiState.Form) {
            _uiState.value = transform(current)
        }
    }
}
