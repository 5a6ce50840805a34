/*
 * Draws the dashboard body for whichever state the view model has published: a spinner, an error
 * text, or the full list. In the success state, an update dialog can sit on top of a lazy list.
 * The list shows optional banners, then the stat cards, filter, search and attended rows, and then
 * the filtered records or an empty message. The dialog and the rows send user actions back as view
 * model events. The banners' visibility comes from flags held in MutableState that the caller
 * owns.
 */
package com.soldarix.app.presentation.screen.dashboard

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldarix.app.R
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.presentation.component.UpdateDialog
import com.soldarix.app.update.ApkDownloader

/**
 * It is used as a function: construct it with the caller's states and callbacks, then call it with
 * the Scaffold-style padding.
 */
internal class DashboardScreenBody(
    private val uiState: State<DashboardUiState>,
    private val context: Context,
    private val viewModel: DashboardViewModel,
    private val notificationsEnabled: MutableState<Boolean>,
    private val notifBannerDismissed: MutableState<Boolean>,
    private val onNavigateToLogin: () -> Unit,
    private val onNavigateToDetail: (Long) -> Unit,
    private val showCapDialog: MutableState<Boolean>,
    private val sendRecord: MutableState<ServiceRecord?>,
    private val onNavigateToUpgrade: () -> Unit = {}
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading the value here subscribes this composable to the State, so any new UI state
        // redraws the body.
        val state = uiState.value
        when (state) {
            is DashboardUiState.Loading -> {
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is DashboardUiState.Error -> {
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Text(state.message, color = MaterialTheme.colorScheme.error)
                }
            }
            is DashboardUiState.Success -> {
                // The dialog is drawn beside the list, not in its place. It stays up as long as
                // pendingUpdate is non-null. Dismissing it only sends DismissUpdate, so it goes
                // away once the view model publishes a state without the update.
                state.pendingUpdate?.let { update ->
                    UpdateDialog(
                        version = update.latestVersion,
                        changelog = update.changelog,
                        isCritical = update.isCritical,
                        onUpdate = {
                            ApkDownloader.download(context, update.downloadUrl)
                        },
                        onDismiss = { viewModel.onEvent(DashboardEvent.DismissUpdate) }
                    )
                }
                // The bottom content padding leaves 80dp of empty space after the last item.
                LazyColumn(
                    Modifier.fillMaxSize().padding(padding),
                    contentPadding = PaddingValues(bottom = 80.dp)
                ) {
                    // Notification reminder banner
                    if (!notificationsEnabled.value && !notifBannerDismissed.value) {
                        // The banner gets the dismissed flag itself, not just its value.
                        item { DashboardNotificationsBanner(context, notifBannerDismissed) }
                    }
                    // Login prompt when patients exist but the user is not logged in
                    if (!state.isLoggedIn && state.patientCount > 0) {
                        item { DashboardSignInPrompt(onNavigateToLogin, state) }
                    }
                    if (state.renewalDue) {
                        item { DashboardNudgeBanner() }
                    }
                    // Plan limit warning, shown to non-Pro users within 5 patients of the limit
                    if (!state.isPro && state.patientCount >= state.patientLimit - 5) {
                        item { DashboardPatientLimitBanner(state, onNavigateToUpgrade) }
                    }
                    item { DashboardStatCards(state, viewModel) }
                    item { UrgencyFilterRow(state, viewModel) }
                    item { ServiceFilterRow(state, viewModel) }
                    item { SearchBarRow(state, viewModel) }
                    item { ShowAttendedRow(state, viewModel) }

                    if (state.filteredRecords.isEmpty()) {
                        item {
                            EmptyState(message = stringResource(R.string.dashboard_empty))
                        }
                    } else {
                        // Record ids serve as item keys, so they must be unique within
                        // filteredRecords. Compose rejects duplicate keys in a lazy list.
                        items(state.filteredRecords, key = { it.id }) { item ->
                            DashboardRecordItem(item, onNavigateToDetail, state, showCapDialog, sendRecord, viewModel)
                        }
                    }
                }
            }
        }
    }
}
