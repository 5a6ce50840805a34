/*
 * Makes two PostgREST calls. checkLicense runs the check_license function and maps its decoded
 * LicenseDto to the domain LicenseInfo. createPendingTransfer inserts one row into
 * soldarix_pending_transfers.
 */
package com.soldarix.app.data.remote

import com.soldarix.app.data.remote.dto.LicenseDto
import com.soldarix.app.domain.model.LicenseInfo
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The server's answer on the licence of an e-mail and device, and pending bank transfers. */
class SupabaseLicenseDataSource @Inject constructor(
    private val supabase: SupabaseClient,
) {
    /**
     * Arguments are sent under the function's parameter names p_email and p_device_id, and the
     * reply must decode as a single LicenseDto.
     */
    suspend fun checkLicense(email: String, deviceId: String): LicenseInfo =
        supabase.postgrest
            .rpc("check_license", buildJsonObject {
                put("p_email", email)
                put("p_device_id", deviceId)
            })
            .decodeAs<LicenseDto>()
            .toDomain()

    suspend fun createPendingTransfer(email: String, referenceCode: String, plan: String, amountNgn: Int) {
        supabase.postgrest.from("soldarix_pending_transfers").insert(
            buildJsonObject {
                put("email", email)
                put("reference_code", referenceCode)
                put("plan", plan)
                // amountNgn is sent as a JSON number, not a string.
                put("amount_ngn", amountNgn)
            }
        )
    }
}
