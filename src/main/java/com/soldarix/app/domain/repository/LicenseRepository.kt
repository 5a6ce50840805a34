package com.soldarix.app.domain.repository

import com.soldarix.app.domain.model.LicenseInfo

/**
 * License lookup, local caching, and recording of pending bank transfers.
 */
interface LicenseRepository {
    suspend fun checkLicense(): LicenseInfo
    /**
     * Returns null when no license has been cached yet.
     */
    suspend fun getCachedLicense(): LicenseInfo?
    suspend fun cacheLicense(license: LicenseInfo)
    /** Records a pending bank transfer against the given reference code. */
    suspend fun createPendingTransfer(
        email: String,
        referenceCode: String,
        plan: String,
        amountNgn: Int,
    )
}
