/*
 * Copies the local patient and service record tables to the signed-in user's remote backup and
 * pulls them back again. Both backupNow and restore first read the current user id from the
 * Supabase auth session and return NotLoggedIn without touching any data when there is none. A
 * backup reads one snapshot of each table, tags every row with the user id through the private
 * mappers below, and pushes patients before records. Only after both pushes succeed does it stamp
 * the last-backup time in AppPreferences. Restore fetches both lists for that user and writes them
 * row by row into the DAOs, and any exception in either path becomes a BackupResult.Error.
 */
package com.soldarix.app.data.repository

import com.soldarix.app.data.local.dao.PatientDao
import com.soldarix.app.data.local.dao.ServiceRecordDao
import com.soldarix.app.data.local.entity.PatientEntity
import com.soldarix.app.data.local.entity.ServiceRecordEntity
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.data.remote.SupabaseBackupDataSource
import com.soldarix.app.data.remote.dto.BackupPatientDto
import com.soldarix.app.data.remote.dto.BackupServiceRecordDto
import com.soldarix.app.domain.repository.BackupRepository
import com.soldarix.app.domain.repository.BackupResult
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackupRepositoryImpl @Inject constructor(
    private val patientDao: PatientDao,
    private val serviceRecordDao: ServiceRecordDao,
    private val backupDataSource: SupabaseBackupDataSource,
    private val supabase: SupabaseClient,
    private val appPreferences: AppPreferences,
) : BackupRepository {

    private fun currentUserId(): String? =
        supabase.auth.currentUserOrNull()?.id

    override suspend fun isLoggedIn(): Boolean = currentUserId() != null

    override suspend fun getLastBackupAt(): Long = appPreferences.getLastBackupAt()

    override suspend fun backupNow(): BackupResult {
        val userId = currentUserId() ?: return BackupResult.NotLoggedIn
        return try {
            // Calling first() takes the flow's current emission and stops collecting, so this is a
            // one-time snapshot rather than a live stream.
            val patients = patientDao.getAllPatients().first()
            val records = serviceRecordDao.getAllRecords().first()
            backupDataSource.pushPatients(patients.map { it.toBackupDto(userId) })
            backupDataSource.pushRecords(records.map { it.toBackupDto(userId) })
            // This runs only after both pushes return, so a failed push leaves the previous
            // timestamp in place.
            appPreferences.setLastBackupAt(System.currentTimeMillis())
            BackupResult.Success(patients.size, records.size)
        } catch (e: Exception) {
            BackupResult.Error(e.message ?: "Backup failed")
        }
    }

    override suspend fun restore(): BackupResult {
        val userId = currentUserId() ?: return BackupResult.NotLoggedIn
        return try {
            val patients = backupDataSource.fetchPatients(userId)
            val records = backupDataSource.fetchRecords(userId)
            // Rows are written one at a time with no transaction in this method, so if a later
            // write throws, the earlier rows stay stored while the result is Error.
            patients.forEach { patientDao.insert(it.toEntity()) }
            records.forEach { serviceRecordDao.upsert(it.toEntity()) }
            BackupResult.Success(patients.size, records.size)
        } catch (e: Exception) {
            BackupResult.Error(e.message ?: "Restore failed")
        }
    }
}

private fun PatientEntity.toBackupDto(userId: String) = BackupPatientDto(
    userId = userId,
    id = id,
    ownerName = ownerName,
    phone = phone,
    ownerEmail = ownerEmail,
    dogName = dogName,
    dogBreed = dogBreed,
    dogSex = dogSex,
    notes = notes,
    createdAt = createdAt,
    updatedAt = updatedAt,
    inviteSentAt = inviteSentAt,
)

/**
 * The user id carried by the DTO is dropped when it is mapped back to a local entity.
 */
private fun BackupPatientDto.toEntity() = PatientEntity(
    id = id,
    ownerName = ownerName,
    phone = phone,
    ownerEmail = ownerEmail,
    dogName = dogName,
    dogBreed = dogBreed,
    dogSex = dogSex,
    notes = notes,
    createdAt = createdAt,
    updatedAt = updatedAt,
    inviteSentAt = inviteSentAt,
)

private fun ServiceRecordEntity.toBackupDto(userId: String) = BackupServiceRecordDto(
    userId = userId,
    id = id,
    patientId = patientId,
    serviceType = serviceType,
    lastDate = lastDate,
    intervalMonths = intervalMonths,
    nextDueDate = nextDueDate,
    isAttended = isAttended,
    attendedAt = attendedAt,
    lastRemindedAt = lastRemindedAt,
    createdAt = createdAt,
    updatedAt = updatedAt,
)

private fun BackupServiceRecordDto.toEntity() = ServiceRecordEntity(
    id = id,
    patientId = patientId,
    serviceType = serviceType,
    lastDate = lastDate,
    intervalMonths = intervalMonths,
    nextDueDate = nextDueDate,
    isAttended = isAttended,
    attendedAt = attendedAt,
    lastRemindedAt = lastRemindedAt,
    createdAt = createdAt,
    updatedAt = updatedAt,
)
