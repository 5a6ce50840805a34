/*
 * Worker that reminds a user who has no patients yet, posting at most MAX_NUDGES notifications.
 * Each run checks the patient count first. It then reads the nudge counter kept in AppPreferences
 * to decide whether to notify or to cancel its own unique work under WORK_NAME, so scheduling must
 * enqueue it under that same name.
 */
package com.soldarix.app.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.repository.PatientRepository
import com.soldarix.app.notification.NotificationHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class ActivationNudgeWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val patientRepository: PatientRepository,
    private val appPreferences: AppPreferences
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // If user has added patients, we're done — cancel future nudges
        if (patientRepository.getPatientCount() > 0) {
            WorkManager.getInstance(applicationContext).cancelUniqueWork(WORK_NAME)
            return Result.success()
        }

        // Nudge under limit — post notification
        val count = appPreferences.getActivationNudgeCount()
        // With a limit of 3, runs that see counts 0, 1 and 2 post a nudge, and the next run sees 3
        // and cancels.
        if (count < MAX_NUDGES) {
            NotificationHelper.postActivationNudge(applicationContext)
            appPreferences.incrementActivationNudgeCount()
        } else {
            // Limit reached, cancel work
            WorkManager.getInstance(applicationContext).cancelUniqueWork(WORK_NAME)
        }

        return Result.success()
    }

    companion object {
        const val WORK_NAME        = "activation_nudge"
        const val WORK_TAG         = "activation_nudge"
        const val MAX_NUDGES = 3
    }
}
