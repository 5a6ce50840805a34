/*
 * Dashboard screen state: Loading until the first record list arrives, then Success, or Error if
 * the record stream fails.
 */
package com.soldarix.app.presentation.screen.dashboard

import com.soldarix.app.domain.model.AppVersion
import com.soldarix.app.domain.model.DashboardStats
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.model.UrgencyLevel

/**
 * Estat d'UI del Dashboard.
 */
sealed interface DashboardUiState {
    data object Loading : DashboardUiState

    /**
     * records holds every record, already sorted, and filteredRecords holds the subset that passes
     * the current filters. The filter fields echo the view model's choices so the screen can show
     * them. The view model sets both limits on every build, using Int.MAX_VALUE when the licence
     * is paid, so the defaults here are always replaced.
     */
    data class Success(
        val stats: DashboardStats,
        val records: List<ServiceRecord>,
        val filteredRecords: List<ServiceRecord>,
        val activeUrgencyFilter: UrgencyLevel?,
        val activeServiceFilter: ServiceType?,
        val searchQuery: String,
        val showAttended: Boolean,
        val patientCount: Int = 0,
        val patientLimit: Int = 50,
        val isPro: Boolean = false,
        val renewalDue: Boolean = false,
        val pendingUpdate: AppVersion? = null,
        val isLoggedIn: Boolean = false,
        val messagesSent: Int = 0,
        val messageLimit: Int = Int.MAX_VALUE
    ) : DashboardUiState

    data class Error(val message: String) : DashboardUiState
}
