/*
 * On each run, finds the service records due today or earlier and posts one summary notification
 * for all of them. Today's date is passed to the repository query as an ISO string. Nothing is
 * posted when the list is empty, and the run always reports success.
 */
package com.soldarix.app.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.soldarix.app.domain.repository.ServiceRecordRepository
import com.soldarix.app.notification.NotificationHelper
import com.soldarix.app.util.toIsoString
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate

@HiltWorker
class DailyReminderWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val serviceRecordRepository: ServiceRecordRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val todayIso = LocalDate.now().toIsoString()
        // Attended records are done and need no reminder.
        val dueRecords = serviceRecordRepository.getRecordsDueUpTo(todayIso).filter { !it.isAttended }

        if (dueRecords.isNotEmpty()) {
            // The count and the list come from the same query result, so they always agree.
            NotificationHelper.postSummaryNotification(applicationContext, dueRecords.size, dueRecords)
        }

        return Result.success()
    }

    companion object {
        const val WORK_NAME = "daily_reminder"
        const val WORK_TAG  = "daily_reminder"
    }
}
