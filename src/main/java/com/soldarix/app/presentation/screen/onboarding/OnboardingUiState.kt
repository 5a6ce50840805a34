/*
 * Immutable snapshot of the onboarding screen; each change builds a new copy, and finished becomes
 * true once onboarding completion has been recorded.
 */
package com.soldarix.app.presentation.screen.onboarding

data class OnboardingUiState(
    val referralCode: String = "",
    /** Referrer'ning ko'rsatiladigan nomi (yoki null) */
    val referrerName: String? = null,
    val isCheckingReferral: Boolean = false,
    val referralInvalid: Boolean = false,
    val finished: Boolean = false
)
