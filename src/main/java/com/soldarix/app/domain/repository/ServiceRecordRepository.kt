/*
 * Declares storage for service records: observable lists per patient or for all patients, one-shot
 * queries by due date passed as a string, and reminder and attendance timestamp updates.
 */
package com.soldarix.app.domain.repository

import com.soldarix.app.domain.model.ServiceRecord
import kotlinx.coroutines.flow.Flow

interface ServiceRecordRepository {
    fun getRecordsByPatientId(patientId: Long): Flow<List<ServiceRecord>>
    fun getAllRecordsWithPatient(): Flow<List<ServiceRecord>>
    suspend fun getRecordsDueOn(dateIso: String): List<ServiceRecord>
    suspend fun getRecordsDueUpTo(dateIso: String): List<ServiceRecord>  // includes overdue
    suspend fun upsertRecord(record: ServiceRecord): Long
    suspend fun deleteRecord(recordId: Long)
    suspend fun deleteRecordsByPatientId(patientId: Long)
    suspend fun updateLastReminded(recordId: Long, remindedAt: Long)
    suspend fun markAttended(recordId: Long, attendedAt: Long)
    /**
     * Attendance is set and cleared by record id, so marking a record attended can be undone.
     */
    suspend fun unmarkAttended(recordId: Long)
}
