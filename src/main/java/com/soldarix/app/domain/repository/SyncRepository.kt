package com.soldarix.app.domain.repository

/**
 * Incremental sync, with [since] as a timestamp cursor for both push and pull.
 */
interface SyncRepository {
    /** Returns the timestamp of the last sync. */
    suspend fun getLastSyncTimestamp(): Long
    /**
     * Pushes local changes made since [since].
     * Returns true if the call succeeded.
     */
    suspend fun pushChanges(since: Long): Boolean
    /**
     * Pulls remote changes made since [since].
     * Returns true if the call succeeded.
     */
    suspend fun pullChanges(since: Long): Boolean
}
