package com.soldarix.app.domain.repository

interface BackupRepository {
    /** Backs up the locally-stored patients and their service records. */
    suspend fun backupNow(): BackupResult

    /** Restores patients and service records from the backup. */
    suspend fun restore(): BackupResult

    /** Returns the timestamp of the last backup. */
    suspend fun getLastBackupAt(): Long
    /**
     * Lets callers check sign-in before a backup or restore instead of relying on NotLoggedIn.
     */
    suspend fun isLoggedIn(): Boolean
}
