/*
 * Checks the monthly reminder cap at its boundary. Preferences are given 29 or 30 counted sends
 * before the activity launches. Kira, with an overdue record, is then added, and her send button
 * is tapped. With 29 sends the SMS option must open; with 30 the limit message must appear
 * instead.
 */
package com.soldarix.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.model.ServiceType
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
// A phone-sized screen, so the record's send button lies inside the window.
@Config(qualifiers = "w411dp-h891dp")
class ReminderCapTest {
    @get:Rule(order = 0)
    val device = DeviceStart()

    /**
     * The empty rule launches no activity, so the sent count can be stored before the app starts.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun sendButtonOpens(text: String) {
        compose.waitFor { compose.onAllNodesWithText("Kira").fetchSemanticsNodes().isNotEmpty() }
        // Kira is the only patient, so the first 📨 node is her record's send button.
        compose.onAllNodesWithText("📨").onFirst().performClick()
        // substring = true lets the expected words match within a longer label or message.
        compose.waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun launchWithRemindersSent(count: Int) {
        val prefs = AppPreferences(ApplicationProvider.getApplicationContext())
        // runBlocking waits until every increment is stored, before the activity reads the count.
        runBlocking { repeat(count) { prefs.incrementMessagesSent() } }
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            compose.addPatient(activity, "Kira", "5550104", mapOf(ServiceType.ANTIRABIES to LocalDate.now().minusMonths(13)))
        }
    }

    @Test
    fun the30thReminderOfTheMonthCanStillBeSent() {
        launchWithRemindersSent(29)
        sendButtonOpens("Send by SMS")
    }

    @Test
    fun the31stReminderOfTheMonthOffersTheUpgrade() {
        launchWithRemindersSent(30)
        sendButtonOpens("Monthly reminder limit reached")
    }
}
