/*
 * Holds one patient record for remote backup, mapping its Kotlin properties to snake_case JSON
 * keys through kotlinx.serialization.
 */
package com.soldarix.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, any key without a default must be present or decoding fails; a missing optional
 * text field becomes an empty string and a missing invite_sent_at becomes null.
 */
@Serializable
data class BackupPatientDto(
    @SerialName("user_id") val userId: String,
    val id: Long,
    @SerialName("owner_name") val ownerName: String,
    val phone: String,
    @SerialName("owner_email") val ownerEmail: String = "",
    @SerialName("dog_name") val dogName: String,
    @SerialName("dog_breed") val dogBreed: String = "",
    @SerialName("dog_sex") val dogSex: String = "",
    val notes: String = "",
    @SerialName("created_at") val createdAt: Long,
    @SerialName("updated_at") val updatedAt: Long,
    @SerialName("invite_sent_at") val inviteSentAt: Long? = null
)
