/*
 * Gives Room access to the patients table: patients are observed as a live list sorted by owner
 * then dog name, looked up by id or by owner name plus phone, and inserted, updated, deleted or
 * counted.
 */
package com.soldarix.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.soldarix.app.data.local.entity.PatientEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PatientDao {
    @Query("SELECT * FROM patients ORDER BY ownerName, dogName")
    fun getAllPatients(): Flow<List<PatientEntity>>

    @Query("SELECT * FROM patients WHERE id = :id")
    suspend fun getPatientById(id: Long): PatientEntity?

    @Query("SELECT * FROM patients WHERE ownerName = :ownerName AND phone = :phone")
    suspend fun getPatientByOwnerAndPhone(ownerName: String, phone: String): PatientEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(patient: PatientEntity): Long

    @Update
    suspend fun update(patient: PatientEntity)

    @Query("DELETE FROM patients WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT COUNT(*) FROM patients")
    suspend fun getPatientCount(): Int
}
