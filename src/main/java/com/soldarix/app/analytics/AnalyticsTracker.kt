/*
 * Records app usage events in three places. track logs the event to Firebase Analytics on the
 * caller's thread, then on a background IO coroutine inserts a row into the local Room table and
 * pushes a JSON row to a Supabase table. Every failure along that path is caught and dropped, so
 * callers never see an error. The wrapper methods fold their arguments into the single data
 * string. The count, clear and CSV export methods read only the local table, so they include
 * events whose push failed.
 */
package com.soldarix.app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.soldarix.app.data.local.dao.AnalyticsDao
import com.soldarix.app.data.local.dao.EventCount
import com.soldarix.app.data.local.entity.AnalyticsEventEntity
import com.soldarix.app.data.local.preferences.AppPreferences
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Singleton
class AnalyticsTracker @Inject constructor(
    private val analyticsDao: AnalyticsDao,
    private val supabase: SupabaseClient,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val appPreferences: AppPreferences
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later track calls still
     * run. The scope lives as long as this singleton.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun track(eventName: String, data: String = "") {
        // Log to Firebase Analytics
        try {
            firebaseAnalytics.logEvent(firebaseEventName(eventName)) {
                // Only the Firebase parameter is cut to 100 characters, while Room and Supabase
                // get the full string. Blank data adds no parameter at all.
                if (data.isNotBlank()) param("event_data", data.take(100))
            }
        } catch (_: Exception) { /* ignore */ }

        // Write to Room then push to Supabase
        scope.launch {
            // Local insert comes first, so the event is counted locally even when the push fails
            // or the device is offline; a failed insert still lets the push run.
            try {
                analyticsDao.insert(
                    AnalyticsEventEntity(eventName = eventName, eventData = data)
                )
            } catch (_: Exception) { /* ignore */ }
            pushToSupabase(eventName, data)
        }
    }

    // Lowercase letters, digits and underscores only, starting with a letter, at most 40 chars
    private fun firebaseEventName(name: String): String =
        name.lowercase().replace(Regex("[^a-z0-9_]"), "_")
            .let { if (it.firstOrNull()?.isLetter() != true) "evt_$it" else it }
            .take(40)

    // Convenience wrappers that accept counts/extra context
    fun trackScreenView(screenName: String)           = track(AnalyticsEvent.SCREEN_VIEW, screenName)
    /**
     * Data arrives as "services=3" for three services.
     */
    fun trackPatientAdded(serviceCount: Int)          = track(AnalyticsEvent.PATIENT_ADDED, "services=$serviceCount")
    /**
     * The channel string itself is the event name, and serviceType becomes the data.
     */
    fun trackReminderSent(channel: String, serviceType: String = "") =
        track(channel, serviceType)
    fun trackMarkAttended(urgency: String = "")       = track(AnalyticsEvent.RECORD_MARKED_ATTENDED, urgency)
    fun trackCsvImported(recordCount: Int)            = track(AnalyticsEvent.CSV_IMPORTED, "count=$recordCount")
    fun trackPremiumPromptShown()                     = track(AnalyticsEvent.PREMIUM_PROMPT_SHOWN)
    /**
     * Data is stored as plan and provider joined by a slash, for example "yearly/play".
     */
    fun trackPremiumPurchased(plan: String, provider: String) =
        track(AnalyticsEvent.PREMIUM_PURCHASED, "$plan/$provider")
    fun trackLogin(method: String = "magic_link")     = track(AnalyticsEvent.LOGIN, method)

    suspend fun getEventCounts(): List<EventCount> = analyticsDao.getEventCounts()

    suspend fun getEventCountsSince(since: Long): List<EventCount> = analyticsDao.getEventCountsSince(since)

    suspend fun countByName(name: String): Int = analyticsDao.countByName(name)

    suspend fun countByNameSince(name: String, since: Long): Int = analyticsDao.countByNameSince(name, since)

    suspend fun getFirstEventTimestamp(): Long? = analyticsDao.getFirstEventTimestamp()

    suspend fun clearAll() { analyticsDao.clearAll() }

    suspend fun exportCsv(): String {
        val sb = StringBuilder()
        sb.appendLine("event_name,event_data,timestamp")
        // first() takes a single snapshot of the DAO Flow, so the export does not wait for later
        // inserts. Only event_data is quoted, with inner quotes doubled, so a"b is written as
        // "a""b".
        analyticsDao.getAllEvents().first().forEach { ev ->
            sb.appendLine("${ev.eventName},\"${ev.eventData.replace("\"", "\"\"")}\",${ev.timestamp}")
        }
        return sb.toString()
    }

    private suspend fun pushToSupabase(eventName: String, data: String) {
        try {
            val deviceId = appPreferences.getDeviceId()
            // A failed session lookup is treated as signed out, and the event is still sent.
            val userId = try { supabase.auth.currentUserOrNull()?.id } catch (_: Exception) { null }
            supabase.postgrest.from("soldarix_analytics").insert(
                buildJsonObject {
                    // When no user is signed in, the user_id key is left out entirely rather than
                    // sent as null.
                    if (userId != null) put("user_id", userId)
                    put("device_id",   deviceId)
                    put("product",     "soldarix")
                    put("event_name",  eventName)
                    put("event_data",  data)
                    put("platform",    "android")
                }
            )
        } catch (_: Exception) {
            // Analytics push must never crash the app or block the user
        }
    }
}
