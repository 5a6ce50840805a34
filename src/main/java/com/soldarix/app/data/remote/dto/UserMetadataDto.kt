/*
 * Serializable user metadata whose nullable fields default to null, so absent keys decode;
 * SerialName maps two properties to snake_case keys.
 */
package com.soldarix.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserMetadataDto(
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("clinic_name") val clinicName: String? = null,
    val phone: String? = null,
)
