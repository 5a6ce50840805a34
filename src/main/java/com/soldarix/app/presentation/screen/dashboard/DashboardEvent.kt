/*
 * User actions the dashboard view model handles. Filter, search and toggle events only change
 * view-model fields and re-filter, while the others start repository, preference or analytics
 * work. A null level or type clears that filter.
 */
package com.soldarix.app.presentation.screen.dashboard

import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.model.UrgencyLevel

/**
 * Esdeveniments d'usuari al Dashboard.
 */
sealed class DashboardEvent {
    data class FilterByUrgency(val level: UrgencyLevel?) : DashboardEvent()
    data class FilterByService(val type: ServiceType?) : DashboardEvent()
    data class Search(val query: String) : DashboardEvent()
    data class MarkAttended(val recordId: Long) : DashboardEvent()
    data class UnmarkAttended(val recordId: Long) : DashboardEvent()
    data class TrackReminderSent(val channel: String) : DashboardEvent()
    data class UpdateLastReminded(val recordId: Long) : DashboardEvent()
    data object ToggleShowAttended : DashboardEvent()
    data object DismissUpdate : DashboardEvent()
}
