package com.soldarix.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.soldarix.app.presentation.screen.addedit.AddEditScreen
import com.soldarix.app.presentation.screen.analytics.AnalyticsScreen
import com.soldarix.app.presentation.screen.dashboard.DashboardScreen
import com.soldarix.app.presentation.screen.patientdetail.PatientDetailScreen
import com.soldarix.app.presentation.screen.terms.TermsScreen
import com.soldarix.app.presentation.theme.SoldaRixTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SoldaRixTheme {
                val nav = rememberNavController()
                val patientIdArg = navArgument("patientId") { type = NavType.LongType; defaultValue = -1L }
                NavHost(navController = nav, startDestination = "dashboard") {
                    composable("dashboard") {
                        DashboardScreen(
                            onNavigateToLogin = {},
                            onNavigateToDetail = { nav.navigate("detail/$it") },
                            onAddPatient = { nav.navigate("edit") },
                            onOpenAnalytics = { nav.navigate("analytics") },
                            onOpenTerms = { nav.navigate("terms") },
                        )
                    }
                    composable("detail/{patientId}", listOf(patientIdArg)) {
                        PatientDetailScreen(
                            onBack = { nav.popBackStack() },
                            onEdit = { nav.navigate("edit?patientId=$it") },
                        )
                    }
                    composable("edit?patientId={patientId}", listOf(patientIdArg)) {
                        AddEditScreen(onBack = { nav.popBackStack() })
                    }
                    composable("analytics") { AnalyticsScreen(onBack = { nav.popBackStack() }) }
                    composable("terms") { TermsScreen(onBack = { nav.popBackStack() }) }
                }
            }
        }
    }
}
