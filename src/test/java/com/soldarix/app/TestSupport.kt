package com.soldarix.app

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.screen.addedit.AddEditUiState
import com.soldarix.app.presentation.screen.addedit.AddEditViewModel
import com.soldarix.app.presentation.screen.dashboard.DashboardViewModel
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Waits until condition holds, running the main looper's queued work (view model coroutines, Room
 * callbacks, debounce delays on the looper's clock) between checks, which waitUntil alone does not.
 */
fun ComposeTestRule.waitFor(condition: () -> Boolean) =
    waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

/** Marks onboarding done before the activity starts, so the app opens on the dashboard. */
class OnboardingDone : ExternalResource() {
    override fun before() = runBlocking {
        AppPreferences(ApplicationProvider.getApplicationContext()).markOnboardingComplete()
    }
}

/**
 * Saves a patient with one record per given service, each last done on the given date, through
 * the app's own add/edit view model; returns once the form has saved.
 */
fun ComposeTestRule.addPatient(
    activity: ComponentActivity,
    dogName: String,
    phone: String,
    services: Map<ServiceType, LocalDate>,
) {
    val form = ViewModelProvider(activity)
        .get(dogName, AddEditViewModel::class.java)
    waitFor { form.uiState.value is AddEditUiState.Form }
    form.onOwnerNameChange("Owner of $dogName")
    form.onPhoneChange(phone)
    form.onDogNameChange(dogName)
    services.forEach { (type, lastDate) ->
        form.onServiceToggle(type, true)
        form.onServiceLastDateChange(type, lastDate.toString())
    }
    form.onSave()
    waitFor { form.uiState.value is AddEditUiState.Saved }
}

/** The dashboard's view model, from the app's own graph. */
fun dashboardOf(activity: ComponentActivity): DashboardViewModel =
    ViewModelProvider(activity)[DashboardViewModel::class.java]
