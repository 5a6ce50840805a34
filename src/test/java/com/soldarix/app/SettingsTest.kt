/*
 * Covers settings-side features through the running activity: CSV import, reminder-time
 * rescheduling of the daily WorkManager job, and the insight counts. Each test calls a view model
 * directly and reads the result through other view models or WorkManager. waitFor idles the main
 * looper so coroutines and Room writes can finish.
 */
package com.soldarix.app

import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.screen.analytics.AnalyticsViewModel
import com.soldarix.app.presentation.screen.dashboard.DashboardEvent
import com.soldarix.app.presentation.screen.dashboard.DashboardUiState
import com.soldarix.app.presentation.screen.pets.PetsUiState
import com.soldarix.app.presentation.screen.pets.PetsViewModel
import com.soldarix.app.presentation.screen.settings.SettingsViewModel
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.soldarix.app.worker.DailyReminderWorker
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule(order = 0)
    val device = DeviceStart()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Returns the dashboard's records only once exactly count are shown, so callers never read a
     * half-loaded list.
     */
    private fun dashboardRecords(count: Int): List<com.soldarix.app.domain.model.ServiceRecord> {
        val dashboard = dashboardOf(compose.activity)
        compose.waitFor { (dashboard.uiState.value as? DashboardUiState.Success)?.records?.size == count }
        return (dashboard.uiState.value as DashboardUiState.Success).records
    }

    @Test
    fun aCsvWithTwoRowsForOneOwnerImportsOnePatientWithTwoRecords() {
        // Three rows: two for Ana Ruiz's Toby and one for Ben Ortiz with no dog name, which is the
        // row skipped. The first row uses an M/D/YYYY date, a quoted note holding a comma, and an
        // empty next due date. That date is computed from the interval: 2026-01-15 plus 12 months
        // gives 2027-01-15.
        val csv = File(compose.activity.cacheDir, "patients.csv").apply {
            writeText(
                """
                Customer Name,Phone (with country code),Dog Name,Breed,Sex,Service Type,Last Service Date,Interval (months),Next Due Date,Notes
                Ana Ruiz,+1 555-0101,Toby,Beagle,male,Antirabies,1/15/2026,12,,"calm, likes treats"
                Ana Ruiz,+1 555-0101,Toby,Beagle,male,Deworming,2026-03-01,3,2026-06-01,
                Ben Ortiz,5550202,,Poodle,F,Checkup,2026-02-01,12,,
                """.trimIndent()
            )
        }
        val settings = ViewModelProvider(compose.activity)[SettingsViewModel::class.java]
        settings.onImportCsv(compose.activity, Uri.fromFile(csv))
        // importMessage stays null until the import ends.
        compose.waitFor { settings.uiState.value.importMessage != null }
        assertEquals("Imported 2 records, skipped 1", settings.uiState.value.importMessage)

        val pets = ViewModelProvider(compose.activity)[PetsViewModel::class.java]
        compose.waitFor { pets.uiState.value is PetsUiState.Success }
        val patient = (pets.uiState.value as PetsUiState.Success).patients.single()
        // Expects "male" to become "M", and "+1 555-0101" to be stored as "+15550101" with the
        // space and dash removed.
        assertEquals(listOf("Toby", "Beagle", "M", "+1555-0101".replace("-", "")), listOf(patient.dogName, patient.dogBreed, patient.dogSex, patient.phone))
        assertEquals("calm, likes treats", patient.notes)

        val records = dashboardRecords(2).associateBy { it.serviceType }
        assertEquals(listOf("2026-01-15", 12, "2027-01-15"), records.getValue(ServiceType.ANTIRABIES).let { listOf(it.lastDate, it.intervalMonths, it.nextDueDate) })
        // This row's own next due date, 2026-06-01, equals its last date plus 3 months, so the
        // check passes whether the app keeps or recomputes it.
        assertEquals(listOf("2026-03-01", 3, "2026-06-01"), records.getValue(ServiceType.DEWORMING).let { listOf(it.lastDate, it.intervalMonths, it.nextDueDate) })
    }

    @Test
    fun aNewReminderTimeSurvivesANewViewModelAndGivesTheNextRunAtThatTimeFromNow() {
        // WorkManager starts anew on a clock an hour on from the app's first scheduling, which
        // the test moves on; the app computes its delays from the wall clock.
        val app = compose.activity.application as SoldaRixApplication
        // How far WorkManager's clock runs ahead of the wall clock. It starts at one hour and
        // grows as the test moves time on.
        var passed = Duration.ofHours(1).toMillis()
        // WorkManager.initialize throws if an instance already exists, so the one set up at
        // startup is dropped first.
        forgetWorkManager()
        // The clock reads passed on every call, so later increments take effect without
        // reinitializing.
        WorkManager.initialize(app, Configuration.Builder(app.workManagerConfiguration).setClock { System.currentTimeMillis() + passed }.build())
        val work = WorkManager.getInstance(app)
        // Only ENQUEUED entries count, because the unique work can also list a run that has
        // already finished.
        fun enqueued() = work.getWorkInfosForUniqueWork(DailyReminderWorker.WORK_NAME).get().filter { it.state == WorkInfo.State.ENQUEUED }
        fun reminder() = enqueued().single()
        // Stored under the key "first" so that a second instance, "later", can be made from the
        // same store to show the time was persisted.
        val settings = ViewModelProvider(compose.activity)["first", SettingsViewModel::class.java]
        // Chooses the time that is `later` from now; the next run is then that far on the clock.
        fun choose(later: Duration): LocalDateTime {
            val at = LocalDateTime.now().plus(later)
            settings.onNotificationTimeChange(at.hour, at.minute)
            // Setting only hour and minute drops the seconds, so the app's delay can fall just
            // short of later. A two-minute window covers that gap and the looper steps.
            compose.waitFor { reminder().initialDelayMillis in later.minusMinutes(2).toMillis()..later.toMillis() }
            val expected = System.currentTimeMillis() + passed + later.toMillis()
            // nextScheduleTimeMillis is on WorkManager's shifted clock, so the expected value adds
            // passed.
            assertEquals(expected.toDouble(), reminder().nextScheduleTimeMillis.toDouble(), Duration.ofMinutes(2).toMillis().toDouble())
            return at
        }

        choose(Duration.ofHours(2))
        // The reminder runs at that time, once.
        val untilRun = Duration.ofMillis(reminder().nextScheduleTimeMillis - System.currentTimeMillis() - passed).plusMinutes(1)
        // Advances WorkManager's clock and the main looper by the same span, one minute past the
        // scheduled run, so the reminder fires.
        passed += untilRun.toMillis()
        shadowOf(Looper.getMainLooper()).idleFor(untilRun)
        // An enqueued run more than 20 hours away is the next day's run, which shows the reminder
        // fired once and rescheduled itself.
        compose.waitFor { enqueued().any { it.nextScheduleTimeMillis - System.currentTimeMillis() - passed > Duration.ofHours(20).toMillis() } }
        val chosen = choose(Duration.ofHours(5))

        // A fresh instance under another key must load the chosen hour and minute from storage
        // rather than from the first instance.
        val later = ViewModelProvider(compose.activity)["later", SettingsViewModel::class.java]
        compose.waitFor { later.uiState.value.notificationHour == chosen.hour }
        assertEquals(chosen.minute, later.uiState.value.notificationMinute)
    }

    @Test
    fun insightsCountRemindersAndAttendedRecords() {
        // Lola's antirabies, done 13 months ago, is overdue; her checkup, done a month ago, is not
        // due.
        compose.addPatient(compose.activity, "Lola", "5550601", mapOf(
            ServiceType.ANTIRABIES to LocalDate.now().minusMonths(13),
            ServiceType.CHECKUP to LocalDate.now().minusMonths(1),
        ))
        val dashboard = dashboardOf(compose.activity)
        // The counts checked below hold only if this first dashboard record is the overdue
        // antirabies one.
        val overdue = dashboardRecords(2).first()
        // Two sends are tracked, one per channel name, and then one record is marked attended.
        dashboard.onEvent(DashboardEvent.TrackReminderSent("reminder_sent_sms"))
        dashboard.onEvent(DashboardEvent.TrackReminderSent("reminder_sent_whatsapp"))
        dashboard.onEvent(DashboardEvent.MarkAttended(overdue.id))

        val insights = ViewModelProvider(compose.activity)[AnalyticsViewModel::class.java]
        compose.waitFor {
            // loadStats runs on every poll, so the stats are read again until the tracked events
            // show up.
            insights.loadStats()
            insights.uiState.value.let { it.remindersSentTotal == 2 && it.attendedTotal == 1 }
        }
        val state = insights.uiState.value
        // Expected: one patient, two sends and one attendance within 7 days, and nothing due now
        // or overdue once the antirabies record is attended.
        assertEquals(listOf(1, 2, 1, 0, 0), listOf(state.patientsManaged, state.remindersSent7d, state.attended7d, state.dueNow, state.overdue))
    }
}
