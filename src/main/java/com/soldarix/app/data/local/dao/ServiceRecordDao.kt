/*
 * Runs Room queries over service_records plus two direct reads of patients: records are listed by
 * next service date or by patient, selected as due on or before a date string, replaced whole on
 * upsert, and updated in place for reminder time and the attended flag, which markAttended sets
 * and unmarkAttended clears back to 0.
 */
package com.soldarix.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldarix.app.data.local.entity.PatientEntity
import com.soldarix.app.data.local.entity.ServiceRecordEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ServiceRecordDao {
    @Query("SELECT * FROM service_records ORDER BY nextServiceDate ASC")
    fun getAllRecords(): Flow<List<ServiceRecordEntity>>

    @Query("SELECT * FROM service_records WHERE patientId = :patientId ORDER BY serviceDate DESC")
    fun getRecordsByPatientId(patientId: Long): Flow<List<ServiceRecordEntity>>

    // 指定IDの患者を直接取得（同期・Flow不要な参照用）
    @Query("SELECT * FROM patients WHERE id = :id")
    suspend fun getPatientById(id: Long): PatientEntity?

    // 全患者をリストで取得（非Flow参照用）
    @Query("SELECT * FROM patients ORDER BY ownerName, dogName")
    suspend fun getAllPatientsList(): List<PatientEntity>

    /**
     * nextServiceDate is compared as text, so the rows are in date order only when both sides use
     * the same zero-padded year-month-day form, and the bound is inclusive.
     */
    @Query("SELECT * FROM service_records WHERE nextServiceDate <= :dateIso ORDER BY nextServiceDate ASC")
    suspend fun getRecordsDueUpTo(dateIso: String): List<ServiceRecordEntity>

    @Query("SELECT * FROM service_records WHERE nextServiceDate = :dateIso")
    suspend fun getRecordsDueOn(dateIso: String): List<ServiceRecordEntity>

    /**
     * REPLACE deletes any row with the same id and inserts the new one, so any column left at its
     * default in record is overwritten; an id of 0 adds a row, and the returned value is its row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(record: ServiceRecordEntity): Long

    @Query("DELETE FROM service_records WHERE id = :recordId")
    suspend fun deleteById(recordId: Long)

    @Query("DELETE FROM service_records WHERE patientId = :patientId")
    suspend fun deleteByPatientId(patientId: Long)

    @Query("UPDATE service_records SET lastRemindedAt = :remindedAt WHERE id = :recordId")
    suspend fun updateLastReminded(recordId: Long, remindedAt: Long)

    // 集計済みとして記録（= 来院済みマーク）
    @Query("UPDATE service_records SET isAggregated = 1, aggregatedAt = :attendedAt WHERE id = :recordId")
    suspend fun markAttended(recordId: Long, attendedAt: Long)

    // 来院済みを解除
    @Query("UPDATE service_records SET isAggregated = 0, aggregatedAt = 0 WHERE id = :recordId")
    suspend fun unmarkAttended(recordId: Long)
}
