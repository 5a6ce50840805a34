/*
 * Works out the current user's license by sending an email and device id to the remote license
 * source, then caching the answer and passing it to PremiumGate. The email comes from the verified
 * session first and the stored preference second. If the remote check throws, the last cached
 * license is returned instead, or a default free plan.
 */
package com.soldarix.app.data.repository

import android.util.Log
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.data.remote.SupabaseLicenseDataSource
import com.soldarix.app.domain.model.LicenseInfo
import com.soldarix.app.domain.repository.AuthRepository
import com.soldarix.app.domain.repository.LicenseRepository
import com.soldarix.app.premium.PremiumGate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LicenseRepositoryImpl @Inject constructor(
    private val licenseDataSource: SupabaseLicenseDataSource,
    private val appPreferences: AppPreferences,
    private val authRepository: AuthRepository
) : LicenseRepository {

    override suspend fun checkLicense(): LicenseInfo {
        // Prefer the logged-in session user's email, falling back to the stored preference
        val sessionUser = authRepository.verifySession()
        // A blank session email counts as missing. If no email is found anywhere, an empty string
        // is sent to the data source and nothing is persisted.
        val email = sessionUser?.email?.takeIf { it.isNotBlank() }
            ?: appPreferences.getUserEmail()
            ?: ""
        // Persist the email so future calls use it
        if (email.isNotBlank()) appPreferences.setUserEmail(email)
        val deviceId = appPreferences.getDeviceId()

        return try {
            val license = licenseDataSource.checkLicense(email, deviceId)
            Log.d("LicenseRepo", "checkLicense email=$email -> plan=${license.plan} status=${license.status} isPaid=${license.isPaid}")
            // The cache write comes before the PremiumGate update. If caching throws, the catch
            // returns the older cached copy and the gate is not updated.
            cacheLicense(license)
            PremiumGate.updateLicense(license)
            license
        } catch (e: Exception) {
            // Any Exception from the remote check or the caching step ends here, so the function
            // returns a value for those failures. A failure in verifySession happens before the
            // try block and is not caught by this fallback.
            getCachedLicense() ?: LicenseInfo(plan = "free", status = "active")
        }
    }

    override suspend fun getCachedLicense(): LicenseInfo? {
        return appPreferences.getCachedLicense()
    }

    override suspend fun cacheLicense(license: LicenseInfo) {
        appPreferences.cacheLicense(license)
    }

    override suspend fun createPendingTransfer(email: String, referenceCode: String, plan: String, amountNgn: Int) {
        licenseDataSource.createPendingTransfer(email, referenceCode, plan, amountNgn)
    }
}
