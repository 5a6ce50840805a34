/*
 * Stores app settings and counters in a Preferences DataStore obtained from the application
 * context, with each group of keys behind small suspend getters and setters. Most reads take one
 * snapshot with first(); notificationTime and pendingReferralCodeFlow instead emit again on every
 * change. Every write goes through an edit transaction, and missing keys are turned into defaults
 * on read rather than stored. The message quota pairs a counter with the year-month it belongs to,
 * so counts from an earlier month read as zero.
 */
package com.soldarix.app.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.soldarix.app.domain.model.LicenseInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.YearMonth
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class AppPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dataStore = context.dataStore

    companion object {
        /**
         * Key names are the stored identifiers, so renaming one orphans the value already saved
         * under the old name.
         */
        private val KEY_NOTIFICATION_HOUR    = intPreferencesKey("notification_hour")
        private val KEY_NOTIFICATION_MINUTE  = intPreferencesKey("notification_minute")
        private val KEY_USER_EMAIL           = stringPreferencesKey("user_email")
        private val KEY_DEVICE_ID            = stringPreferencesKey("device_id")
        private val KEY_INSTALL_LOGGED       = booleanPreferencesKey("install_logged")
        private val KEY_ACTIVATION_NUDGE_COUNT = intPreferencesKey("activation_nudge_count")
        private val KEY_LICENSE_PLAN         = stringPreferencesKey("license_plan")
        private val KEY_LICENSE_STATUS       = stringPreferencesKey("license_status")
        private val KEY_LICENSE_EXPIRES_AT   = stringPreferencesKey("license_expires_at")
        private val KEY_LICENSE_CHECKED_AT   = longPreferencesKey("license_checked_at")
        private val KEY_LAST_SYNC_TIMESTAMP  = longPreferencesKey("last_sync_timestamp")
        private val KEY_LAST_BACKUP_AT       = longPreferencesKey("last_backup_at")
        private val KEY_MESSAGE_COUNT        = intPreferencesKey("message_count")
        private val KEY_MESSAGE_PERIOD       = stringPreferencesKey("message_period")
        private val KEY_PENDING_REFERRAL_CODE = stringPreferencesKey("pending_referral_code")
        private val KEY_ONBOARDING_COMPLETE  = booleanPreferencesKey("onboarding_complete")
    }

    // ── Notification time ─────────────────────────────────────────────────────

    val notificationTime: Flow<Pair<Int, Int>>
        get() = dataStore.data.map { prefs ->
            val hour   = prefs[KEY_NOTIFICATION_HOUR]   ?: 8
            val minute = prefs[KEY_NOTIFICATION_MINUTE] ?: 0
            // Missing keys give (8, 0), so a fresh install reports 08:00 until setNotificationTime
            // runs; each access to the getter builds a new mapped Flow.
            Pair(hour, minute)
        }

    suspend fun setNotificationTime(hour: Int, minute: Int) {
        // Both fields change in one edit transaction, so collectors never see a new hour paired
        // with an old minute.
        dataStore.edit { prefs ->
            prefs[KEY_NOTIFICATION_HOUR]   = hour
            prefs[KEY_NOTIFICATION_MINUTE] = minute
        }
    }

    // ── User email ────────────────────────────────────────────────────────────

    suspend fun getUserEmail(): String? =
        dataStore.data.first()[KEY_USER_EMAIL]

    suspend fun setUserEmail(email: String) {
        dataStore.edit { it[KEY_USER_EMAIL] = email }
    }

    // ── Device ID (generated once, then persisted) ────────────────────────────

    suspend fun getDeviceId(): String {
        // The first call generates a random UUID and persists it; later calls return the stored
        // value unchanged.
        val existing = dataStore.data.first()[KEY_DEVICE_ID]
        if (existing != null) return existing
        val newId = UUID.randomUUID().toString()
        dataStore.edit { it[KEY_DEVICE_ID] = newId }
        return newId
    }

    // ── Install tracking ──────────────────────────────────────────────────────

    suspend fun isInstallLogged(): Boolean =
        dataStore.data.first()[KEY_INSTALL_LOGGED] ?: false

    suspend fun markInstallLogged() {
        dataStore.edit { it[KEY_INSTALL_LOGGED] = true }
    }

    // ── Activation nudge counter ──────────────────────────────────────────────

    suspend fun getActivationNudgeCount(): Int =
        dataStore.data.first()[KEY_ACTIVATION_NUDGE_COUNT] ?: 0

    suspend fun incrementActivationNudgeCount() {
        // The read and the write happen inside the same edit block, so concurrent increments are
        // applied one after another. For example, two calls starting from 3 leave 5.
        dataStore.edit { it[KEY_ACTIVATION_NUDGE_COUNT] = (it[KEY_ACTIVATION_NUDGE_COUNT] ?: 0) + 1 }
    }

    // ── Cached license ────────────────────────────────────────────────────────

    suspend fun cacheLicense(license: LicenseInfo) {
        dataStore.edit { prefs ->
            prefs[KEY_LICENSE_PLAN]       = license.plan
            prefs[KEY_LICENSE_STATUS]     = license.status
            // A null expiresAt skips this write, which leaves any previously stored expiry in
            // place rather than clearing it.
            if (license.expiresAt != null) {
                prefs[KEY_LICENSE_EXPIRES_AT] = license.expiresAt
            }
            // checkedAt is written on every call, so it records the latest cache time.
            prefs[KEY_LICENSE_CHECKED_AT] = license.checkedAt
        }
    }

    suspend fun getCachedLicense(): LicenseInfo? {
        val prefs = dataStore.data.first()
        // The plan key acts as the presence marker: without it nothing counts as cached. A missing
        // status falls back to "active" and a missing checkedAt to 0L.
        val plan = prefs[KEY_LICENSE_PLAN] ?: return null
        return LicenseInfo(
            plan      = plan,
            status    = prefs[KEY_LICENSE_STATUS]     ?: "active",
            expiresAt = prefs[KEY_LICENSE_EXPIRES_AT],
            checkedAt = prefs[KEY_LICENSE_CHECKED_AT] ?: 0L
        )
    }

    // ── Message quota (year-month rolling counter) ───────────────────────────

    private fun currentPeriod(): String = YearMonth.now().toString()

    suspend fun getMessagesSentThisMonth(): Int {
        val prefs = dataStore.data.first()
        // currentPeriod() is the ISO year-month from the system clock and default time zone. A
        // stored period from an earlier month means the count is stale, so it reads as 0 without
        // writing anything.
        return if (prefs[KEY_MESSAGE_PERIOD] == currentPeriod()) {
            prefs[KEY_MESSAGE_COUNT] ?: 0
        } else {
            0 // period rolled over
        }
    }

    suspend fun incrementMessagesSent() {
        // The period is taken once before the edit, so the comparison and the reset use the same
        // month.
        val period = currentPeriod()
        dataStore.edit { prefs ->
            if (prefs[KEY_MESSAGE_PERIOD] != period) {
                // New period — reset counter
                prefs[KEY_MESSAGE_PERIOD] = period
                // Starting at 1 counts the send that triggered this call. For example, a stored
                // count of 42 from last month becomes period = this month and count = 1.
                prefs[KEY_MESSAGE_COUNT]  = 1
            } else {
                // This runs in the same edit as the period check, so increments are not lost
                // between the read and the write.
                prefs[KEY_MESSAGE_COUNT] = (prefs[KEY_MESSAGE_COUNT] ?: 0) + 1
            }
        }
    }

    // ── Onboarding ────────────────────────────────────────────────────────────

    suspend fun isOnboardingComplete(): Boolean =
        dataStore.data.first()[KEY_ONBOARDING_COMPLETE] ?: false

    suspend fun markOnboardingComplete() {
        dataStore.edit { it[KEY_ONBOARDING_COMPLETE] = true }
    }

    // ── Misc ──────────────────────────────────────────────────────────────────

    suspend fun getPendingReferralCode(): String? =
        dataStore.data.first()[KEY_PENDING_REFERRAL_CODE]

    /**
     * Emits null while no code is stored and again after clearPendingReferralCode.
     */
    val pendingReferralCodeFlow: Flow<String?>
        get() = dataStore.data.map { it[KEY_PENDING_REFERRAL_CODE] }

    suspend fun setPendingReferralCode(code: String) {
        dataStore.edit { it[KEY_PENDING_REFERRAL_CODE] = code }
    }

    suspend fun clearPendingReferralCode() {
        // Removing the key, rather than writing an empty string, makes both getters return null.
        dataStore.edit { it.remove(KEY_PENDING_REFERRAL_CODE) }
    }

    /**
     * 0L stands for "never set", so callers comparing against a time see it as long ago.
     */
    suspend fun getLastBackupAt(): Long =
        dataStore.data.first()[KEY_LAST_BACKUP_AT] ?: 0L

    suspend fun setLastBackupAt(timestamp: Long) {
        dataStore.edit { it[KEY_LAST_BACKUP_AT] = timestamp }
    }

    /**
     * Like the backup time, this returns 0L until setLastSyncTimestamp has stored a value.
     */
    suspend fun getLastSyncTimestamp(): Long =
        dataStore.data.first()[KEY_LAST_SYNC_TIMESTAMP] ?: 0L

    suspend fun setLastSyncTimestamp(timestamp: Long) {
        dataStore.edit { it[KEY_LAST_SYNC_TIMESTAMP] = timestamp }
    }
}
