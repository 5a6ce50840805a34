package com.soldarix.app.data.local.entity

/**
 * Defaults are evaluated per instance, so createdAt and updatedAt take the clock time at
 * construction, not at insert.
 */
data class ServiceRecordEntity(
    val id: Long = 0,
    val patientId: Long,
    val serviceType: String,
    val lastDate: String = "",
    val intervalMonths: Int = 12,
    val nextDueDate: String = "",
    val isAttended: Boolean = false,
    val attendedAt: Long? = null,
    val lastRemindedAt: Long? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
