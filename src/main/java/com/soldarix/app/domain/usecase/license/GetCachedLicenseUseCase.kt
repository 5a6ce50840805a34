/*
 * Reads the license info held by the repository's cache, without starting a new check.
 */
package com.soldarix.app.domain.usecase.license

import com.soldarix.app.domain.model.LicenseInfo
import com.soldarix.app.domain.repository.LicenseRepository
import javax.inject.Inject

/**
 * Devuelve la información de licencia cacheada.
 */
class GetCachedLicenseUseCase @Inject constructor(
    private val licenseRepository: LicenseRepository,
) {
    /**
     * Passes the repository's nullable result through unchanged.
     */
    suspend operator fun invoke(): LicenseInfo? = licenseRepository.getCachedLicense()
}
