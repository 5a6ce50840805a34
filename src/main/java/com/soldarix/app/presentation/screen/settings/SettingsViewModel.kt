/*
 * Holds the settings screen's state in one SettingsUiState StateFlow, plus a separate loggedOut
 * flag, and every change replaces the state with a copy of the current value. On creation it sets
 * the app version at once, then starts separate coroutines that load the paid-license flag, the
 * backup sign-in status with the last backup time, and the stored notification time. Backup,
 * restore, CSV import and referral entry each run in viewModelScope and turn their outcome into a
 * message field. That message stays in state until the screen calls the matching clear method.
 */
package com.soldarix.app.presentation.screen.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.analytics.AnalyticsEvent
import com.soldarix.app.analytics.AnalyticsTracker
import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.model.ReferralAttachResult
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.repository.BackupRepository
import com.soldarix.app.domain.repository.BackupResult
import com.soldarix.app.domain.repository.PatientRepository
import com.soldarix.app.domain.usecase.auth.LogoutUseCase
import com.soldarix.app.domain.usecase.license.CheckLicenseUseCase
import com.soldarix.app.domain.usecase.patient.UpsertPatientUseCase
import com.soldarix.app.domain.usecase.record.UpsertServiceRecordUseCase
import com.soldarix.app.domain.usecase.referral.AttachPendingReferralUseCase
import com.soldarix.app.domain.usecase.referral.SetPendingReferralCodeUseCase
import com.soldarix.app.domain.usecase.referral.ValidateReferralCodeUseCase
import com.soldarix.app.update.CURRENT_APP_VERSION
import com.soldarix.app.util.CsvImporter
import com.soldarix.app.data.local.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Most actions return at once and do their work in viewModelScope, so unfinished coroutines are
 * cancelled when the view model is cleared.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val upsertPatient: UpsertPatientUseCase,
    private val upsertServiceRecord: UpsertServiceRecordUseCase,
    private val patientRepository: PatientRepository,
    private val analytics: AnalyticsTracker,
    private val logoutUseCase: LogoutUseCase,
    private val checkLicense: CheckLicenseUseCase,
    private val backupRepository: BackupRepository,
    private val setPendingReferralCode: SetPendingReferralCodeUseCase,
    private val validateReferralCode: ValidateReferralCodeUseCase,
    private val attachPendingReferral: AttachPendingReferralUseCase,
    private val appPreferences: AppPreferences
) : ViewModel() {

    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /**
     * Only ever set to true here, so the screen can treat it as a one-way signal that logout has
     * finished.
     */
    private val _loggedOut = MutableStateFlow(false)
    val loggedOut: StateFlow<Boolean> = _loggedOut.asStateFlow()

    init {
        // This is set synchronously before any coroutine is launched, so the first state the
        // screen collects already has the version.
        _uiState.value = _uiState.value.copy(appVersion = CURRENT_APP_VERSION)
        // License errors are swallowed, leaving isPro at its default from SettingsUiState.
        viewModelScope.launch {
            try {
                val license = checkLicense()
                _uiState.value = _uiState.value.copy(isPro = license.isPaid)
            } catch (_: Exception) { }
        }
        // This launches its own coroutine, so the backup status loads without waiting for the
        // license check above.
        refreshBackupState()
        viewModelScope.launch {
            // first() reads only the currently stored time and then stops collecting, so later
            // changes go through onNotificationTimeChange, which updates the state itself.
            val (hour, minute) = appPreferences.notificationTime.first()
            _uiState.value = _uiState.value.copy(notificationHour = hour, notificationMinute = minute)
        }
    }

    private fun refreshBackupState() {
        viewModelScope.launch {
            // Read before the copy, so a change made while they load is not overwritten.
            val isLoggedIn = backupRepository.isLoggedIn()
            val lastBackupAt = backupRepository.getLastBackupAt()
            _uiState.value = _uiState.value.copy(isLoggedIn = isLoggedIn, lastBackupAt = lastBackupAt)
        }
    }

    fun onBackupNow() {
        // This guard stops a double tap from starting a second backup: while isBackingUp is true,
        // the call returns without launching anything.
        if (_uiState.value.isBackingUp) return
        _uiState.value = _uiState.value.copy(isBackingUp = true)
        viewModelScope.launch {
            val message = when (val result = backupRepository.backupNow()) {
                is BackupResult.Success -> {
                    "Backed up ${result.patients} patients and ${result.records} records"
                }
                is BackupResult.NotLoggedIn -> "Sign in to back up your records"
                is BackupResult.Error -> "Backup failed: ${result.message}"
            }
            // The last backup time is read again after every result, failures included, so the
            // screen shows whatever time the repository now holds.
            val lastBackupAt = backupRepository.getLastBackupAt()
            _uiState.value = _uiState.value.copy(
                isBackingUp = false,
                backupMessage = message,
                lastBackupAt = lastBackupAt
            )
        }
    }

    fun onRestore() {
        if (_uiState.value.isRestoring) return
        _uiState.value = _uiState.value.copy(isRestoring = true)
        viewModelScope.launch {
            val message = when (val result = backupRepository.restore()) {
                is BackupResult.Success -> {
                    "Restored ${result.patients} patients and ${result.records} records"
                }
                is BackupResult.NotLoggedIn -> "Sign in to restore your records"
                is BackupResult.Error -> "Restore failed: ${result.message}"
            }
            // Restore reports through the same backupMessage field as backup, so
            // clearBackupMessage serves both, and it leaves lastBackupAt unchanged.
            _uiState.value = _uiState.value.copy(isRestoring = false, backupMessage = message)
        }
    }

    /**
     * The screen calls this after it shows the message, so the same text is not shown again on the
     * next state emission.
     */
    fun clearBackupMessage() {
        _uiState.value = _uiState.value.copy(backupMessage = null)
    }

    fun onNotificationTimeChange(hour: Int, minute: Int) {
        // The state is updated first so the picker reflects the choice at once, and saving to
        // preferences follows in a coroutine with no range check on hour or minute.
        _uiState.value = _uiState.value.copy(
            notificationHour = hour,
            notificationMinute = minute
        )
        viewModelScope.launch { appPreferences.setNotificationTime(hour, minute) }
    }

    fun onLeadDaysChange(days: Int) {
        // leadDays lives only in this state and is not written to preferences here, so it resets
        // when the view model is recreated.
        _uiState.value = _uiState.value.copy(leadDays = days)
    }

    fun onImportCsv(context: Context, uri: Uri) {
        // An earlier message is cleared when a new import starts, but unlike backup there is no
        // busy guard, so a second call starts another import.
        _uiState.value = _uiState.value.copy(isImporting = true, importMessage = null)
        viewModelScope.launch {
            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                // If the provider returns no stream, an empty string goes through parse like any
                // other text, and use closes the stream after reading.
                val csvText = inputStream?.use { it.bufferedReader().readText() } ?: ""

                val result = CsvImporter.parse(csvText)

                // Rows are saved one at a time, so an exception partway through leaves the earlier
                // rows saved and sends control to the catch block below.
                for (record in result.records) {
                    // Find or create patient
                    val existingPatient = patientRepository.getPatientByOwnerAndPhone(
                        record.ownerName,
                        record.phone
                    )
                    // A patient is reused when owner name and phone match. Otherwise the id
                    // returned by upsertPatient is used, and because the lookup runs again for
                    // each row, a later row with the same owner and phone can find the patient an
                    // earlier row created.
                    val patientId = existingPatient?.id ?: upsertPatient(
                        Patient(
                            ownerName = record.ownerName,
                            phone = record.phone,
                            dogName = record.dogName,
                            dogBreed = record.dogBreed,
                            dogSex = record.dogSex,
                            notes = record.notes
                        )
                    )

                    // Create service record
                    upsertServiceRecord(
                        ServiceRecord(
                            patientId = patientId,
                            ownerName = record.ownerName,
                            phone = record.phone,
                            dogName = record.dogName,
                            dogBreed = record.dogBreed,
                            dogSex = record.dogSex,
                            serviceType = record.serviceType,
                            lastDate = record.lastDate,
                            intervalMonths = record.intervalMonths,
                            nextDueDate = record.nextDueDate
                        )
                    )
                }

                // This event is tracked only when every row has been processed without an
                // exception.
                analytics.track(AnalyticsEvent.CSV_IMPORTED, "${result.records.size} records")

                _uiState.value = _uiState.value.copy(
                    isImporting = false,
                    importMessage = "Imported ${result.records.size} records, skipped ${result.skippedRows}"
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isImporting = false,
                    importMessage = "Import failed: ${e.message}"
                )
            }
        }
    }

    fun clearImportMessage() {
        _uiState.value = _uiState.value.copy(importMessage = null)
    }

    /**
     * Validates a referral code, stores it as pending and tries to attach it.
     * If any step fails, the entered code is still kept as pending so it can
     * apply later.
     */
    fun onEnterReferralCode(code: String) {
        viewModelScope.launch {
            // The try block is an expression, so each branch, the catch included, produces the
            // message that is written once at the end.
            val message = try {
                val valid = validateReferralCode(code)
                when {
                    // A null result from validation means the code was not recognised, and in this
                    // branch nothing is stored as pending.
                    valid == null -> "Code not recognised — check it and try again"
                    else -> {
                        // The code returned by validation is stored, not the raw input, so the
                        // attach step works with that form.
                        setPendingReferralCode(valid.code)
                        when (val result = attachPendingReferral()) {
                            is ReferralAttachResult.Attached ->
                                "Referral applied — referred by ${valid.referrerDisplayName}"
                            ReferralAttachResult.NotAuthenticated ->
                                "Code saved — it will apply when you sign in"
                            ReferralAttachResult.AlreadyAttached ->
                                "A referral is already linked to this account"
                            ReferralAttachResult.AlreadyPaid ->
                                "Referrals can only be added before your first payment"
                            ReferralAttachResult.SelfReferral ->
                                "You can't use your own referral code"
                            else -> "Couldn't apply the code. Please try again."
                        }
                    }
                }
            } catch (_: Exception) {
                // Offline: keep the code as pending.
                setPendingReferralCode(code)
                "No connection — code saved, it will apply once you're online"
            }
            _uiState.value = _uiState.value.copy(referralMessage = message)
        }
    }

    fun clearReferralMessage() {
        _uiState.value = _uiState.value.copy(referralMessage = null)
    }

    fun onLogout() {
        viewModelScope.launch {
            try {
                // Any exception from logout is ignored, so the flag below is always set once this
                // call finishes or fails.
                logoutUseCase()
            } catch (_: Exception) {
                // Mark as logged out regardless
            }
            _loggedOut.value = true
        }
    }
}
