/*
 * Drives a magic-link sign-in screen through one LoginUiState flow that moves from email entry to
 * link sent to authenticated. On construction it starts collecting auth state and pre-fills any
 * stored referral code. A LoggedIn event runs a one-time restore when no patients exist locally,
 * attaches the pending referral while ignoring its failures, and then sets Authenticated. Email
 * and referral edits change state only while it is EmailEntry, and referral codes are normalised,
 * debounced and checked in a cancellable job whose result is dropped if the field has changed
 * since.
 */
package com.soldarix.app.presentation.screen.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.analytics.AnalyticsTracker
import com.soldarix.app.domain.model.AuthState
import com.soldarix.app.domain.model.ReferralCodeInfo
import com.soldarix.app.domain.repository.BackupRepository
import com.soldarix.app.domain.repository.PatientRepository
import com.soldarix.app.domain.usecase.auth.GetAuthStateUseCase
import com.soldarix.app.domain.usecase.auth.SendMagicLinkUseCase
import com.soldarix.app.domain.usecase.referral.AttachPendingReferralUseCase
import com.soldarix.app.domain.usecase.referral.GetPendingReferralCodeUseCase
import com.soldarix.app.domain.usecase.referral.SetPendingReferralCodeUseCase
import com.soldarix.app.domain.usecase.referral.ValidateReferralCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val sendMagicLink: SendMagicLinkUseCase,
    private val getAuthState: GetAuthStateUseCase,
    internal val analytics: AnalyticsTracker,
    private val backupRepository: BackupRepository,
    private val patientRepository: PatientRepository,
    private val getPendingReferralCode: GetPendingReferralCodeUseCase,
    private val setPendingReferralCode: SetPendingReferralCodeUseCase,
    private val validateReferralCode: ValidateReferralCodeUseCase,
    private val attachPendingReferral: AttachPendingReferralUseCase
) : ViewModel() {

    /**
     * Starts as an EmailEntry built with its default values.
     */
    private val _uiState = MutableStateFlow<LoginUiState>(LoginUiState.EmailEntry())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Kept so onBackToEmail can refill the field after MagicLinkSent has replaced the EmailEntry
     * state that held the email.
     */
    private var sentEmail: String = ""
    /**
     * Limits the restore to one attempt per ViewModel instance, even if the auth flow emits
     * LoggedIn more than once.
     */
    private var restoreAttempted = false
    /**
     * Holds the pending debounce and lookup so a newer code can cancel it.
     */
    private var validateJob: Job? = null

    init {
        observeAuthState()
        prefillPendingReferral()
    }

    private fun observeAuthState() {
        viewModelScope.launch {
            getAuthState().collect { state ->
                when (state) {
                    is AuthState.LoggedIn -> {
                        // Runs on every LoggedIn emission, unlike the restore, which is guarded by
                        // restoreAttempted.
                        analytics.trackLogin()
                        maybeAutoRestore()
                        // Attach any pending referral code to the account;
                        // failures are ignored so sign-in never errors because of it.
                        try {
                            attachPendingReferral()
                        } catch (_: Exception) {
                        }
                        // collect handles each emission in sequence, so this is set only after the
                        // restore and the referral attach have returned.
                        _uiState.value = LoginUiState.Authenticated
                    }
                    // Other auth states leave the screen as it is.
                    else -> {}
                }
            }
        }
    }

    /**
     * Auto-restore from cloud on first sign-in if the local DB is empty.
     * Best-effort: a failed restore must not block sign-in or surface an
     * error to the user.
     */
    private suspend fun maybeAutoRestore() {
        if (restoreAttempted) return
        restoreAttempted = true
        // The restore finishes before Authenticated closes the screen, which would cancel it.
        try {
            // Only an empty local database triggers a restore; a count of 3, for example, skips
            // it.
            if (patientRepository.getPatientCount() == 0) {
                backupRepository.restore()
            }
        } catch (_: Exception) {
            // Restore failure must not block sign-in.
        }
    }

    fun onEmailChange(email: String) {
        updateEmailEntry { it.copy(email = email, error = null) }
    }

    fun onSendMagicLink() {
        // Returns silently unless the screen is in the EmailEntry state.
        val current = (_uiState.value as? LoginUiState.EmailEntry) ?: return
        val trimmed = current.email.trim()
        if (!trimmed.contains("@") || !trimmed.contains(".")) {
            _uiState.value = current.copy(error = "Please enter a valid email")
            return
        }
        _uiState.value = current.copy(isLoading = true, error = null)
        sentEmail = trimmed

        viewModelScope.launch {
            try {
                // Persist the referral code only once it is complete.
                if (current.referralCode.length == 6) {
                    setPendingReferralCode(current.referralCode)
                }

                sendMagicLink(trimmed)
                _uiState.value = LoginUiState.MagicLinkSent
            } catch (e: Exception) {
                // Goes back to the state captured before loading, so the email and referral fields
                // are as they were at the time of the tap.
                _uiState.value = current.copy(
                    isLoading = false,
                    error = e.toUserFriendlyError()
                )
            }
        }
    }

    /** Pre-fills and validates the referral field from a stored code. */
    private fun prefillPendingReferral() {
        viewModelScope.launch {
            // Ends quietly when no code is stored.
            val code = getPendingReferralCode() ?: return@launch
            val current = (_uiState.value as? LoginUiState.EmailEntry) ?: return@launch
            // Never override something the user already typed.
            if (current.referralCode.isNotBlank()) return@launch
            _uiState.value = current.copy(referralCode = code)
            triggerValidation(code)
        }
    }

    /**
     * Normalises the referral code to uppercase without whitespace or dashes,
     * capped at six characters, then validates it after a 400 ms debounce.
     */
    fun onReferralCodeChange(raw: String) {
        // Example: " ab-c 12 3x" becomes "AB-C 12 3X", then "ABC123X" once whitespace and dashes
        // are removed, then "ABC123" after take(6).
        val normalised = raw.uppercase()
            .replace(Regex("[\\s-]"), "")
            .take(6)
        val current = (_uiState.value as? LoginUiState.EmailEntry) ?: return
        // Clears the previous result so an old referrer name or invalid flag is not shown for the
        // new text.
        _uiState.value = current.copy(
            referralCode = normalised,
            referrerName = null,
            referralInvalid = false,
            isCheckingReferral = false
        )
        triggerValidation(normalised)
    }

    private fun triggerValidation(code: String) {
        // Cancels even for short codes, so cutting "ABC123" down to "ABC12" stops the pending
        // check for the six-character code.
        validateJob?.cancel()
        if (code.length < 6) return
        validateJob = viewModelScope.launch {
            // A cancel during this wait stops the job before any lookup runs, which provides the
            // debounce.
            delay(400)
            updateEmailEntry { it.copy(isCheckingReferral = true) }
            // A failed lookup leaves the code unmarked rather than invalid.
            var isInvalid = false
            val info: ReferralCodeInfo? = try {
                // A null result marks the code invalid, while an exception leaves isInvalid false
                // with info null.
                validateReferralCode(code).also { isInvalid = it == null }
            } catch (_: Exception) {
                null
            }
            // The state may have become MagicLinkSent or Authenticated while the lookup ran.
            val current = (_uiState.value as? LoginUiState.EmailEntry) ?: return@launch
            // Ignore stale results if the field has moved on.
            if (current.referralCode != code) return@launch
            _uiState.value = current.copy(
                isCheckingReferral = false,
                referrerName = info?.referrerDisplayName,
                referralInvalid = isInvalid
            )
        }
    }

    /**
     * Does nothing outside EmailEntry, so late callbacks cannot bring the entry form back.
     */
    private fun updateEmailEntry(transform: (LoginUiState.EmailEntry) -> LoginUiState.EmailEntry) {
        val current = (_uiState.value as? LoginUiState.EmailEntry) ?: return
        _uiState.value = transform(current)
    }

    fun onBackToEmail() {
        // Builds a new EmailEntry, so referral fields and errors return to their defaults.
        _uiState.value = LoginUiState.EmailEntry(email = sentEmail)
    }

    private fun Exception.toUserFriendlyError(): String {
        // A null message becomes empty and falls through to the generic text.
        val msg = message?.lowercase() ?: ""
        return when {
            // The first matching branch wins, so "HTTP 500 server timeout" maps to the timeout
            // message because timeout is checked before 500.
            msg.contains("rate") || msg.contains("limit") || msg.contains("429") ->
                "Too many attempts. Please wait a minute and try again."
            msg.contains("timeout") || msg.contains("timed out") ->
                "Connection timed out. Check your internet and try again."
            msg.contains("network") || msg.contains("unable to resolve") || msg.contains("no address") ->
                "No internet connection. Please check your network."
            msg.contains("invalid") && msg.contains("email") ->
                "Please enter a valid email address."
            msg.contains("not found") || msg.contains("404") ->
                "Service temporarily unavailable. Please try again later."
            msg.contains("500") || msg.contains("server") ->
                "Something went wrong on our end. Please try again shortly."
            else ->
                "Unable to send login link. Please try again."
        }
    }
}
