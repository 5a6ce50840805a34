/*
 * Checks that a saved patient appears on the dashboard, how its records are counted by urgency and
 * ordered, and how urgency, service and text filters combine. DashboardViewModel is driven through
 * onEvent and its Success state read back, with DeviceStart running before the activity rule.
 */
package com.soldarix.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.presentation.screen.dashboard.DashboardEvent
import com.soldarix.app.presentation.screen.dashboard.DashboardUiState
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DashboardTest {
    @get:Rule(order = 0)
    val device = DeviceStart()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val today = LocalDate.now()

    /**
     * Waits for a Success state and returns it; the filter checks read it right after onEvent with
     * no further wait.
     */
    private fun successState(): DashboardUiState.Success {
        val vm = dashboardOf(compose.activity)
        compose.waitFor { vm.uiState.value is DashboardUiState.Success }
        return vm.uiState.value as DashboardUiState.Success
    }

    @Test
    fun savedPatientShowsOnTheDashboard() {
        compose.addPatient(compose.activity, "Toby", "5550101", mapOf(ServiceType.ANTIRABIES to today.minusMonths(13)))

        // A node with the name must exist before it is asserted displayed, since saving and
        // loading finish later.
        compose.waitFor { compose.onAllNodesWithText("Toby").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Toby").assertIsDisplayed()
    }

    @Test
    fun recordsAreCountedByUrgencyAndSortedMostUrgentFirst() {
        // Twelve-month intervals: due a month ago, in 10 days, in 20 days and in about 6 months.
        compose.addPatient(compose.activity, "Rex", "5550102", mapOf(
            ServiceType.CHECKUP to today.minusMonths(6),
            ServiceType.DISTEMPER to today.minusMonths(12).plusDays(20),
            ServiceType.ANTIRABIES to today.minusMonths(13),
            ServiceType.DEWORMING to today.minusMonths(12).plusDays(10),
        ))
        val vm = dashboardOf(compose.activity)
        compose.waitFor { (vm.uiState.value as? DashboardUiState.Success)?.records?.size == 4 }

        val state = vm.uiState.value as DashboardUiState.Success
        // The test expects the four records to fall into four different buckets, none attended
        // yet.
        assertEquals(listOf(1, 1, 1, 1, 0), with(state.stats) { listOf(overdue, soon, upcoming, ok, attended) })
        assertEquals(
            listOf(ServiceType.ANTIRABIES, ServiceType.DEWORMING, ServiceType.DISTEMPER, ServiceType.CHECKUP),
            state.records.map { it.serviceType },
        )

        // Marks the most urgent record, antirabies, attended: the overdue count drops to 0, the
        // record moves to the end of records and filteredRecords leaves it out.
        vm.onEvent(DashboardEvent.MarkAttended(state.records.first().id))
        compose.waitFor { (vm.uiState.value as DashboardUiState.Success).stats.attended == 1 }
        val marked = vm.uiState.value as DashboardUiState.Success
        assertEquals(0, marked.stats.overdue)
        // Attended records sink to the end and are hidden until shown.
        assertEquals(ServiceType.ANTIRABIES, marked.records.last().serviceType)
        assertEquals(3, marked.filteredRecords.size)
    }

    @Test
    fun filtersAndSearchCombine() {
        compose.addPatient(compose.activity, "Luna", "5550103", mapOf(
            ServiceType.ANTIRABIES to today.minusMonths(13),
            ServiceType.DEWORMING to today.minusMonths(12).plusDays(10),
        ))
        // Luna has one overdue and one soon record, Max one overdue record; the 5559999 phone
        // gives search a term only Max matches.
        compose.addPatient(compose.activity, "Max", "5559999", mapOf(ServiceType.ANTIRABIES to today.minusMonths(14)))
        val vm = dashboardOf(compose.activity)
        compose.waitFor { (vm.uiState.value as? DashboardUiState.Success)?.records?.size == 3 }

        vm.onEvent(DashboardEvent.FilterByUrgency(UrgencyLevel.OVERDUE))
        assertEquals(setOf("Luna", "Max"), successState().filteredRecords.map { it.dogName }.toSet())
        // Search ignores case, so LUN matches Luna, and it narrows the overdue filter instead of
        // replacing it.
        vm.onEvent(DashboardEvent.Search("LUN"))
        assertEquals(listOf("Luna"), successState().filteredRecords.map { it.dogName })
        // Clearing the urgency filter with null leaves only search, which here matches the phone
        // number.
        vm.onEvent(DashboardEvent.FilterByUrgency(null))
        vm.onEvent(DashboardEvent.Search("9999"))
        assertEquals(listOf("Max"), successState().filteredRecords.map { it.dogName })
        vm.onEvent(DashboardEvent.Search(""))
        // An empty search clears the text filter; only Luna has a deworming record.
        vm.onEvent(DashboardEvent.FilterByService(ServiceType.DEWORMING))
        assertEquals(listOf("Luna"), successState().filteredRecords.map { it.dogName })
    }
}
