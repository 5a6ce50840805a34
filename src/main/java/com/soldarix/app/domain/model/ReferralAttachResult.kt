/*
 * Enumerates every outcome of attaching a referral code, so callers can handle each case
 * exhaustively with a when expression.
 */
package com.soldarix.app.domain.model

/**
 * Outcome of a "I was referred" attach attempt.
 */
sealed interface ReferralAttachResult {

    /**
     * Only the success case carries data: the referrer's display name.
     */
    data class Attached(val referrerDisplayName: String) : ReferralAttachResult

    data object AlreadyAttached : ReferralAttachResult

    data object InvalidCode : ReferralAttachResult

    data object SelfReferral : ReferralAttachResult

    data object AlreadyPaid : ReferralAttachResult

    data object NoPendingCode : ReferralAttachResult

    data object NotAuthenticated : ReferralAttachResult

    data object NetworkError : ReferralAttachResult
}
