package com.soldarix.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.screen.addedit.AddEditUiState
import com.soldarix.app.presentation.screen.addedit.AddEditViewModel
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DashboardTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun savedPatientShowsOnTheDashboard() {
        val form = ViewModelProvider(compose.activity)[AddEditViewModel::class.java]
        compose.waitFor { form.uiState.value is AddEditUiState.Form }
        form.onOwnerNameChange("Ana Ruiz")
        form.onPhoneChange("5550101")
        form.onDogNameChange("Toby")
        form.onServiceToggle(ServiceType.ANTIRABIES, true)
        form.onServiceLastDateChange(ServiceType.ANTIRABIES, LocalDate.now().minusMonths(13).toString())
        form.onSave()

        compose.waitFor { compose.onAllNodesWithText("Toby").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Toby").assertIsDisplayed()
    }
}
