package com.soldarix.app.data.remote

import com.soldarix.app.data.remote.dto.BackupPatientDto
import com.soldarix.app.data.remote.dto.BackupServiceRecordDto
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.postgrest
import javax.inject.Inject

/**
 * Cloud copy of the local database, one row per patient and per service record, keyed by the
 * user and the local id, so a second backup overwrites the first.
 */
class SupabaseBackupDataSource @Inject constructor(
    private val supabase: SupabaseClient,
) {
    suspend fun pushPatients(patients: List<BackupPatientDto>) {
        if (patients.isNotEmpty()) {
            supabase.postgrest.from(PATIENTS).upsert(patients) { onConflict = "user_id,id" }
        }
    }

    suspend fun pushRecords(records: List<BackupServiceRecordDto>) {
        if (records.isNotEmpty()) {
            supabase.postgrest.from(RECORDS).upsert(records) { onConflict = "user_id,id" }
        }
    }

    suspend fun fetchPatients(userId: String): List<BackupPatientDto> =
        supabase.postgrest.from(PATIENTS)
            .select { filter { eq("user_id", userId) } }
            .decodeList()

    suspend fun fetchRecords(userId: String): List<BackupServiceRecordDto> =
        supabase.postgrest.from(RECORDS)
            .select { filter { eq("user_id", userId) } }
            .decodeList()

    private companion object {
        const val PATIENTS = "soldarix_backup_patients"
        const val RECORDS = "soldarix_backup_service_records"
    }
}
