/*
 * Runs the reminder and nudge workers once each through WorkManager inside the launched
 * MainActivity, then reads the notifications that Robolectric's shadow NotificationManager
 * recorded, and checks when AppUpdateChecker and the dashboard offer an update. Rule order makes
 * StandIn the outermost rule, then DeviceStart, then the activity launch.
 */
package com.soldarix.app

import android.Manifest
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.content.getSystemService
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.model.ServiceType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.soldarix.app.presentation.screen.dashboard.DashboardEvent
import com.soldarix.app.presentation.screen.dashboard.DashboardUiState
import com.soldarix.app.presentation.screen.dashboard.DashboardViewModel
import com.soldarix.app.update.AppUpdateChecker
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The workers, run by WorkManager through the app's own worker factory, and the update prompt. */
@RunWith(AndroidJUnit4::class)
class BackgroundTest {
    @get:Rule(order = 0)
    val standIn = StandIn()

    @get:Rule(order = 1)
    val device = DeviceStart()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Lists every notification the shadow has recorded in this test so far; cancelAll on the
     * manager empties it.
     */
    private fun notifications() = shadowOf(compose.activity.getSystemService<NotificationManager>()).allNotifications

    /**
     * Grants POST_NOTIFICATIONS so the worker may post, enqueues the class as a one-time request
     * and waits until it reaches SUCCEEDED; a worker ending FAILED or CANCELLED never meets the
     * wait.
     */
    private fun run(worker: Class<out ListenableWorker>) {
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val request = OneTimeWorkRequest.from(worker)
        val workManager = WorkManager.getInstance(compose.activity)
        workManager.enqueue(request)
        compose.waitFor { workManager.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun unattendedRecordsDueTodayOrOverduePostOneSummaryWithTheirCount() {
        val today = LocalDate.now()
        // The test expects antirabies, deworming and distemper to be due today or overdue and the
        // month-old checkup not; once distemper is attended, two remain, so the summary title must
        // contain 2.
        compose.addPatient(compose.activity, "Rocky", "5550701", mapOf(
            ServiceType.ANTIRABIES to today.minusMonths(13),
            ServiceType.DEWORMING to today.minusMonths(12),
            ServiceType.CHECKUP to today.minusMonths(1),
            ServiceType.DISTEMPER to today.minusMonths(14),
        ))
        // An attended record is done, and no longer counted.
        val dashboard = dashboardOf(compose.activity)
        // All four records must have loaded before the distemper record is picked by its service
        // type.
        compose.waitFor { (dashboard.uiState.value as? DashboardUiState.Success)?.records?.size == 4 }
        val distemper = (dashboard.uiState.value as DashboardUiState.Success).records.single { it.serviceType == ServiceType.DISTEMPER }
        dashboard.onEvent(DashboardEvent.MarkAttended(distemper.id))
        compose.waitFor { (dashboard.uiState.value as DashboardUiState.Success).records.single { it.id == distemper.id }.isAttended }
        // single() fails if the worker posted one notification per record instead of one summary.
        run(com.soldarix.app.worker.DailyReminderWorker::class.java)
        val posted = notifications().single()
        assertEquals(true, posted.extras.getString("android.title")?.contains("2"))
    }

    @Test
    fun noDueRecordsPostNothing() {
        // A checkup done a month ago is not due, so the worker succeeds without posting anything.
        compose.addPatient(compose.activity, "Rocky", "5550701", mapOf(ServiceType.CHECKUP to LocalDate.now().minusMonths(1)))
        run(com.soldarix.app.worker.DailyReminderWorker::class.java)
        assertEquals(0, notifications().size)
    }

    @Test
    fun theNudgeComesAtMostThreeTimesAndStopsOnceAPatientExists() {
        val prefs = AppPreferences(compose.activity)
        // Four runs with no patient: the stored count stops at 3, and the shadow holds one
        // notification.
        repeat(4) { run(com.soldarix.app.worker.ActivationNudgeWorker::class.java) }
        assertEquals(3, runBlocking { prefs.getActivationNudgeCount() })
        assertEquals(1, notifications().size)

        // Clears the earlier notification so the run after a patient exists is counted from zero.
        compose.activity.getSystemService<NotificationManager>()!!.cancelAll()
        compose.addPatient(compose.activity, "Rocky", "5550701", emptyMap())
        run(com.soldarix.app.worker.ActivationNudgeWorker::class.java)
        assertEquals(0, notifications().size)
    }

    @Test
    fun aNewerPublishedVersionIsOfferedAndTheSameVersionIsNot() {
        val server = standIn.server
        // This equals CURRENT_APP_VERSION, so compareVersions gives 0 and check returns null.
        server.remoteConfig["latest_version"] = "2.0.4"
        assertNull(runBlocking { AppUpdateChecker(FirebaseRemoteConfig.getInstance()).check() })

        // With 2.1.0 published, compareVersions is positive; the view model gets its own key
        // "newer" so a fresh one loads after these values, and with no critical value set here the
        // prompt is expected not critical.
        server.remoteConfig.putAll(mapOf("latest_version" to "2.1.0", "changelog" to "Faster reminders", "download_url" to "http://127.0.0.1/soldarix.apk"))
        val newer = ViewModelProvider(compose.activity)["newer", DashboardViewModel::class.java]
        compose.waitFor { (newer.uiState.value as? DashboardUiState.Success)?.pendingUpdate != null }
        val update = (newer.uiState.value as DashboardUiState.Success).pendingUpdate!!
        assertEquals(listOf("2.1.0", "Faster reminders", false), listOf(update.latestVersion, update.changelog, update.isCritical))
    }
}
