package com.soldarix.app.data.repository

import com.soldarix.app.data.local.dao.PatientDao
import com.soldarix.app.data.local.mapper.toDomain
import com.soldarix.app.data.local.mapper.toEntity
import com.soldarix.app.domain.model.Patient
import com.soldarix.app.domain.repository.PatientRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class PatientRepositoryImpl @Inject constructor(
    private val patientDao: PatientDao
) : PatientRepository {

    override fun getAllPatients(): Flow<List<Patient>> =
        patientDao.getAllPatients().map { it.map { e -> e.toDomain() } }

    override suspend fun getPatientById(id: Long): Patient? =
        patientDao.getPatientById(id)?.toDomain()

    override suspend fun getPatientByOwnerAndPhone(ownerName: String, phone: String): Patient? =
        patientDao.getPatientByOwnerAndPhone(ownerName, phone)?.toDomain()

    /**
     * Returns the row id in both cases. For a new patient (id 0) this is whatever insert returns.
     * For an existing patient it is patient.id unchanged, whether or not update matched a row.
     */
    override suspend fun upsertPatient(patient: Patient): Long {
        val entity = patient.toEntity()
        // id == 0 means new record (INSERT); otherwise update the existing one (UPDATE)
        return if (patient.id == 0L) {
            patientDao.insert(entity)
        } else {
            patientDao.update(entity)
            patient.id
        }
    }

    override suspend fun deletePatient(id: Long) {
        patientDao.deleteById(id)
    }

    override suspend fun getPatientCount(): Int =
        patientDao.getPatientCount()
}
