/*
 * Holds the settings screen's state as one immutable value whose changed versions come from
 * copy(). Its defaults are an 08:00 notification time, zero lead days, a lastBackupAt of 0, no
 * messages and all flags false.
 */
package com.soldarix.app.presentation.screen.settings

data class SettingsUiState(
    val notificationHour: Int = 8,
    val notificationMinute: Int = 0,
    val leadDays: Int = 0,
    val appVersion: String = "1.0.0",
    val importMessage: String? = null,
    val isImporting: Boolean = false,
    val isPro: Boolean = false,
    val isLoggedIn: Boolean = false,
    val lastBackupAt: Long = 0L,
    val isBackingUp: Boolean = false,
    val isRestoring: Boolean = false,
    val backupMessage: String? = null,
    val referralMessage: String? = null
)
