/*
 * Turns stored service records into domain records by loading each record's patient through the
 * DAO and converting the pair. Reads either follow a DAO stream and re-map on every emission, or
 * run once as suspend queries. Writes go straight to the DAO, and only upserts convert the domain
 * record to an entity first. Records whose patient cannot be loaded are left out of every read
 * result.
 */
package com.soldarix.app.data.repository

import com.soldarix.app.data.local.dao.ServiceRecordDao
import com.soldarix.app.data.local.entity.PatientEntity
import com.soldarix.app.data.local.entity.ServiceRecordEntity
import com.soldarix.app.data.local.mapper.toDomain
import com.soldarix.app.data.local.mapper.toEntity
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.repository.ServiceRecordRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ServiceRecordRepositoryImpl @Inject constructor(
    private val serviceRecordDao: ServiceRecordDao
) : ServiceRecordRepository {

    /**
     * Each list the DAO emits is mapped with a new patient cache, so patient lookups run again on
     * every emission.
     */
    override fun getAllRecordsWithPatient(): Flow<List<ServiceRecord>> =
        serviceRecordDao.getAllRecords().map { records ->
            mapRecordsWithPatients(records)
        }

    override fun getRecordsByPatientId(patientId: Long): Flow<List<ServiceRecord>> =
        serviceRecordDao.getRecordsByPatientId(patientId).map { records ->
            val patient = serviceRecordDao.getPatientById(patientId)
            // Every record here shares one patient, so it is looked up once per emission. If that
            // patient is missing, the whole emitted list becomes empty.
            records.mapNotNull { record -> patient?.let { p -> record.toDomain(p) } }
        }

    override suspend fun getRecordsDueOn(dateIso: String): List<ServiceRecord> =
        mapRecordsWithPatients(serviceRecordDao.getRecordsDueOn(dateIso))

    override suspend fun getRecordsDueUpTo(dateIso: String): List<ServiceRecord> =
        mapRecordsWithPatients(serviceRecordDao.getRecordsDueUpTo(dateIso))

    /**
     * Returns whatever Long the DAO's upsert returns.
     */
    override suspend fun upsertRecord(record: ServiceRecord): Long =
        serviceRecordDao.upsert(record.toEntity())

    override suspend fun markAttended(recordId: Long, attendedAt: Long) =
        serviceRecordDao.markAttended(recordId, attendedAt)

    override suspend fun unmarkAttended(recordId: Long) =
        serviceRecordDao.unmarkAttended(recordId)

    override suspend fun updateLastReminded(recordId: Long, remindedAt: Long) =
        serviceRecordDao.updateLastReminded(recordId, remindedAt)

    override suspend fun deleteRecord(recordId: Long) =
        serviceRecordDao.deleteById(recordId)

    override suspend fun deleteRecordsByPatientId(patientId: Long) =
        serviceRecordDao.deleteByPatientId(patientId)

    /**
     * Mapea una lista de [ServiceRecordEntity] a [ServiceRecord] con su paciente asociado.
     * Los pacientes se cachean localmente dentro del lote para evitar consultas
     * repetidas cuando varios registros pertenecen al mismo paciente (N+1 atenuado).
     */
    private suspend fun mapRecordsWithPatients(
        records: List<ServiceRecordEntity>
    ): List<ServiceRecord> {
        // This cache lives only for one call, so patient data is never reused across calls or
        // emissions.
        val patientCache = mutableMapOf<Long, PatientEntity?>()
        return records.mapNotNull { record ->
            val patient = patientCache.getOrPut(record.patientId) {
                serviceRecordDao.getPatientById(record.patientId)
            }
            // For example, three records for patients 5, 5 and 7, with both patients found, cause
            // two patient queries. Any record whose patient comes back null is skipped.
            patient?.let { p -> record.toDomain(p) }
        }
    }
}
