/*
 * Room row for one recurring service of a patient, holding its last date, interval in months, next
 * due date and attendance state.
 */
package com.soldarix.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Four fields are stored under other column names, so SQL queries must use names like
 * nextServiceDate and isAggregated.
 */
@Entity(tableName = "service_records")
data class ServiceRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val patientId: Long,
    val serviceType: String,
    @ColumnInfo(name = "serviceDate")
    val lastDate: String = "",
    val intervalMonths: Int = 12,
    @ColumnInfo(name = "nextServiceDate")
    val nextDueDate: String = "",
    @ColumnInfo(name = "isAggregated")
    val isAttended: Boolean = false,
    @ColumnInfo(name = "aggregatedAt")
    val attendedAt: Long? = null,
    val lastRemindedAt: Long? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
