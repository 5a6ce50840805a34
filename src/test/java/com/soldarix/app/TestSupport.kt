package com.soldarix.app

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.ViewModelProvider
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.screen.addedit.AddEditUiState
import com.soldarix.app.presentation.screen.addedit.AddEditViewModel
import com.soldarix.app.presentation.screen.dashboard.DashboardViewModel
import java.time.LocalDate
import org.robolectric.Shadows.shadowOf

/**
 * Waits until condition holds, running the main looper's queued work (view model coroutines, Room
 * callbacks) between checks, which waitUntil alone does not.
 */
fun ComposeTestRule.waitFor(condition: () -> Boolean) =
    waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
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
