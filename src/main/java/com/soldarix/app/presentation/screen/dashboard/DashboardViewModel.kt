/*
 * Builds the dashboard state from a stream of service records plus side data: auth status,
 * licence, patient count, pending app update and this month's sent-message count. Each new record
 * list goes through updateState, which counts urgency levels, then sorts and filters the list into
 * a fresh Success. Filter choices and side data live in private fields. Every change to them calls
 * refreshFiltered, which re-filters the stored sorted list and copies the fields into the current
 * Success. Writes such as marking a record attended go to use cases or the repository and are
 * never applied to the state directly.
 */
package com.soldarix.app.presentation.screen.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.analytics.AnalyticsEvent
import com.soldarix.app.analytics.AnalyticsTracker
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.model.AppVersion
import com.soldarix.app.domain.model.AuthState
import com.soldarix.app.domain.model.DashboardStats
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.domain.repository.ServiceRecordRepository
import com.soldarix.app.domain.usecase.auth.GetAuthStateUseCase
import com.soldarix.app.domain.usecase.license.CheckLicenseUseCase
import com.soldarix.app.domain.usecase.patient.GetPatientCountUseCase
import com.soldarix.app.domain.usecase.record.GetAllRecordsUseCase
import com.soldarix.app.domain.usecase.record.MarkAttendedUseCase
import com.soldarix.app.domain.usecase.record.UnmarkAttendedUseCase
import com.soldarix.app.update.AppUpdateChecker
import com.soldarix.app.util.UrgencyCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.comparisons.compareBy
import kotlin.comparisons.thenBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

// Límits del nivell gratuït.
private const val FREE_TIER_MESSAGE_LIMIT = 30
/**
 * Both caps reach the state only when isPro is false; a paid licence gets Int.MAX_VALUE for both
 * limits.
 */
private const val FREE_TIER_PATIENT_LIMIT = 50

/**
 * All coroutines started here run in viewModelScope, so they are cancelled when the view model is
 * cleared.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val getAllRecords: GetAllRecordsUseCase,
    private val markAttended: MarkAttendedUseCase,
    private val unmarkAttended: UnmarkAttendedUseCase,
    private val serviceRecordRepository: ServiceRecordRepository,
    private val getPatientCount: GetPatientCountUseCase,
    private val checkLicense: CheckLicenseUseCase,
    private val updateChecker: AppUpdateChecker,
    private val analytics: AnalyticsTracker,
    private val getAuthState: GetAuthStateUseCase,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * Starts as Loading and stays there until the record flow emits once; refreshFiltered does
     * nothing until then.
     */
    private val _uiState = MutableStateFlow<DashboardUiState>(DashboardUiState.Loading)
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    /**
     * These fields are the source of truth, and the state only mirrors them. A value set before
     * the first Success is not lost, because updateState reads every field when it builds that
     * state.
     */
    private var urgencyFilter: UrgencyLevel? = null
    private var serviceFilter: ServiceType? = null
    private var searchQuery: String = ""
    private var showAttended: Boolean = false
    private var patientCount: Int = 0
    private var isPro: Boolean = false
    private var renewalDue: Boolean = false
    private var pendingUpdate: AppVersion? = null
    private var isLoggedIn: Boolean = false
    private var messagesSent: Int = 0

    /**
     * Starts the record stream, the auth stream, the licence, patient and update checks, and the
     * message count as separate coroutines, so their results may arrive in any order.
     */
    init {
        viewModelScope.launch {
            // A failure in the record flow replaces the state with Error, using "Unknown error"
            // when the exception has no message. Collection then ends, and later refreshFiltered
            // calls leave Error in place.
            getAllRecords()
                .catch { e ->
                    _uiState.value = DashboardUiState.Error(e.message ?: "Unknown error")
                }
                .collect { records ->
                    updateState(records)
                }
        }
        // Collect auth state
        viewModelScope.launch {
            // Only AuthState.LoggedIn counts as logged in; every other auth state sets isLoggedIn
            // to false.
            getAuthState().collect { state ->
                isLoggedIn = state is AuthState.LoggedIn
                refreshFiltered()
            }
        }
        // Check for app updates and license on start (independent, silently fails)
        checkForUpdatesAndLicense()
        refreshMessageMeter()
    }

    // Loads this month's sent-message count for the usage meter
    private fun refreshMessageMeter() {
        // Reads the monthly count from preferences, then pushes it into the state;
        // TrackReminderSent repeats this read after incrementing.
        viewModelScope.launch {
            messagesSent = appPreferences.getMessagesSentThisMonth()
            refreshFiltered()
        }
    }

    /**
     * Each check runs in its own coroutine and swallows its own exceptions, so one failure leaves
     * the other checks and the earlier field values as they were. For example, a failed licence
     * check keeps isPro false and the free-tier limits.
     */
    private fun checkForUpdatesAndLicense() {
        viewModelScope.launch {
            try {
                val licenseInfo = checkLicense()
                isPro = licenseInfo.isPaid
                renewalDue = licenseInfo.isInGrace
                refreshFiltered()
            } catch (_: Exception) { /* ignore */ }
        }
        viewModelScope.launch {
            try {
                // Stored without a refresh, so the count shows up at the next updateState or
                // refreshFiltered call.
                patientCount = getPatientCount()
            } catch (_: Exception) { /* ignore */ }
        }
        viewModelScope.launch {
            try {
                // A null result means no update is shown; DismissUpdate sets this back to null.
                pendingUpdate = updateChecker.check()
                refreshFiltered()
            } catch (_: Exception) { /* ignore */ }
        }
    }

    /**
     * Filter, search and toggle events change one field and re-filter the stored list without
     * reloading. The other events launch work that is not awaited here.
     */
    fun onEvent(event: DashboardEvent) {
        when (event) {
            is DashboardEvent.FilterByUrgency -> {
                urgencyFilter = event.level
                refreshFiltered()
            }
            is DashboardEvent.FilterByService -> {
                serviceFilter = event.type
                refreshFiltered()
            }
            is DashboardEvent.Search -> {
                searchQuery = event.query
                refreshFiltered()
            }
            is DashboardEvent.ToggleShowAttended -> {
                showAttended = !showAttended
                refreshFiltered()
            }
            is DashboardEvent.MarkAttended -> {
                // Analytics is tracked without waiting for the mark to finish or succeed.
                viewModelScope.launch { markAttended(event.recordId) }
                analytics.track(AnalyticsEvent.RECORD_MARKED_ATTENDED)
            }
            is DashboardEvent.UnmarkAttended -> {
                viewModelScope.launch { unmarkAttended(event.recordId) }
                analytics.track(AnalyticsEvent.RECORD_UNMARKED_ATTENDED)
            }
            is DashboardEvent.UpdateLastReminded -> {
                viewModelScope.launch {
                    // Stamps the record with the current time in epoch milliseconds.
                    serviceRecordRepository.updateLastReminded(event.recordId, System.currentTimeMillis())
                }
            }
            is DashboardEvent.TrackReminderSent -> {
                // The channel string is passed to analytics as the event name. The counter is
                // incremented before it is read back, so the state gets the stored total, e.g. 29
                // becomes 30, which equals the free-tier message limit.
                analytics.track(event.channel)
                viewModelScope.launch {
                    appPreferences.incrementMessagesSent()
                    messagesSent = appPreferences.getMessagesSentThisMonth()
                    refreshFiltered()
                }
            }
            is DashboardEvent.DismissUpdate -> {
                pendingUpdate = null
                refreshFiltered()
            }
        }
    }

    /**
     * Runs for every record list. Stats count all records, including attended ones, while
     * filteredRecords is taken from the sorted list, so filtering keeps the urgency order.
     */
    private fun updateState(records: List<ServiceRecord>) {
        val stats = computeStats(records)
        val sorted = sortRecords(records)
        val filtered = applyFilters(sorted)

        _uiState.value = DashboardUiState.Success(
            stats = stats,
            records = sorted,
            filteredRecords = filtered,
            activeUrgencyFilter = urgencyFilter,
            activeServiceFilter = serviceFilter,
            searchQuery = searchQuery,
            showAttended = showAttended,
            patientCount = patientCount,
            patientLimit = if (isPro) Int.MAX_VALUE else FREE_TIER_PATIENT_LIMIT,
            isPro = isPro,
            renewalDue = renewalDue,
            pendingUpdate = pendingUpdate,
            isLoggedIn = isLoggedIn,
            messagesSent = messagesSent,
            messageLimit = if (isPro) Int.MAX_VALUE else FREE_TIER_MESSAGE_LIMIT,
        )
    }

    /**
     * Re-filters the already-sorted records and copies every field into a new Success, keeping
     * stats and records unchanged; in Loading or Error it does nothing.
     */
    private fun refreshFiltered() {
        val currentState = _uiState.value
        if (currentState is DashboardUiState.Success) {
            val filtered = applyFilters(currentState.records)
            _uiState.value = currentState.copy(
                filteredRecords = filtered,
                activeUrgencyFilter = urgencyFilter,
                activeServiceFilter = serviceFilter,
                searchQuery = searchQuery,
                showAttended = showAttended,
                patientCount = patientCount,
                patientLimit = if (isPro) Int.MAX_VALUE else FREE_TIER_PATIENT_LIMIT,
                isPro = isPro,
                renewalDue = renewalDue,
                pendingUpdate = pendingUpdate,
                isLoggedIn = isLoggedIn,
                messagesSent = messagesSent,
                messageLimit = if (isPro) Int.MAX_VALUE else FREE_TIER_MESSAGE_LIMIT,
            )
        }
    }

    private fun applyFilters(records: List<ServiceRecord>): List<ServiceRecord> {
        // Each filter narrows the result of the one before, and a null filter or a blank query
        // skips its step.
        var result = records

        // Filter attended
        if (!showAttended) {
            // With showAttended false, attended records are dropped before the urgency filter sees
            // them.
            result = result.filter { !it.isAttended }
        }

        // Filter by urgency
        urgencyFilter?.let { level ->
            result = result.filter { record ->
                UrgencyCalculator.calculate(record.nextDueDate, record.isAttended) == level
            }
        }

        // Filter by service type
        serviceFilter?.let { type ->
            result = result.filter { it.serviceType == type }
        }

        // Filter by search query
        if (searchQuery.isNotBlank()) {
            // Names are compared case-insensitively by lowercasing both sides, e.g. query "AB"
            // matches owner name "Abc". Phone is compared as stored, so "55" matches "605512".
            val query = searchQuery.lowercase()
            result = result.filter { record ->
                record.ownerName.lowercase().contains(query) ||
                    record.dogName.lowercase().contains(query) ||
                    record.phone.contains(query)
            }
        }

        return result
    }

    /**
     * Each record adds one to the counter for its computed level. The counts cover all records and
     * ignore the current filters.
     */
    private fun computeStats(records: List<ServiceRecord>): DashboardStats {
        var overdue = 0
        var soon = 0
        var upcoming = 0
        var ok = 0
        var attended = 0

        records.forEach { record ->
            when (UrgencyCalculator.calculate(record.nextDueDate, record.isAttended)) {
                UrgencyLevel.OVERDUE -> overdue++
                UrgencyLevel.SOON -> soon++
                UrgencyLevel.UPCOMING -> upcoming++
                UrgencyLevel.OK -> ok++
                UrgencyLevel.ATTENDED -> attended++
            }
        }

        return DashboardStats(
            overdue      = overdue,
            soon      = soon,
            upcoming      = upcoming,
            ok      = ok,
            attended      = attended,
        )
    }

    /**
     * Sort keys in priority order: unattended before attended, then urgency from OVERDUE (0) to
     * ATTENDED (4), then earlier nextDueDate, then owner name ignoring case. For example, an
     * unattended OVERDUE record sorts before an unattended SOON one even if its due date is later.
     */
    private fun sortRecords(records: List<ServiceRecord>): List<ServiceRecord> {
        val urgencyOrder = mapOf(
            UrgencyLevel.OVERDUE to 0,
            UrgencyLevel.SOON to 1,
            UrgencyLevel.UPCOMING to 2,
            UrgencyLevel.OK to 3,
            UrgencyLevel.ATTENDED to 4,
        )

        return records.sortedWith(
            compareBy<ServiceRecord> { if (it.isAttended) 1 else 0 }
                .thenBy { urgencyOrder[UrgencyCalculator.calculate(it.nextDueDate, it.isAttended)] ?: 99 }
                .thenBy { it.nextDueDate }
                .thenBy { it.ownerName.lowercase() },
        )
    }
}
