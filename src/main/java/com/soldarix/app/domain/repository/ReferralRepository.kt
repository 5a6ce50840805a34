package com.soldarix.app.domain.repository

import com.soldarix.app.domain.model.ReferralAttachResult
import com.soldarix.app.domain.model.ReferralCodeInfo

/**
 * Referral codes: validation, a pending code kept until attach, and attaching it to the vet.
 */
interface ReferralRepository {
    /** Validates a referral code and returns its info. */
    suspend fun validateCode(code: String): ReferralCodeInfo?
    suspend fun getPendingCode(): String?
    suspend fun setPendingCode(code: String?)
    /** Attaches any pending referral code to the signed-in vet. */
    suspend fun attachPendingReferral(): ReferralAttachResult
}
