/*
 * Converts between the Room PatientEntity and the domain Patient by copying the same eight fields
 * each way; a field added to either class must be added to both functions.
 */
package com.soldarix.app.data.local.mapper

import com.soldarix.app.data.local.entity.PatientEntity
import com.soldarix.app.domain.model.Patient

fun PatientEntity.toDomain() = Patient(
    id = id,
    ownerName = ownerName,
    phone = phone,
    ownerEmail = ownerEmail,
    dogName = dogName,
    dogBreed = dogBreed,
    dogSex = dogSex,
    notes = notes
)

fun Patient.toEntity() = PatientEntity(
    id = id,
    ownerName = ownerName,
    phone = phone,
    ownerEmail = ownerEmail,
    dogName = dogName,
    dogBreed = dogBreed,
    dogSex = dogSex,
    notes = notes
)
