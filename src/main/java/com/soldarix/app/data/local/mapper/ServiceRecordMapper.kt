/*
 * Joins a stored service record with its patient row into the flattened domain ServiceRecord, and
 * turns that back into an entity that keeps only the service columns.
 */
package com.soldarix.app.data.local.mapper

import com.soldarix.app.data.local.entity.PatientEntity
import com.soldarix.app.data.local.entity.ServiceRecordEntity
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.ServiceType

/**
 * Owner and dog details come from the given patient; its id is never compared with patientId.
 */
fun ServiceRecordEntity.toDomain(patient: PatientEntity) = ServiceRecord(
    id = id,
    patientId = patientId,
    ownerName = patient.ownerName,
    phone = patient.phone,
    ownerEmail = patient.ownerEmail,
    dogName = patient.dogName,
    dogBreed = patient.dogBreed,
    dogSex = patient.dogSex,
    serviceType = ServiceType.fromString(serviceType),
    lastDate = lastDate,
    intervalMonths = intervalMonths,
    nextDueDate = nextDueDate,
    isAttended = isAttended,
    attendedAt = attendedAt,
    lastRemindedAt = lastRemindedAt
)

/**
 * Patient details are dropped here, and createdAt and updatedAt are not passed, so they default to
 * the current time.
 */
fun ServiceRecord.toEntity() = ServiceRecordEntity(
    id = id,
    patientId = patientId,
    serviceType = serviceType.displayName,
    lastDate = lastDate,
    intervalMonths = intervalMonths,
    nextDueDate = nextDueDate,
    isAttended = isAttended,
    attendedAt = attendedAt,
    lastRemindedAt = lastRemindedAt
)
