/*
 * Holds one patient's service record, tied to a user, as a kotlinx-serializable value whose
 * snake_case JSON keys map to properties through SerialName.
 */
package com.soldarix.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be missing when decoding and take those values; userId, id, patientId,
 * serviceType, createdAt and updatedAt must be present.
 */
@Serializable
data class BackupServiceRecordDto(
    @SerialName("user_id") val userId: String,
    val id: Long,
    @SerialName("patient_id") val patientId: Long,
    @SerialName("service_type") val serviceType: String,
    @SerialName("last_date") val lastDate: String = "",
    @SerialName("interval_months") val intervalMonths: Int = 12,
    @SerialName("next_due_date") val nextDueDate: String = "",
    @SerialName("is_attended") val isAttended: Boolean = false,
    @SerialName("attended_at") val attendedAt: Long? = null,
    @SerialName("last_reminded_at") val lastRemindedAt: Long? = null,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("updated_at") val updatedAt: Long,
)
