/*
 * Carries a referral check result; absent JSON fields decode as invalid and nameless.
 */
package com.soldarix.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralValidationDto(
    val valid: Boolean = false,
    @SerialName("referrer_display_name")
    val referrerDisplayName: String? = null
)
