/*
 * Calls Postgres functions through the injected Supabase client, passing the referral code as the
 * single parameter p_code and decoding the JSON reply into a DTO. Nothing is caught here, so
 * request or decoding errors reach the caller.
 */
package com.soldarix.app.data.remote

import com.soldarix.app.data.remote.dto.ReferralAttachDto
import com.soldarix.app.data.remote.dto.ReferralValidationDto
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Direct client-to-server referral calls, made through Supabase RPC functions.
 */
class SupabaseReferralDataSource @Inject constructor(
    private val supabase: SupabaseClient,
) {
    /**
     * The code is sent unchanged to validate_referral_code.
     */
    suspend fun validateCode(code: String): ReferralValidationDto =
        supabase.postgrest
            .rpc("validate_referral_code", buildJsonObject { put("p_code", code) })
            .decodeAs()

    /**
     * This takes the same argument shape as validateCode, but nothing here requires validating
     * first.
     */
    suspend fun attachReferral(code: String): ReferralAttachDto =
        supabase.postgrest
            .rpc("attach_referral", buildJsonObject { put("p_code", code) })
            .decodeAs()
}
