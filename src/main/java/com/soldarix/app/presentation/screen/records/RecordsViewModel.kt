/*
 * Keeps the records screen state. The init block collects every record from GetAllRecordsUseCase
 * into a Success state that holds both the full list and a filtered view. Changes to the search
 * text, urgency, service type or the attended toggle re-filter that list in place. Filter settings
 * are plain vars read by filterRecords, so each handler assigns its var before calling refilter.
 * Marking or unmarking attendance only launches the use case, and the changed list comes back
 * through the collected flow.
 */
package com.soldarix.app.presentation.screen.records

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.domain.usecase.record.GetAllRecordsUseCase
import com.soldarix.app.domain.usecase.record.MarkAttendedUseCase
import com.soldarix.app.domain.usecase.record.UnmarkAttendedUseCase
import com.soldarix.app.util.UrgencyCalculator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RecordsViewModel @Inject constructor(
    private val getAllRecords: GetAllRecordsUseCase,
    private val markAttended: MarkAttendedUseCase,
    private val unmarkAttended: UnmarkAttendedUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow<RecordsUiState>(RecordsUiState.Loading)
    val uiState: StateFlow<RecordsUiState> = _uiState.asStateFlow()

    /**
     * These settings outlive reloads, because updateState applies them to every new emission.
     */
    private var searchQuery = ""
    private var urgencyFilter: UrgencyLevel? = null
    private var serviceFilter: ServiceType? = null
    private var showAttended = false

    init {
        viewModelScope.launch {
            // catch handles only upstream failures. After an error the state stays Error and the
            // flow emits nothing more.
            getAllRecords()
                .catch { e -> _uiState.value = RecordsUiState.Error(e.message ?: "Unknown error") }
                .collect { records ->
                    updateState(records)
                }
        }
    }

    fun onSearch(query: String) {
        searchQuery = query
        refilter()
    }

    fun onFilterByUrgency(level: UrgencyLevel?) {
        urgencyFilter = level
        refilter()
    }

    fun onFilterByService(type: ServiceType?) {
        serviceFilter = type
        refilter()
    }

    fun onToggleShowAttended() {
        showAttended = !showAttended
        refilter()
    }

    fun onMarkAttended(recordId: Long) {
        viewModelScope.launch { markAttended(recordId) }
    }

    fun onUnmarkAttended(recordId: Long) {
        viewModelScope.launch { unmarkAttended(recordId) }
    }

    // Re-applies the current filters to the loaded records, keeping the full list unchanged.
    private fun refilter() {
        val current = _uiState.value
        // While the state is Loading or Error, filter changes are only stored. updateState applies
        // them when a list next arrives.
        if (current is RecordsUiState.Success) {
            _uiState.value = current.copy(
                current.records,
                filterRecords(current.records),
                searchQuery,
                urgencyFilter,
                serviceFilter,
                showAttended,
            )
        }
    }

    private fun updateState(records: List<ServiceRecord>) {
        _uiState.value = RecordsUiState.Success(
            records,
            filterRecords(records),
            searchQuery,
            urgencyFilter,
            serviceFilter,
            showAttended,
        )
    }

    private fun filterRecords(records: List<ServiceRecord>): List<ServiceRecord> {
        var result = records

        // Attended records are dropped first unless showAttended is set. Urgency is then computed
        // for each record from nextDueDate and isAttended.
        if (!showAttended) {
            result = result.filter { !it.isAttended }
        }

        urgencyFilter?.let { level ->
            result = result.filter { UrgencyCalculator.calculate(it.nextDueDate, it.isAttended) == level }
        }

        serviceFilter?.let { type ->
            result = result.filter { it.serviceType == type }
        }

        // A blank query skips the search. Names are matched without regard to case, so "rex"
        // matches a dog named "Rex", while phone is matched against the lowercased query as
        // stored.
        if (searchQuery.isNotBlank()) {
            val q = searchQuery.lowercase()
            result = result.filter { r ->
                r.ownerName.lowercase().contains(q) ||
                r.dogName.lowercase().contains(q) ||
                r.phone.contains(q)
            }
        }

        return result
    }
}
