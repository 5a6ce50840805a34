/*
 * Exercises backup, restore, referral codes and analytics upload against the HTTP server that
 * StandIn starts, driving the settings, dashboard and patient-detail view models directly instead
 * of the UI. Records are compared as sorted one-line strings, so the order a restore brings them
 * back in doesn't matter.
 */
package com.soldarix.app

import android.database.sqlite.SQLiteFullException
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.analytics.FirebaseAnalytics
import com.soldarix.app.analytics.AnalyticsTracker
import com.soldarix.app.data.local.dao.AnalyticsDao
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.di.NetworkModule_ProvideSupabaseClientFactory
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.screen.dashboard.DashboardUiState
import com.soldarix.app.presentation.screen.patientdetail.PatientDetailViewModel
import com.soldarix.app.presentation.screen.settings.SettingsViewModel
import java.net.HttpURLConnection
import java.lang.reflect.Proxy
import java.net.URL
import java.time.LocalDate
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Backup, restore, referrals and analytics pushes against the stand-in Supabase server. */
@RunWith(AndroidJUnit4::class)
class CloudTest {
    @get:Rule(order = 0)
    val standIn = StandIn()

    @get:Rule(order = 1)
    val device = DeviceStart()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Taken from the activity's ViewModelStore, so repeated calls in a test return the same
     * SettingsViewModel.
     */
    private fun settings() = ViewModelProvider(compose.activity)[SettingsViewModel::class.java]

    /**
     * Waits for a Success state, then turns each record into dog, owner, service, last date and
     * next due date and sorts the strings, so two snapshots compare equal whatever order the
     * records arrive in.
     */
    private fun records(): List<String> {
        val vm = dashboardOf(compose.activity)
        compose.waitFor { vm.uiState.value is DashboardUiState.Success }
        return (vm.uiState.value as DashboardUiState.Success).records
            .map { "${it.dogName} ${it.ownerName} ${it.serviceType} ${it.lastDate} ${it.nextDueDate}" }.sorted()
    }

    @Test
    fun backupThenRestoreIntoAnEmptyDatabaseGivesTheSameRecords() {
        val today = LocalDate.now()
        compose.addPatient(compose.activity, "Bruno", "5550201", mapOf(
            ServiceType.ANTIRABIES to today.minusMonths(11),
            ServiceType.DEWORMING to today.minusMonths(2),
        ))
        val before = records()
        // Backup needs a signed-in account; signing in after the snapshot leaves the local records
        // unchanged.
        compose.signIn(compose.activity, standIn.server, "vet@clinic.test")

        val settings = settings()
        settings.onBackupNow()
        compose.waitFor { settings.uiState.value.backupMessage != null }
        // One patient with two service records gives exactly this message.
        assertEquals("Backed up 1 patients and 2 records", settings.uiState.value.backupMessage)

        // Both records belong to one patient, so the first record's patientId deletes the whole
        // patient and empties the list.
        val patientId = dashboardOf(compose.activity).let { (it.uiState.value as DashboardUiState.Success).records.first().patientId }
        // Passes patientId in a bundle to build the detail view model for that patient.
        compose.activity.viewModelWith(bundleOf("patientId" to patientId), PatientDetailViewModel::class.java).onDeletePatient()
        compose.waitFor { records().isEmpty() }

        // Restore refills the emptied database; every string, dates included, must match the
        // snapshot from before the backup.
        settings.onRestore()
        compose.waitFor { records().size == 2 }
        assertEquals(before, records())
    }

    @Test
    fun anEventTheDeviceCannotStoreStillReachesTheServer() {
        val context = compose.activity.applicationContext
        // An AnalyticsDao proxy whose every method throws SQLiteFullException, so local storage of
        // the event fails.
        val fullDisk = Proxy.newProxyInstance(AnalyticsDao::class.java.classLoader, arrayOf(AnalyticsDao::class.java)) { _, _, _ ->
            throw SQLiteFullException("database or disk is full")
        } as AnalyticsDao
        val supabase = NetworkModule_ProvideSupabaseClientFactory.provideSupabaseClient(context)
        // trackCsvImported(2) is expected to reach the server's soldarix_analytics table with
        // event_data count=2.
        AnalyticsTracker(fullDisk, supabase, FirebaseAnalytics.getInstance(context), AppPreferences(context)).trackCsvImported(2)
        compose.waitFor {
            // The server's rows are read while holding their lock.
            standIn.server.tables["soldarix_analytics"]?.let { rows -> synchronized(rows) { rows.any { it["event_data"]?.jsonPrimitive?.content == "count=2" } } } == true
        }
    }

    @Test
    fun aSignedOutBackupIsRefused() {
        // Without signing in, backup is refused and the server never gets a
        // soldarix_backup_patients table.
        val settings = settings()
        settings.onBackupNow()
        compose.waitFor { settings.uiState.value.backupMessage != null }
        assertEquals("Sign in to back up your records", settings.uiState.value.backupMessage)
        assertEquals(null, standIn.server.tables["soldarix_backup_patients"])
    }

    @Test
    fun referralCodesAreCheckedAndAttachedOnce() {
        val server = standIn.server
        // Another vet signs up elsewhere and gets a code.
        val other = URL("http://127.0.0.1:${server.port}/auth/v1/otp").openConnection() as HttpURLConnection
        // Requests an OTP for a first account straight from the server's auth endpoint, so the
        // in-app account has someone else's code to enter.
        other.doOutput = true
        other.outputStream.use { it.write("{\"email\":\"first@clinic.test\"}".toByteArray()) }
        assertEquals(200, other.responseCode)
        val firstCode = server.user("first@clinic.test")!!.referralCode
        compose.signIn(compose.activity, server, "second@clinic.test")
        val ownCode = server.user("second@clinic.test")!!.referralCode
        val settings = settings()

        // Clears the previous message first, so the wait sees the reply to this code and not the
        // last one.
        fun enter(code: String): String? {
            settings.clearReferralMessage()
            settings.onEnterReferralCode(code)
            compose.waitFor { settings.uiState.value.referralMessage != null }
            return settings.uiState.value.referralMessage
        }
        // Order matters: an unknown code and the user's own code are refused without linking, then
        // the first valid code links and entering it again is refused.
        assertEquals("Code not recognised — check it and try again", enter("ZZZZZZ"))
        assertEquals("You can't use your own referral code", enter(ownCode))
        assertEquals("Referral applied — referred by first", enter(firstCode))
        assertEquals("A referral is already linked to this account", enter(firstCode))
    }
}
