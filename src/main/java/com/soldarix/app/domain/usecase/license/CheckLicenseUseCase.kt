/*
 * Runs a license check by delegating to the repository and returns its LicenseInfo unchanged.
 */
package com.soldarix.app.domain.usecase.license

import com.soldarix.app.domain.model.LicenseInfo
import com.soldarix.app.domain.repository.LicenseRepository
import javax.inject.Inject

/**
 * Realiza la verificación de licencia.
 */
class CheckLicenseUseCase @Inject constructor(
    private val licenseRepository: LicenseRepository,
) {
    /**
     * Any exception from the repository propagates to the caller.
     */
    suspend operator fun invoke(): LicenseInfo = licenseRepository.checkLicense()
}
