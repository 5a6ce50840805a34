/*
 * Covers the cached licence and the free plan's patient cap with no server rule, launching
 * MainActivity through ActivityScenario in each test so setup done before launch, such as the
 * cached licence, is in place when the app starts. The empty compose rule supplies waitFor and
 * addPatient without starting an activity of its own.
 */
package com.soldarix.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.model.LicenseInfo
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.screen.addedit.AddEditUiState
import com.soldarix.app.presentation.screen.addedit.AddEditViewModel
import com.soldarix.app.presentation.screen.dashboard.DashboardUiState
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The licence check and the free plan's patient limit; no server runs here. */
@RunWith(AndroidJUnit4::class)
class LicenceTest {
    @get:Rule(order = 0)
    val device = DeviceStart()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Built on the application context, so the test can write to the same preferences before the
     * activity starts.
     */
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())

    @Test
    fun withTheServerDownTheCachedLicenceStands() {
        // Written before launch, so the dashboard finds the cached licence on its first load.
        runBlocking {
            prefs.cacheLicense(LicenseInfo(plan = "free", status = "grace"))
        }
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val vm = dashboardOf(activity)
            // A grace status can only come from the cache: the free fallback is "active".
            compose.waitFor { (vm.uiState.value as? DashboardUiState.Success)?.renewalDue == true }
            // Grace makes renewal due, but the plan stays free, so isPro is false.
            assertFalse((vm.uiState.value as DashboardUiState.Success).isPro)
        }
    }

    @Test
    fun theFreePlanRefusesThe51stPatient() {
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            repeat(50) { compose.addPatient(activity, "Dog$it", "555$it", emptyMap()) }
            // Keyed as "51st" so a new form is built after the fifty patients exist.
            val form = ViewModelProvider(activity)["51st", AddEditViewModel::class.java]
            compose.waitFor { form.uiState.value is AddEditUiState.Form }
            assertTrue((form.uiState.value as AddEditUiState.Form).isAtPatientLimit)
            form.onOwnerNameChange("Late Owner")
            form.onPhoneChange("5550999")
            form.onDogNameChange("Late")
            form.onServiceToggle(ServiceType.CHECKUP, true)
            form.onServiceLastDateChange(ServiceType.CHECKUP, LocalDate.now().toString())
            // The form is complete, yet saving is refused and the limit error is the only one.
            form.onSave()
            assertEquals(mapOf("limit" to "Patient limit reached"), (form.uiState.value as AddEditUiState.Form).errors)
        }
    }
}
