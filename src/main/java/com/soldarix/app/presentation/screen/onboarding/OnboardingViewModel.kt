/*
 * Drives the onboarding screen: it normalizes a typed referral code, checks full six-character
 * codes after a 400 ms debounce, and publishes every change through one StateFlow. On start it
 * fills the field from a stored pending code, but only while the field is still blank. Each new
 * input cancels the previous check, and a result is applied only if the code has not changed in
 * the meantime. onFinish saves a complete code as pending, marks onboarding complete, and then
 * sets finished.
 */
package com.soldarix.app.presentation.screen.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.usecase.referral.SetPendingReferralCodeUseCase
import com.soldarix.app.domain.usecase.referral.ValidateReferralCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Onboarding holatini belgilash:
 *  - 6-belgili referal kodni olish va local'ga saqlash
 *  - Kod bilan refer'chi nomini preview qilish
 */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val setPendingReferralCode: SetPendingReferralCodeUseCase,
    private val validateReferralCode: ValidateReferralCodeUseCase,
    private val appPreferences: AppPreferences
) : ViewModel() {

    private val _uiState = MutableStateFlow(OnboardingUiState())
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    private var validateJob: Job? = null

    init {
        // Pending referal kod bo'lsa — input'da pre-fill qilamiz
        viewModelScope.launch {
            appPreferences.pendingReferralCodeFlow.collect { pending ->
                if (!pending.isNullOrBlank() && _uiState.value.referralCode.isBlank()) {
                    _uiState.value = _uiState.value.copy(referralCode = pending)
                    triggerValidation(pending)
                }
            }
        }
    }

    fun onReferralCodeChange(raw: String) {
        // Normalize: katta harf, bo'shliq va tirelar olib tashlanadi, max 6 belgi
        val normalized = raw.uppercase().replace(Regex("[\\s-]"), "").take(6)
        // Clears the old preview and flags before the new check, so a stale referrer name is never
        // shown for an edited code; for example, "ab-12 cd" normalizes to "AB12CD".
        _uiState.value = _uiState.value.copy(referralCode = normalized, referrerName = null, referralInvalid = false, isCheckingReferral = false)
        triggerValidation(normalized)
    }

    private fun triggerValidation(code: String) {
        validateJob?.cancel()
        // Shorter codes only cancel the pending job, and no check runs.
        if (code.length < 6) return
        validateJob = viewModelScope.launch {
            delay(400)     // debounce
            _uiState.value = _uiState.value.copy(isCheckingReferral = true)
            // Xatolikda kod noto'g'ri deb belgilanmaydi
            var invalid = false
            // Only a null result counts as invalid, while a thrown exception just leaves the
            // referrer name empty.
            val info = try {
                validateReferralCode(code).also { invalid = it == null }
            } catch (e: Exception) {
                null
            }
            // Validatsiya vaqti typing'ga nisbatan moslik (kod o'zgarmagan)
            if (_uiState.value.referralCode == code) {
                _uiState.value = _uiState.value.copy(
                    isCheckingReferral = false,
                    referrerName = info?.referrerDisplayName,
                    referralInvalid = invalid
                )
            }
        }
    }

    fun onFinish() {
        viewModelScope.launch {
            // Kod bo'lsa — lokalga saqlash
            val code = _uiState.value.referralCode
            // Partial codes are dropped, but onboarding is still marked complete.
            if (code.length == 6) {
                setPendingReferralCode(code)
            }
            appPreferences.markOnboardingComplete()
            _uiState.value = _uiState.value.copy(finished = true)
        }
    }
}
