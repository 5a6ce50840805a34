package com.soldarix.app.update

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldarix.app.domain.model.AppVersion
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/** The version this build reports, as in the manifest and the settings screen. */
const val CURRENT_APP_VERSION = "2.0.4"

/**
 * Reads the published version from Remote Config; check gives it only when it is newer than this
 * build, and null otherwise.
 */
class AppUpdateChecker @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
) {
    suspend fun check(): AppVersion? {
        suspendCoroutine { cont ->
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                task.exception?.let { cont.resumeWithException(it) } ?: cont.resume(Unit)
            }
        }
        val latest = remoteConfig.getString("latest_version")
        if (latest.isBlank() || compareVersions(latest, CURRENT_APP_VERSION) <= 0) return null
        return AppVersion(
            latestVersion = latest,
            minVersion = remoteConfig.getString("min_version"),
            downloadUrl = remoteConfig.getString("download_url"),
            changelog = remoteConfig.getString("changelog"),
            isCritical = remoteConfig.getBoolean("critical"),
        )
    }
}

/** Compares dotted version numbers part by part; a missing part counts as 0. */
internal fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}
