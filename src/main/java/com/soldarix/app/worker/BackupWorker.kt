/*
 * Runs a cloud backup through BackupRepository and maps the outcome onto a WorkManager result.
 */
package com.soldarix.app.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.soldarix.app.domain.repository.BackupRepository
import com.soldarix.app.domain.repository.BackupResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class BackupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val backupRepository: BackupRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A signed-out user counts as success, so the run is not repeated for nothing. Only Error
        // asks for a retry, and WorkManager decides when that retry happens.
        return when (val result = backupRepository.backupNow()) {
            is BackupResult.Success -> Result.success()
            is BackupResult.NotLoggedIn -> Result.success()  // Nothing to do; not an error
            is BackupResult.Error -> Result.retry()
        }
    }

    companion object {
        const val WORK_NAME = "cloud_backup"
        const val WORK_TAG  = "cloud_backup"
    }
}
