/*
 * Starts app-wide work once the process is up: notification channels first, then background work,
 * then a coroutine that reschedules the daily reminder. WorkManager builds its workers through the
 * injected HiltWorkerFactory.
 */
package com.soldarix.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.notification.createChannels
import com.soldarix.app.worker.WorkScheduling
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltAndroidApp
class SoldaRixApplication : Hilt_SoldaRixApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var appPreferences: AppPreferences

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Hilt_SoldaRixApplication.onCreate injects before it calls up, so appPreferences and
        // workerFactory are set after this line.
        super.onCreate()
        createChannels(this)
        WorkScheduling.scheduleBackgroundWork(this)
        // The daily reminder follows the time chosen in settings.
        appScope.launch {
            // distinctUntilChanged drops an emission equal to the previous one, so an unchanged
            // time does not reschedule the reminder.
            appPreferences.notificationTime.distinctUntilChanged().collect { (hour, minute) ->
                WorkScheduling.scheduleDailyReminder(this@SoldaRixApplication, hour, minute)
            }
        }
    }
}
