/*
 * Drives the patient flows through the running MainActivity on a phone-sized Robolectric screen.
 * Patients are saved with addPatient, which fills and saves the app's add/edit view model. Results
 * are then read back from the dashboard, pets and records view models, which share the activity's
 * ViewModelStore. Their flows settle only while waitFor idles the main looper. Every date is
 * relative to today, so the due-date and urgency checks hold on any day.
 */
package com.soldarix.app

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.presentation.screen.addedit.AddEditUiState
import com.soldarix.app.presentation.screen.addedit.AddEditViewModel
import com.soldarix.app.presentation.screen.dashboard.DashboardUiState
import com.soldarix.app.presentation.screen.pets.PetsUiState
import com.soldarix.app.presentation.screen.pets.PetsViewModel
import com.soldarix.app.presentation.screen.records.RecordsUiState
import com.soldarix.app.presentation.screen.records.RecordsViewModel
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class PatientsTest {
    /**
     * Order 0 makes DeviceStart reset the process lifecycle, WorkManager and onboarding before the
     * order-1 rule launches the activity that depends on them.
     */
    @get:Rule(order = 0)
    val device = DeviceStart()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Read once per test; every last date and expected due date below is derived from it.
     */
    private val today = LocalDate.now()

    /**
     * Both expectations assume a 12-month interval for these services: a last date three months
     * back gives a due date nine months ahead, and one month back gives eleven months ahead.
     */
    @Test
    fun aNewPatientWithTwoServicesGetsTwoRecordsDueAfterTheirIntervals() {
        compose.addPatient(compose.activity, "Coco", "5550401", mapOf(
            ServiceType.ANTIRABIES to today.minusMonths(3),
            ServiceType.DEWORMING to today.minusMonths(1),
        ))
        val dashboard = dashboardOf(compose.activity)
        // The safe cast yields null while the dashboard is still loading, so the condition stays
        // false instead of throwing.
        compose.waitFor { (dashboard.uiState.value as? DashboardUiState.Success)?.records?.size == 2 }
        // associateBy keys on service type, which is unique within this one patient, so getValue
        // fails loudly if either record is missing.
        val records = (dashboard.uiState.value as DashboardUiState.Success).records.associateBy { it.serviceType }
        assertEquals(today.minusMonths(3).plusMonths(12).toString(), records.getValue(ServiceType.ANTIRABIES).nextDueDate)
        assertEquals(today.minusMonths(1).plusMonths(12).toString(), records.getValue(ServiceType.DEWORMING).nextDueDate)
        // Both records carry the same dog name, so the set collapses them to one entry.
        assertEquals(setOf("Coco"), records.values.map { it.dogName }.toSet())
    }

    /**
     * Saves three services, then edits the phone, moves deworming's last date to today and
     * switches checkup off. Exactly two records with the new phone must remain, so the save
     * changed the rows in place and deleted the one switched off.
     */
    @Test
    fun editingAPatientUpdatesItsRecordsInsteadOfAddingCopiesAndRemovesTheOneSwitchedOff() {
        compose.addPatient(compose.activity, "Rocky", "5550801", mapOf(
            ServiceType.ANTIRABIES to today.minusMonths(3),
            ServiceType.DEWORMING to today.minusMonths(1),
            ServiceType.CHECKUP to today.minusMonths(2),
        ))
        // The activity-scoped instance that the pets screen itself uses, so it reflects what
        // addPatient saved.
        val pets = ViewModelProvider(compose.activity)[PetsViewModel::class.java]
        compose.waitFor { (pets.uiState.value as? PetsUiState.Success)?.patients?.size == 1 }
        // single() also asserts that the add produced exactly one patient.
        val patientId = (pets.uiState.value as PetsUiState.Success).patients.single().id
        // viewModelWith puts patientId into the default args, as the edit route would, so this
        // instance loads the existing patient. Its key is the bundle's string, so it is not the
        // empty instance addPatient stored under the dog's name.
        val edit = compose.activity.viewModelWith(bundleOf("patientId" to patientId), AddEditViewModel::class.java)
        // The edits below act on the loaded patient's form, so they wait until the state is Form.
        compose.waitFor { edit.uiState.value is AddEditUiState.Form }
        edit.onPhoneChange("5550802")
        edit.onServiceLastDateChange(ServiceType.DEWORMING, today.toString())
        edit.onServiceToggle(ServiceType.CHECKUP, false)
        edit.onSave()
        compose.waitFor { edit.uiState.value is AddEditUiState.Saved }

        val dashboard = dashboardOf(compose.activity)
        // The count alone could match a state where the checkup row is gone but deworming still
        // holds its old date. Also requiring a record last done today waits for both changes.
        compose.waitFor { (dashboard.uiState.value as? DashboardUiState.Success)?.records.orEmpty().let { r -> r.size == 2 && r.any { it.lastDate == today.toString() } } }
        // sortedBy on an enum uses declaration order, and the expected list takes ANTIRABIES to
        // come before DEWORMING.
        val records = (dashboard.uiState.value as DashboardUiState.Success).records.sortedBy { it.serviceType }
        assertEquals(
            listOf("ANTIRABIES ${today.minusMonths(3)} 5550802", "DEWORMING $today 5550802"),
            records.map { "${it.serviceType} ${it.lastDate} ${it.phone}" },
        )
    }

    /**
     * Goes through the real UI. "Due soon" shows the dashboard is up, then the test taps Add
     * patient, scrolls to Save and taps it with every field empty.
     */
    @Test
    fun savingWithoutTheRequiredFieldsShowsTheErrorsAndSavesNothing() {
        compose.waitFor { compose.onAllNodesWithText("Due soon").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Add patient").performClick()
        compose.waitFor { compose.onAllNodesWithText("Owner name*").fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one match, so the form must be the only scrollable node on screen.
        val form = compose.onNode(hasScrollAction())
        form.performScrollToNode(hasText("Save"))
        compose.onNodeWithText("Save").performClick()
        // performScrollToIndex acts on lazy lists, whose off-screen items are not composed.
        // Scrolling back to the top brings the required-field errors into the tree so they can be
        // counted.
        form.performScrollToIndex(0)

        compose.waitFor { compose.onAllNodesWithText("* This field is required").fetchSemanticsNodes().size == 3 }
        val pets = ViewModelProvider(compose.activity)[PetsViewModel::class.java]
        compose.waitFor { pets.uiState.value is PetsUiState.Success }
        // No patient exists, so the failed validation also stopped the save.
        assertEquals(0, (pets.uiState.value as PetsUiState.Success).patients.size)
    }

    /**
     * Nala's antirabies was last done 13 months ago and Thor's checkup two months ago, so only
     * Nala's record is overdue.
     */
    @Test
    fun bothListsSearchByOwnerDogOrPhone() {
        compose.addPatient(compose.activity, "Nala", "5550501", mapOf(ServiceType.ANTIRABIES to today.minusMonths(13)))
        compose.addPatient(compose.activity, "Thor", "5550777", mapOf(ServiceType.CHECKUP to today.minusMonths(2)))

        val pets = ViewModelProvider(compose.activity)[PetsViewModel::class.java]
        compose.waitFor { (pets.uiState.value as? PetsUiState.Success)?.patients?.size == 2 }
        // Checked at once, without waitFor, so the filter applies synchronously to the already
        // loaded list. Matching "NAL" to Nala shows the search ignores case.
        pets.onSearch("NAL")
        assertEquals(listOf("Nala"), (pets.uiState.value as PetsUiState.Success).filteredPatients.map { it.dogName })
        // A fragment from the middle of Thor's phone number still finds him.
        pets.onSearch("0777")
        assertEquals(listOf("Thor"), (pets.uiState.value as PetsUiState.Success).filteredPatients.map { it.dogName })

        val records = ViewModelProvider(compose.activity)[RecordsViewModel::class.java]
        compose.waitFor { (records.uiState.value as? RecordsUiState.Success)?.records?.size == 2 }
        // addPatient names every owner "Owner of <dog>", so this search alone keeps both records.
        // The urgency filter then narrows the list, which shows that the two filters combine.
        records.onSearch("owner of")
        records.onFilterByUrgency(UrgencyLevel.OVERDUE)
        assertEquals(listOf("Nala"), (records.uiState.value as RecordsUiState.Success).filteredRecords.map { it.dogName })
    }

    @Test
    fun theRecordsScreenMarksARecordAttended() {
        compose.addPatient(compose.activity, "Nala", "5550501", mapOf(ServiceType.ANTIRABIES to today.minusMonths(13)))
        // Opens the records screen by its content description.
        compose.onNodeWithContentDescription("Service records").performClick()
        compose.waitFor { compose.onAllNodesWithText("Mark attended").fetchSemanticsNodes().isNotEmpty() }
        // Nala has one record, so exactly one "Mark attended" node exists; onNodeWithText would
        // fail on two.
        compose.onNodeWithText("Mark attended").performClick()
        // Attended records are hidden until shown.
        compose.waitFor { compose.onAllNodesWithText("Mark attended").fetchSemanticsNodes().isEmpty() }
    }
}
