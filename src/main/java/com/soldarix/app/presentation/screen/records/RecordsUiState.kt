/*
 * Models the records screen as loading, as failed with a message, or as loaded with records and
 * the active search and filter settings.
 */
package com.soldarix.app.presentation.screen.records

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.model.UrgencyLevel

/** UI state of the records screen. */
sealed interface RecordsUiState {
    data object Loading : RecordsUiState
    /**
     * Carries both the full and the filtered lists; the defaults mean no query, no urgency or
     * service filter, and showAttended off.
     */
    data class Success(
        val records:              List<ServiceRecord>,
        val filteredRecords:      List<ServiceRecord>,
        val searchQuery:          String = "",
        val activeUrgencyFilter:  UrgencyLevel? = null,
        val activeServiceFilter:  ServiceType? = null,
        val showAttended:         Boolean = false,
    ) : RecordsUiState
    data class Error(val message: String) : RecordsUiState
}
