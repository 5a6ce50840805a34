/*
 * Builds the analytics screen's state by reading figures once from several sources and publishing
 * them as one immutable snapshot. Each loadStats call, first made from init, launches a coroutine
 * in viewModelScope. That coroutine takes the current dashboard stats, the patient count, and the
 * AnalyticsTracker event counts, both all-time and for the past week. It then replaces the whole
 * AnalyticsUiState in a single assignment.
 */
package com.soldarix.app.presentation.screen.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.analytics.AnalyticsEvent
import com.soldarix.app.analytics.AnalyticsTracker
import com.soldarix.app.domain.repository.PatientRepository
import com.soldarix.app.domain.usecase.record.GetDashboardStatsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val tracker: AnalyticsTracker,
    private val patientRepository: PatientRepository,
    private val getDashboardStats: GetDashboardStatsUseCase
) : ViewModel() {

    /**
     * Starts from a default AnalyticsUiState until the first load completes, and each load swaps
     * in a new object rather than mutating fields.
     */
    private val _uiState = MutableStateFlow(AnalyticsUiState())
    val uiState: StateFlow<AnalyticsUiState> = _uiState.asStateFlow()

    init {
        loadStats()
    }

    /**
     * Public so the screen can refresh; overlapping calls run independently, and whichever
     * coroutine finishes last sets the state.
     */
    fun loadStats() {
        viewModelScope.launch {
            // 7 * 24 * 60 * 60 = 604800 seconds, and multiplying by 1000L yields a Long of
            // 604,800,000 ms.
            val sevenDaysAgo = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
            val fmt = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            // first() takes only the current emission, so later dashboard changes appear only
            // after another loadStats.
            val dashboard = getDashboardStats().first()
            val totalPatients = patientRepository.getPatientCount()

            val firstEventTs = tracker.getFirstEventTimestamp()

            // Reminder totals sum the three channel events, so each sent reminder counts once per
            // channel it used.
            val totalReminders = tracker.countByName(AnalyticsEvent.REMINDER_SENT_WHATSAPP) +
                tracker.countByName(AnalyticsEvent.REMINDER_SENT_SMS) +
                tracker.countByName(AnalyticsEvent.REMINDER_SENT_EMAIL)

            val weekReminders = tracker.countByNameSince(AnalyticsEvent.REMINDER_SENT_WHATSAPP, sevenDaysAgo) +
                tracker.countByNameSince(AnalyticsEvent.REMINDER_SENT_SMS, sevenDaysAgo) +
                tracker.countByNameSince(AnalyticsEvent.REMINDER_SENT_EMAIL, sevenDaysAgo)

            val currentDue = dashboard.needAttention
            val overdue = dashboard.overdue

            val totalAttended = tracker.countByName(AnalyticsEvent.RECORD_MARKED_ATTENDED)
            val weekAttended = tracker.countByNameSince(AnalyticsEvent.RECORD_MARKED_ATTENDED, sevenDaysAgo)

            // Formats the tracker's first event time as day, short month and year in the device
            // locale, or shows a dash when no event exists.
            val lastEventStr = firstEventTs?.let { fmt.format(Date(it)) } ?: "—"

            _uiState.value = AnalyticsUiState(
                isLoading = false,
                patientsManaged = totalPatients,
                dueNow = currentDue,
                overdue = overdue,
                remindersSentTotal = totalReminders,
                remindersSent7d = weekReminders,
                attendedTotal = totalAttended,
                attended7d = weekAttended,
                sinceDate = lastEventStr
            )
        }
    }
}
