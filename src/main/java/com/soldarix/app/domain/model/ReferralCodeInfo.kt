package com.soldarix.app.domain.model

/**
 * Basic info about a referral code and its owner.
 */
data class ReferralCodeInfo(
    val code: String,
    val referrerDisplayName: String
)
