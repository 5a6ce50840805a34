/*
 * Backup or restore outcome: no login, patient and record counts, or error text.
 */
package com.soldarix.app.domain.repository

sealed interface BackupResult {
    data object NotLoggedIn : BackupResult
    data class Success(val patients: Int, val records: Int) : BackupResult
    data class Error(val message: String) : BackupResult
}
