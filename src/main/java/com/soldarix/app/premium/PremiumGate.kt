/*
 * Keeps the last license passed to updateLicense and maps each FeatureFlag to a paid or enterprise
 * check on it. Until a license has been set, every feature reports as disabled.
 */
package com.soldarix.app.premium

import com.soldarix.app.domain.model.LicenseInfo

/**
 * Computes whether a feature is enabled for the current license.
 */
object PremiumGate {

    /**
     * Held in memory only, so it is null after each process start until updateLicense is called
     * again.
     */
    private var cachedLicense: LicenseInfo? = null

    fun updateLicense(license: LicenseInfo) {
        cachedLicense = license
    }

    fun isEnabled(feature: FeatureFlag): Boolean {
        val license = cachedLicense ?: return false
        return when (feature) {
            FeatureFlag.UNLIMITED_PATIENTS -> license.isPaid
            FeatureFlag.MULTI_DEVICE_SYNC -> license.isPaid
            FeatureFlag.BULK_SEND -> license.isPaid
            FeatureFlag.PDF_EXPORT -> license.isPaid
            FeatureFlag.CUSTOM_SERVICE_TYPES -> license.isPaid
            FeatureFlag.REMINDER_HISTORY -> license.isPaid
            FeatureFlag.MULTI_STAFF -> license.isEnterprise
            FeatureFlag.API_ACCESS -> license.isEnterprise
        }
    }
}
