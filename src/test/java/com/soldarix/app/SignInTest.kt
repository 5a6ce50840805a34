/*
 * Covers first run and sign-in. Onboarding stores a normalised referral code, referral checks end
 * when the code is shortened, malformed emails are refused, and a magic link signs in and restores
 * a cloud backup. The rules run in order: the StandIn server starts on the app's configured port,
 * DeviceStart resets the process with onboarding left undone, then the activity launches. The
 * server's tables are maps of JSON rows that tests both seed and inspect.
 */
package com.soldarix.app

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.presentation.screen.auth.LoginUiState
import com.soldarix.app.presentation.screen.auth.LoginViewModel
import com.soldarix.app.presentation.screen.dashboard.DashboardUiState
import com.soldarix.app.presentation.screen.onboarding.OnboardingViewModel
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** First run, and sign-in by magic link against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SignInTest {
    @get:Rule(order = 0)
    val standIn = StandIn()

    @get:Rule(order = 1)
    val device = DeviceStart(onboarded = false)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Built on the application context, so it reads what the app itself stored.
     */
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())

    @Test
    fun finishingOnboardingKeepsTheCodeAndOpensTheDashboard() {
        compose.waitFor { compose.onAllNodesWithText("Finish").fetchSemanticsNodes().isNotEmpty() }
        // Expects uppercasing and the removal of the dash and the space, giving "AB12CD".
        compose.onNodeWithText("Referral code").performTextInput("ab-12 cd")
        compose.onNodeWithText("Finish").performClick()

        // "Due soon" appears once the dashboard has opened.
        compose.waitFor { compose.onAllNodesWithText("Due soon").fetchSemanticsNodes().isNotEmpty() }
        runBlocking {
            assertEquals("AB12CD", prefs.getPendingReferralCode())
            assertTrue(prefs.isOnboardingComplete())
        }
    }

    @Test
    fun aCodeShortenedWhileItIsBeingCheckedEndsTheCheck() {
        // The server takes the check and does not answer yet.
        val port = standIn.server.port
        // Stops the server and binds a plain ServerSocket on its port. It accepts connections but
        // never replies, so a referral check stays in flight; use closes the socket at the end.
        standIn.server.stop()
        ServerSocket(port).use {
            val onboarding = ViewModelProvider(compose.activity)[OnboardingViewModel::class.java]
            onboarding.onReferralCodeChange("AB12CD")
            // The full code starts a check that cannot finish.
            compose.waitFor { onboarding.uiState.value.isCheckingReferral }
            onboarding.onReferralCodeChange("AB12C")
            // Asserted at once, without waitFor, so shortening the code ends the check without
            // waiting for the server.
            assertFalse(onboarding.uiState.value.isCheckingReferral)

            val login = ViewModelProvider(compose.activity)[LoginViewModel::class.java]
            // The cast requires the login screen to be in EmailEntry, and fails otherwise.
            fun checking() = (login.uiState.value as LoginUiState.EmailEntry).isCheckingReferral
            login.onReferralCodeChange("AB12CD")
            compose.waitFor { checking() }
            login.onReferralCodeChange("AB12C")
            assertFalse(checking())
        }
    }

    @Test
    fun aMalformedEmailShowsTheErrorAndSendsNothing() {
        val login = ViewModelProvider(compose.activity)[LoginViewModel::class.java]
        login.onEmailChange("vet-at-clinic")
        login.onSendMagicLink()
        assertEquals("Please enter a valid email", (login.uiState.value as LoginUiState.EmailEntry).error)
        // A null link means no magic-link request for that address reached the server.
        assertNull(standIn.server.lastLink("vet-at-clinic"))
    }

    @Test
    fun theMagicLinkSignsInAndRestoresTheCloudBackupIntoTheEmptyDatabase() {
        // After onboarding, Settings and Log out lead to the login screen, where a magic link is
        // requested through the UI.
        val server = standIn.server
        // Onboarding, then Settings -> Log out opens the login screen.
        compose.waitFor { compose.onAllNodesWithText("Finish").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Finish").performClick()
        compose.waitFor { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.waitFor { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Log out"))
        compose.onNodeWithText("Log out").performClick()
        // The test waits for three "Log out" texts, then taps the last of them, which confirms.
        compose.waitFor { compose.onAllNodesWithText("Log out").fetchSemanticsNodes().size == 3 }
        compose.onAllNodesWithText("Log out").onLast().performClick()
        compose.waitFor { compose.onAllNodesWithText("Send magic link").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Email address").performTextInput("vet@clinic.test")
        compose.onNodeWithText("Send magic link").performClick()
        // The server knows the user only once the link request has arrived, so the lookup below
        // must wait for it.
        compose.waitFor { server.lastLink("vet@clinic.test") != null }

        // The vet backed up one patient from another phone.
        val userId = server.user("vet@clinic.test")!!.id
        // Rows are tied to the signed-in user's id, and the record joins the patient through
        // patient_id 7. service_type "Distemper" is expected to come back as DISTEMPER.
        server.tables["soldarix_backup_patients"] = mutableListOf(buildJsonObject {
            put("user_id", userId); put("id", 7); put("owner_name", "Rosa Diaz"); put("phone", "5550301")
            put("dog_name", "Nala"); put("created_at", 1); put("updated_at", 1)
        })
        server.tables["soldarix_backup_service_records"] = mutableListOf(buildJsonObject {
            put("user_id", userId); put("id", 3); put("patient_id", 7); put("service_type", "Distemper")
            put("last_date", "2026-01-10"); put("next_due_date", "2027-01-10"); put("created_at", 1); put("updated_at", 1)
        })

        // Follows the link's redirect to the app address and launches MainActivity with it.
        openMagicLink(compose.activity, server, "vet@clinic.test")
        // Signing in closes the login screen; the restore still fills the dashboard.
        compose.waitFor { compose.onAllNodesWithText("Send magic link").fetchSemanticsNodes().isEmpty() }
        val dashboard = dashboardOf(compose.activity)
        // Only the backed-up record may show, so the restore filled the database without adding
        // anything else.
        compose.waitFor {
            (dashboard.uiState.value as? DashboardUiState.Success)?.records?.map { "${it.dogName} ${it.serviceType}" } ==
                listOf("Nala DISTEMPER")
        }
    }
}
