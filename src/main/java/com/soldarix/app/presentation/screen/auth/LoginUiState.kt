package com.soldarix.app.presentation.screen.auth

/**
 * Sealed, so an exhaustive `when` must cover all four states; only EmailEntry carries data, and
 * its referral fields default to an empty code with no check running.
 */
public sealed interface LoginUiState {
    /** Initial state. */
    public data object Idle : LoginUiState

    /**
     * Email entry form, with an optional referral code.
     */
    public data class EmailEntry(
        val email: String = "",
        val isLoading: Boolean = false,
        val error: String? = null,
        // ── Referral enrichment ──────────────────────────────────────────────
        val referralCode: String = "",
        val referrerName: String? = null,
        val isCheckingReferral: Boolean = false,
        /** True if the entered referral code was found to be invalid. */
        val referralInvalid: Boolean = false,
    ) : LoginUiState

    /**
     * Magic link has been sent successfully.
     */
    public data object MagicLinkSent : LoginUiState

    /**
     * Auth complete.
     */
    public data object Authenticated : LoginUiState
}
