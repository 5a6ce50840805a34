/*
 * Holds one scheduled service for a dog, with owner contact details, the last and next due dates
 * kept as strings, and nullable attended and reminded timestamps that default to null.
 */
package com.soldarix.app.domain.model

data class ServiceRecord(
    val id: Long = 0,
    val patientId: Long,
    val ownerName: String,
    val phone: String,
    val ownerEmail: String = "",
    val dogName: String,
    val dogBreed: String = "",
    val dogSex: String = "",
    val serviceType: ServiceType,
    val lastDate: String = "",
    val intervalMonths: Int = 12,
    val nextDueDate: String = "",
    val isAttended: Boolean = false,
    val attendedAt: Long? = null,
    val lastRemindedAt: Long? = null
)
