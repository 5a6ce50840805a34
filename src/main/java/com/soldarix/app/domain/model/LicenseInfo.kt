/*
 * Holds a license plan and status; paid-tier flags hold only while status is active or grace.
 */
package com.soldarix.app.domain.model

data class LicenseInfo(
    val plan: String,
    val status: String,
    val expiresAt: String? = null,
    val features: List<String> = emptyList(),
    val checkedAt: Long = System.currentTimeMillis()
) {
    /**
     * Matches exactly and case-sensitively, so any other status turns all paid flags off.
     */
    private val activeOrGrace get() = status == "active" || status == "grace"

    /**
     * Uses a prefix check, so "pro" and "pro-annual" both qualify.
     */
    val isPro get() = plan.startsWith("pro") && activeOrGrace
    val isEnterprise get() = plan == "enterprise" && activeOrGrace
    val isPaid get() = isPro || isEnterprise

    /** Paid features stay on during grace. */
    val isInGrace get() = status == "grace"
}
