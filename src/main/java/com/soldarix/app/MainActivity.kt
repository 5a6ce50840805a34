/*
 * Hosts the whole Compose UI and passes incoming intents to the Supabase client's deep-link
 * handling, both at creation and when an intent reaches the running activity. Hilt_MainActivity
 * sets the fields during super.onCreate, which is why onCreate can use them on the very next line.
 * The content first reads whether onboarding is done, then builds AppNavHost with the matching
 * start route. AppNavHost maps each string route to a screen and wires the screens' callbacks to
 * navigate or pop.
 */
package com.soldarix.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.presentation.screen.addedit.AddEditScreen
import com.soldarix.app.presentation.screen.analytics.AnalyticsScreen
import com.soldarix.app.presentation.screen.auth.LoginScreen
import com.soldarix.app.presentation.screen.dashboard.DashboardScreen
import com.soldarix.app.presentation.screen.onboarding.OnboardingScreen
import com.soldarix.app.presentation.screen.patientdetail.PatientDetailScreen
import com.soldarix.app.presentation.screen.pets.PetsScreen
import com.soldarix.app.presentation.screen.records.RecordsScreen
import com.soldarix.app.presentation.screen.settings.SettingsScreen
import com.soldarix.app.presentation.screen.terms.TermsScreen
import com.soldarix.app.presentation.screen.upgrade.UpgradeScreen
import com.soldarix.app.presentation.theme.SoldaRixTheme
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.handleDeeplinks
import javax.inject.Inject

/**
 * The one activity: first runs open on onboarding, later runs on the dashboard. A magic link
 * (soldarix://auth-callback) that opens it is handed to the Supabase client, which signs in.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var supabase: SupabaseClient

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles the intent this instance was created with; onNewIntent covers intents delivered
        // to it afterwards.
        supabase.handleDeeplinks(intent)
        setContent {
            SoldaRixTheme {
                // Null until the preference is read; while it is null nothing is composed, so the
                // graph is never built with the wrong start route.
                var start by remember { mutableStateOf<String?>(null) }
                // Keyed on Unit, so the preference is read once, when this content enters
                // composition.
                LaunchedEffect(Unit) {
                    start = if (appPreferences.isOnboardingComplete()) "dashboard" else "onboarding"
                }
                start?.let { AppNavHost(it) }
            }
        }
    }

    /**
     * Intents delivered to the already running activity, such as a second magic link, go through
     * the same deep-link handling.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        supabase.handleDeeplinks(intent)
    }
}

@Composable
private fun AppNavHost(startDestination: String) {
    val nav = rememberNavController()
    // Shared by both patient routes. In detail/{patientId} the id is a path segment; in
    // edit?patientId={patientId} it is an optional query, so navigate("edit") yields -1L while
    // navigate("edit?patientId=42") yields 42.
    val patientIdArg = navArgument("patientId") { type = NavType.LongType; defaultValue = -1L }
    NavHost(navController = nav, startDestination = startDestination) {
        composable("onboarding") {
            // Onboarding itself is removed from the stack, so back from the dashboard does not
            // return to it.
            OnboardingScreen(onFinished = {
                nav.navigate("dashboard") { popUpTo("onboarding") { inclusive = true } }
            })
        }
        composable("dashboard") {
            DashboardScreen(
                onNavigateToLogin = { nav.navigate("login") },
                onNavigateToDetail = { nav.navigate("detail/$it") },
                onAddPatient = { nav.navigate("edit") },
                onOpenAnalytics = { nav.navigate("analytics") },
                onOpenTerms = { nav.navigate("terms") },
                onOpenPatients = { nav.navigate("patients") },
                onOpenRecords = { nav.navigate("records") },
                onOpenSettings = { nav.navigate("settings") },
                onOpenUpgrade = { nav.navigate("upgrade") },
            )
        }
        // Sign-in and back both just pop, returning to the screen that opened login.
        composable("login") {
            LoginScreen(onBack = { nav.popBackStack() }, onAuthenticated = { nav.popBackStack() })
        }
        // The screen gets only callbacks; the patient id travels in the route's arguments.
        composable("detail/{patientId}", listOf(patientIdArg)) {
            PatientDetailScreen(
                onBack = { nav.popBackStack() },
                onEdit = { nav.navigate("edit?patientId=$it") },
            )
        }
        composable("edit?patientId={patientId}", listOf(patientIdArg)) {
            AddEditScreen(onBack = { nav.popBackStack() })
        }
        composable("patients") {
            PetsScreen(
                onBack = { nav.popBackStack() },
                onOpenPatient = { nav.navigate("detail/$it") },
                onAddPatient = { nav.navigate("edit") },
            )
        }
        composable("records") {
            RecordsScreen(onBack = { nav.popBackStack() }, onNavigateToDetail = { nav.navigate("detail/$it") })
        }
        // On logout, login replaces settings on the stack, so back from login skips settings and
        // returns to whatever lay beneath it.
        composable("settings") {
            SettingsScreen(
                onBack = { nav.popBackStack() },
                onOpenTerms = { nav.navigate("terms") },
                onOpenInsights = { nav.navigate("analytics") },
                onOpenUpgrade = { nav.navigate("upgrade") },
                onLoggedOut = { nav.navigate("login") { popUpTo("settings") { inclusive = true } } },
            )
        }
        composable("upgrade") { UpgradeScreen(onBack = { nav.popBackStack() }) }
        composable("analytics") { AnalyticsScreen(onBack = { nav.popBackStack() }) }
        composable("terms") { TermsScreen(onBack = { nav.popBackStack() }) }
    }
}
