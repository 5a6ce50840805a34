/*
 * Decodes a referral attach result; absent fields mean ok false, no reason and no referrer name.
 */
package com.soldarix.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralAttachDto(
    val ok: Boolean = false,
    val reason: String? = null,
    @SerialName("referrer_display_name") val referrerDisplayName: String? = null,
)
