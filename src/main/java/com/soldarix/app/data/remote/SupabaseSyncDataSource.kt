package com.soldarix.app.data.remote

import javax.inject.Inject

/**
 * Placeholder remote synchronization boundary. Both operations are currently inert
 * and always report false.
 */
class SupabaseSyncDataSource @Inject constructor() {
    /**
     * Returns false whatever the value of since.
     */
    suspend fun pushChanges(since: Long): Boolean = false

    /**
     * Returns false whatever since is; nothing is fetched.
     */
    suspend fun pullChanges(since: Long): Boolean = false
}
