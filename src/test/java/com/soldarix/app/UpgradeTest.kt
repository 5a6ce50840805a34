/*
 * Walks from Settings to the upgrade screen, picks the second of two plans and pays by bank
 * transfer. The server's pending-transfer table must then hold exactly one row. The row's plan,
 * amount and reference code are checked, and the screen must show the same reference and the
 * amount grouped as "96,000".
 */
package com.soldarix.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class UpgradeTest {
    /**
     * Started first, so the server is listening before the activity begins talking to it.
     */
    @get:Rule(order = 0)
    val standIn = StandIn()

    @get:Rule(order = 1)
    val device = DeviceStart()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun payingByTransferStoresOnePendingTransferWithThePlansAmountAndReference() {
        compose.waitFor { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.waitFor { compose.onAllNodesWithText("Upgrade").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Upgrade").performClick()
        // Waits for both plan cards, so index 1 below points to a button that exists.
        compose.waitFor { compose.onAllNodesWithText("Select").fetchSemanticsNodes().size == 2 }
        // The second Select button is the plan that the stored row expects, "pro_annual".
        compose.onAllNodesWithText("Select")[1].performClick()
        // The transfer button can lie below the visible part of the screen, so the scrollable node
        // is scrolled to it first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Pay by bank transfer"))
        compose.onNodeWithText("Pay by bank transfer").performClick()

        val transfers = standIn.server.tables
        // A size of exactly one also shows that the tap stored no duplicate row.
        compose.waitFor { transfers["soldarix_pending_transfers"]?.size == 1 }
        val row = transfers.getValue("soldarix_pending_transfers").single()
        // Taken from the stored row, so the screen check below does not depend on how codes are
        // generated.
        val reference = row.getValue("reference_code").jsonPrimitive.content
        assertEquals(listOf("pro_annual", "96000"), listOf("plan", "amount_ngn").map { row.getValue(it).jsonPrimitive.content })
        compose.onNodeWithText(reference).assertExists()
        // The stored 96000 must appear on screen with a thousands separator.
        compose.onNodeWithText("96,000").assertExists()
    }
}
