/*
 * Shows one patient and their service records, driven by the view model's uiState: a spinner while
 * loading, the message text on error, or a scrolling list on success. The edit and delete actions
 * appear only in the Success state. Delete opens a confirmation dialog that calls onDeletePatient,
 * and the screen leaves through onBack when the model's deleted flow emits. Picking a record opens
 * a send sheet. Each channel there sends through ReminderSender, stamps the record's last-reminded
 * time and logs an analytics event.
 */
package com.soldarix.app.presentation.screen.patientdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldarix.app.R
import com.soldarix.app.analytics.AnalyticsEvent
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.presentation.component.ConfirmDialog
import com.soldarix.app.presentation.component.SendOptionsBottomSheet
import com.soldarix.app.presentation.component.VacciTopBar
import com.soldarix.app.util.ReminderSender

@Composable
fun PatientDetailScreen(
    onBack: () -> Unit,
    onEdit: (Long) -> Unit,
    modifier: Modifier = Modifier,
    model: PatientDetailViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen does not redraw while
    // it is in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Held with remember, not rememberSaveable, so this flag and sendRecord are lost on a
    // configuration change.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // A non-null value means the send sheet is showing for that record, and null hides it.
    var sendRecord by remember { mutableStateOf<ServiceRecord?>(null) }

    // Leave the screen once the patient has been deleted.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts once when the screen enters composition, and collect
        // suspends for as long as it stays there. Every emission calls onBack.
        model.deleted.collect { onBack() }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            VacciTopBar(
                title = (uiState as? PatientDetailUiState.Success)?.patient?.dogName ?: "",
                onBack = onBack,
                actions = {
                    if (uiState is PatientDetailUiState.Success) {
                        // uiState is a delegated property, so Kotlin cannot smart-cast it and the
                        // explicit cast is needed. The cast is read at click time, so it uses
                        // whatever state is current then.
                        IconButton(onClick = { onEdit((uiState as PatientDetailUiState.Success).patient.id) }) {
                            Icon(Icons.Filled.Edit, stringResource(R.string.edit))
                        }
                        // This only opens the dialog. Nothing is deleted until the user confirms.
                        IconButton(onClick = { showDeleteDialog = true }) {
                            Icon(
                                Icons.Filled.Delete,
                                stringResource(R.string.delete),
                                tint = MaterialTheme.colorScheme.error,
                            )
                        }
                    }
                },
            )
        },
    ) { padding ->
        when (val state = uiState) {
            is PatientDetailUiState.Loading -> {
                // The Scaffold's padding keeps each state's content clear of the top bar.
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
            }
            is PatientDetailUiState.Error -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = state.message,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
            is PatientDetailUiState.Success -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    item {
                        // The header receives the whole Success state rather than just the
                        // patient.
                        PatientDetailHeader(state)
                    }
                    item {
                        RecordsSectionHeader()
                    }
                    // An empty record list shows a single message item below the section header
                    // instead of record rows.
                    if (state.records.isEmpty()) {
                        item { NoRecordsMessage() }
                    } else {
                        // Keying by record id keeps each row's composition tied to its record when
                        // the list changes order or content.
                        items(state.records, key = { it.id }) { record ->
                            RecordItem(
                                record = record,
                                model = model,
                                onSendReminder = { sendRecord = it },
                            )
                        }
                    }
                }
            }
        }
    }

    if (showDeleteDialog) {
        // Confirming hands deletion to the model. Leaving the screen is driven by the deleted
        // collector above, not by this callback.
        ConfirmDialog(
            title = stringResource(R.string.delete_confirm_title),
            body = stringResource(R.string.delete_confirm_body),
            confirmLabel = stringResource(R.string.confirm),
            onConfirm = { model.onDeletePatient() },
            onDismiss = { showDeleteDialog = false },
        )
    }

    // The sheet stays up while sendRecord is set, and only onDismiss clears it. Each send button
    // launches the channel first, then updates the record's last-reminded time by id, then logs
    // the matching analytics event.
    sendRecord?.let { record ->
        SendOptionsBottomSheet(
            record = record,
            onSendWhatsApp = {
                ReminderSender.sendWhatsApp(context, record)
                model.onUpdateLastReminded(record.id)
                model.onReminderSent(AnalyticsEvent.REMINDER_SENT_WHATSAPP)
            },
            onSendSms = {
                ReminderSender.sendSms(context, record)
                model.onUpdateLastReminded(record.id)
                model.onReminderSent(AnalyticsEvent.REMINDER_SENT_SMS)
            },
            onSendEmail = {
                ReminderSender.sendEmail(context, record)
                model.onUpdateLastReminded(record.id)
                model.onReminderSent(AnalyticsEvent.REMINDER_SENT_EMAIL)
            },
            onDismiss = { sendRecord = null },
        )
    }
}
