package com.soldarix.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldarix.app.presentation.screen.upgrade.UpgradeUiState
import com.soldarix.app.presentation.screen.upgrade.UpgradeViewModel
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class UpgradeTest {
    @get:Rule(order = 0)
    val standIn = StandIn()

    @get:Rule(order = 1)
    val device = DeviceStart()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun payingByTransferStoresOnePendingTransferWithThePlansAmountAndReference() {
        val upgrade = ViewModelProvider(compose.activity)[UpgradeViewModel::class.java]
        compose.waitFor { upgrade.uiState.value is UpgradeUiState.Plans }
        upgrade.onSelectPlan("pro_annual")
        upgrade.onPayWithNaira()
        val details = (upgrade.uiState.value as UpgradeUiState.Plans).bankTransferDetails!!
        assertEquals("96,000", details.amount)

        val transfers = standIn.server.tables
        compose.waitFor { transfers["soldarix_pending_transfers"]?.size == 1 }
        val row = transfers.getValue("soldarix_pending_transfers").single()
        assertEquals(
            listOf("pro_annual", details.referenceCode, "96000"),
            listOf("plan", "reference_code", "amount_ngn").map { row.getValue(it).jsonPrimitive.content },
        )
    }
}
