package com.soldarix.app.domain.repository

import com.soldarix.app.domain.model.Patient
import kotlinx.coroutines.flow.Flow

/**
 * Patient storage; ids are Long row ids.
 */
interface PatientRepository {
    fun getAllPatients(): Flow<List<Patient>>
    suspend fun getPatientById(id: Long): Patient?
    /**
     * Finds an existing patient by [ownerName] + [phone], or null if there
     * is no match.
     */
    suspend fun getPatientByOwnerAndPhone(ownerName: String, phone: String): Patient?
    suspend fun getPatientCount(): Int
    /**
     * Inserts or updates the patient and returns its row id.
     */
    suspend fun upsertPatient(patient: Patient): Long
    suspend fun deletePatient(id: Long)
}
