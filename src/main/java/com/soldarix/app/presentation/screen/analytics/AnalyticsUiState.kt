/*
 * Holds the analytics counts, which start at zero in a loading state, with a dash as the default
 * since-date.
 */
package com.soldarix.app.presentation.screen.analytics

data class AnalyticsUiState(
    val isLoading: Boolean = true,
    val patientsManaged: Int = 0,
    val dueNow: Int = 0,
    val overdue: Int = 0,
    val remindersSentTotal: Int = 0,
    val remindersSent7d: Int = 0,
    val attendedTotal: Int = 0,
    val attended7d: Int = 0,
    val sinceDate: String = "—"
)
