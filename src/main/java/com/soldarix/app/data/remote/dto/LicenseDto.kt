/*
 * Decodes a license payload, filling defaults for any absent fields, and converts it into the
 * domain LicenseInfo.
 */
package com.soldarix.app.data.remote.dto

import com.soldarix.app.domain.model.LicenseInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LicenseDto(
    val plan: String = "free",
    val status: String = "active",
    @SerialName("expires_at") val expiresAt: String? = null,
    val features: List<String> = emptyList(),
) {
    /**
     * Stamps checkedAt with the device clock at the moment this runs, not with any
     * time from the payload.
     */
    fun toDomain(): LicenseInfo = LicenseInfo(
        plan = plan,
        status = status,
        expiresAt = expiresAt,
        features = features,
        checkedAt = System.currentTimeMillis(),
    )
}
