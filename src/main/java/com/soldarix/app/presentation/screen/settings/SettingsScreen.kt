/*
 * Renders the settings list for SettingsViewModel together with the log-out confirmation dialog.
 * CSV import, backup and restore are started by view-model calls. Their busy flags disable the
 * matching buttons, and their result messages appear under them. Log out takes two steps:
 * LogoutCardContent gets the shared showLogoutDialog holder, and LogoutConfirmButton gets both the
 * view model and that holder. When the view model's loggedOut flow turns true, a LaunchedEffect
 * calls onLoggedOut.
 */
package com.soldarix.app.presentation.screen.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldarix.app.R
import com.soldarix.app.presentation.component.VacciTopBar
import com.soldarix.app.presentation.theme.TextDim

/**
 * Reminder time, CSV import, cloud backup, referral code, links, app version and log out.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenInsights: () -> Unit,
    onOpenUpgrade: () -> Unit,
    onLoggedOut: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The State object is kept as well as its current value. NotificationSettingsItem receives the
    // State itself, so it can read the latest value whenever it draws.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state = uiState.value
    val loggedOut by viewModel.loggedOut.collectAsStateWithLifecycle()
    // The effect is keyed on loggedOut, so it restarts on each change and calls onLoggedOut only
    // when the flag has become true.
    LaunchedEffect(loggedOut) { if (loggedOut) onLoggedOut() }
    // The flag is held as a MutableState object rather than a delegate, so the same holder can be
    // handed to LogoutCardContent and to both dialog buttons.
    val showLogoutDialog = remember { mutableStateOf(false) }
    // The typed referral code lives only in this composition. Plain remember loses it when the
    // activity is recreated.
    var referralCode by remember { mutableStateOf("") }
    // GetContent yields null when the user leaves the picker without choosing, and then nothing is
    // imported.
    val pickCsv = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.onImportCsv(context, it) }
    }
    // The item is remembered per view model, so it is built once rather than on every
    // recomposition, with the context current at that time.
    val notificationItem = remember(viewModel) { NotificationSettingsItem(context, viewModel, uiState) }

    Scaffold(topBar = { VacciTopBar("Settings", onBack) }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item { with(notificationItem) { invoke() } }
            item {
                Section("Import patients") {
                    OutlinedButton(onClick = { pickCsv.launch("text/*") }, enabled = !state.isImporting) { Text("Import a CSV file") }
                    state.importMessage?.let { Text(it, color = TextDim) }
                }
            }
            item {
                Section("Cloud backup") {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Backup and restore each check their own busy flag, so one button stays
                        // enabled while the other's action runs.
                        OutlinedButton(onClick = viewModel::onBackupNow, enabled = !state.isBackingUp) { Text("Back up now") }
                        OutlinedButton(onClick = viewModel::onRestore, enabled = !state.isRestoring) { Text("Restore") }
                    }
                    state.backupMessage?.let { Text(it, color = TextDim) }
                }
            }
            item {
                Section("Referral code") {
                    OutlinedTextField(referralCode, { referralCode = it }, Modifier.fillMaxWidth(), singleLine = true)
                    // The code is trimmed and upper-cased before it reaches the view model, so "
                    // ab12 " is sent as "AB12".
                    OutlinedButton(onClick = { viewModel.onEnterReferralCode(referralCode.trim().uppercase()) }) { Text("Apply") }
                    state.referralMessage?.let { Text(it, color = TextDim) }
                }
            }
            item {
                Section("More") {
                    TextButton(onClick = onOpenInsights) { Text("Practice insights") }
                    TextButton(onClick = onOpenUpgrade) { Text(stringResource(R.string.upgrade_title)) }
                    TextButton(onClick = onOpenTerms) { Text("Terms and conditions") }
                    Text("Version ${state.appVersion}", color = TextDim)
                }
            }
            // LogoutCardContent receives the dialog flag holder and is invoked inside a default
            // Card.
            item { Card { with(LogoutCardContent(showLogoutDialog)) { invoke() } } }
        }
    }

    // The dialog is declared after the Scaffold and is shown only while the flag is true.
    // Dismissing it by back or an outside tap clears the flag.
    if (showLogoutDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            title = { Text(stringResource(R.string.settings_logout)) },
            text = { Text("You will need a new sign-in link to back up again.") },
            confirmButton = { LogoutConfirmButton(viewModel, showLogoutDialog)() },
            dismissButton = { LogoutCancelButton(showLogoutDialog)() },
        )
    }
}

/**
 * Wraps a titled group in a full-width card with 16 dp padding and 8 dp between the title and each
 * child.
 */
@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title)
            content()
        }
    }
}
