/*
 * Checks referral codes against the server. A code stored before sign-in is attached to the
 * signed-in account once a session exists. Codes stay in AppPreferences between calls, and the
 * server's attach answer is mapped to a ReferralAttachResult.
 */
package com.soldarix.app.data.repository

import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.data.remote.SupabaseReferralDataSource
import com.soldarix.app.domain.model.ReferralAttachResult
import com.soldarix.app.domain.model.ReferralCodeInfo
import com.soldarix.app.domain.repository.ReferralRepository
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Validates codes on the server and keeps the one entered before sign-in in AppPreferences until
 * it has been attached to the signed-in vet.
 */
@Singleton
class ReferralRepositoryImpl @Inject constructor(
    private val referralDataSource: SupabaseReferralDataSource,
    private val appPreferences: AppPreferences,
    private val supabase: SupabaseClient,
) : ReferralRepository {

    /** Null when the server does not know the code. */
    override suspend fun validateCode(code: String): ReferralCodeInfo? {
        val answer = referralDataSource.validateCode(code)
        // A valid code comes back with the code exactly as entered and the referrer's name, or an
        // empty name when the server sends none.
        return if (answer.valid) ReferralCodeInfo(code, answer.referrerDisplayName.orEmpty()) else null
    }

    override suspend fun getPendingCode(): String? = appPreferences.getPendingReferralCode()

    override suspend fun setPendingCode(code: String?) {
        // Null, empty or blank input such as "  " clears the stored code instead of saving it.
        if (code.isNullOrBlank()) appPreferences.clearPendingReferralCode()
        else appPreferences.setPendingReferralCode(code)
    }

    /** The pending code is kept unless the server attached it now or before. */
    override suspend fun attachPendingReferral(): ReferralAttachResult {
        // The checks run in this order: with no stored code the result is NoPendingCode, even when
        // signed out.
        val code = getPendingCode() ?: return ReferralAttachResult.NoPendingCode
        if (supabase.auth.currentUserOrNull() == null) return ReferralAttachResult.NotAuthenticated
        val answer = try {
            referralDataSource.attachReferral(code)
        } catch (_: Exception) {
            return ReferralAttachResult.NetworkError
        }
        // Any reason other than the three known strings, including no reason at all, maps to
        // InvalidCode.
        val result = when {
            answer.ok -> ReferralAttachResult.Attached(answer.referrerDisplayName.orEmpty())
            answer.reason == "already_attached" -> ReferralAttachResult.AlreadyAttached
            answer.reason == "self_referral" -> ReferralAttachResult.SelfReferral
            answer.reason == "already_paid" -> ReferralAttachResult.AlreadyPaid
            else -> ReferralAttachResult.InvalidCode
        }
        // Self-referral, already-paid and invalid-code answers keep the stored code, and the early
        // returns above never reach this clearing.
        if (result is ReferralAttachResult.Attached || result is ReferralAttachResult.AlreadyAttached) {
            appPreferences.clearPendingReferralCode()
        }
        return result
    }
}
