/*
 * Writes one row per invite to the soldarix_invites table through PostgREST. The four arguments
 * become the owner_email, doctor_name, clinic_name and pet_name columns.
 */
package com.soldarix.app.data.remote

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Queues an invite e-mail to a pet owner; the server sends it. */
class SupabaseInviteDataSource @Inject constructor(
    private val supabase: SupabaseClient,
) {
    suspend fun sendInvite(ownerEmail: String, doctorName: String, clinicName: String, petName: String) {
        // Arguments are sent unchanged; nothing here checks the e-mail or trims the names.
        supabase.postgrest.from("soldarix_invites").insert(
            buildJsonObject {
                put("owner_email", ownerEmail)
                put("doctor_name", doctorName)
                put("clinic_name", clinicName)
                put("pet_name", petName)
            }
        )
    }
}
