package com.soldarix.app.presentation.screen.dashboard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldarix.app.analytics.AnalyticsEvent
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.presentation.component.SendOptionsBottomSheet
import com.soldarix.app.presentation.component.VacciTopBar
import com.soldarix.app.presentation.component.cancelLabel
import com.soldarix.app.presentation.component.patientLimitCtaLabel
import com.soldarix.app.presentation.screen.pets.addPatientIcon
import com.soldarix.app.util.ReminderSender

/**
 * The start screen: DashboardScreenBody inside a scaffold with the top bar and the add button,
 * plus the send-reminder sheet and the monthly cap dialog.
 */
@Composable
fun DashboardScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToDetail: (Long) -> Unit,
    onAddPatient: () -> Unit,
    onOpenAnalytics: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPatients: () -> Unit,
    onOpenRecords: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenUpgrade: () -> Unit,
    viewModel: DashboardViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val notificationsEnabled = remember {
        mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
    val notifBannerDismissed = rememberSaveable { mutableStateOf(false) }
    val showCapDialog = remember { mutableStateOf(false) }
    val sendRecord = remember { mutableStateOf<ServiceRecord?>(null) }

    // Notifications may be turned on in the system settings; re-read on every return.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        DashboardObserverDisposable(lifecycleOwner, observer)
    }

    val body = remember(viewModel, onNavigateToLogin, onNavigateToDetail) {
        DashboardScreenBody(
            uiState, context, viewModel, notificationsEnabled, notifBannerDismissed,
            onNavigateToLogin, onNavigateToDetail, showCapDialog, sendRecord, onOpenUpgrade,
        )
    }
    Scaffold(
        topBar = {
            VacciTopBar(title = "SoldaRix", actions = {
                IconButton(onClick = onOpenPatients) { Icon(Icons.Filled.Pets, "Patients") }
                IconButton(onClick = onOpenRecords) { Icon(Icons.AutoMirrored.Filled.List, "Service records") }
                IconButton(onClick = onOpenAnalytics) { Icon(Icons.Filled.BarChart, "Practice insights") }
                IconButton(onClick = onOpenTerms) { Icon(Icons.Filled.Description, "Terms and conditions") }
                IconButton(onClick = onOpenSettings) { Icon(Icons.Filled.Settings, "Settings") }
            })
        },
        floatingActionButton = { FloatingActionButton(onClick = onAddPatient, content = addPatientIcon) },
    ) { padding -> body(padding) }

    sendRecord.value?.let { record ->
        SendOptionsBottomSheet(
            record = record,
            onSendWhatsApp = {
                ReminderSender.sendWhatsApp(context, record)
                viewModel.reminderSent(record.id, AnalyticsEvent.REMINDER_SENT_WHATSAPP)
            },
            onSendSms = {
                ReminderSender.sendSms(context, record)
                viewModel.reminderSent(record.id, AnalyticsEvent.REMINDER_SENT_SMS)
            },
            onSendEmail = {
                ReminderSender.sendEmail(context, record)
                viewModel.reminderSent(record.id, AnalyticsEvent.REMINDER_SENT_EMAIL)
            },
            onDismiss = { sendRecord.value = null },
        )
    }

    if (showCapDialog.value) {
        AlertDialog(
            onDismissRequest = { showCapDialog.value = false },
            title = { Text("Monthly reminder limit reached") },
            text = { Text("The free plan sends up to 30 reminders a month. Upgrade to send more.") },
            confirmButton = {
                Button(onClick = { showCapDialog.value = false; onOpenUpgrade() }, content = patientLimitCtaLabel)
            },
            dismissButton = { TextButton(onClick = { showCapDialog.value = false }, content = cancelLabel) },
        )
    }
}

/** Stamps the record as reminded and counts the reminder of this channel. */
private fun DashboardViewModel.reminderSent(recordId: Long, channel: String) {
    onEvent(DashboardEvent.UpdateLastReminded(recordId))
    onEvent(DashboardEvent.TrackReminderSent(channel))
}
