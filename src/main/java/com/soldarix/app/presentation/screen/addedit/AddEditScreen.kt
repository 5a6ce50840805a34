/*
 * Renders the add/edit patient screen from the view model's UI state, showing a spinner, an error
 * message or the form, and calling onBack once the state turns into Saved. Every field edit goes
 * straight to a view model handler, and the form redraws from the next Form state it emits, so
 * these composables keep no field values of their own beyond a dropdown's open flag. Dates travel
 * as ISO year-month-day text made by LocalDate.toString and are parsed back for display with
 * toLocalDateOrNull. Each adult service entry gets its own card with a switch, a last-date picker,
 * an interval menu and a next due date.
 */
package com.soldarix.app.presentation.screen.addedit

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldarix.app.R
import com.soldarix.app.presentation.component.VacciTopBar
import com.soldarix.app.presentation.theme.shapeMedium
import com.soldarix.app.presentation.theme.TextDim
import com.soldarix.app.util.toDisplayString
import com.soldarix.app.util.toLocalDateOrNull
import java.time.LocalDate

/**
 * Top-level screen that switches on the view model's state. The same onBack both handles the top
 * bar's back arrow and leaves the screen after a successful save.
 */
@Composable
fun AddEditScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AddEditViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates are not gathered while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on uiState, so the effect restarts on every new state, and onBack runs when a Saved
    // state arrives. The Saved branch below draws nothing, because the screen is on its way out.
    LaunchedEffect(uiState) {
        if (uiState is AddEditUiState.Saved) onBack()
    }

    // Only a Form with a non-null patientId counts as an edit. While Loading or Error is shown,
    // the title falls back to the add-patient text.
    val isEdit = (uiState as? AddEditUiState.Form)?.patientId != null

    Scaffold(
        modifier = modifier,
        topBar = {
            VacciTopBar(
                title = if (isEdit) stringResource(R.string.edit_patient) else stringResource(R.string.add_patient),
                onBack = onBack,
            )
        },
    ) { padding ->
        when (val state = uiState) {
            is AddEditUiState.Loading -> {
                // Padding from the Scaffold is applied so that the spinner is centred in the area
                // below the top bar.
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is AddEditUiState.Error -> {
                // Shows the raw message carried by the Error state, in the theme's error color.
                Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Text(state.message, color = MaterialTheme.colorScheme.error)
                }
            }
            is AddEditUiState.Form -> {
                // The whole view model is passed down so the form can bind its handlers directly
                // as method references.
                FormContent(
                    form = state,
                    viewModel = viewModel,
                    modifier = Modifier.padding(padding),
                )
            }
            is AddEditUiState.Saved -> {}
        }
    }
}

/**
 * Builds the scrolling form as LazyColumn items. The order of items is the on-screen order: the
 * optional limit warning, the patient fields, the services heading, one card per service, then
 * Save.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormContent(
    form: AddEditUiState.Form,
    viewModel: AddEditViewModel,
    modifier: Modifier = Modifier,
) {
    // Captured once here, because DatePickerDialog needs a platform Context, and the click lambdas
    // below run outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Patient limit warning
        if (form.isAtPatientLimit) {
            // Shown only when isAtPatientLimit is true; saving a new patient is then refused by
            // the view model.
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                    shape = com.soldarix.app.presentation.theme.shapeLarge,
                ) {
                    Text(
                        text = stringResource(R.string.pro_limit_reached),
                        modifier = Modifier.padding(12.dp),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // Owner and dog. Labels come from AddEditScreenComposables; a required field that was left
        // blank turns red and says so.
        item {
            RequiredField(form.ownerName, viewModel::onOwnerNameChange, AddEditScreenComposables.ownerNameLabel, form.errors["ownerName"])
        }
        item {
            RequiredField(form.phone, viewModel::onPhoneChange, AddEditScreenComposables.phoneNumberLabel, form.errors["phone"])
        }
        item {
            OutlinedTextField(
                value = form.ownerEmail,
                onValueChange = viewModel::onOwnerEmailChange,
                label = AddEditScreenComposables.ownerEmailLabel,
                supportingText = AddEditScreenComposables.ownerEmailHint,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }
        item {
            RequiredField(form.dogName, viewModel::onDogNameChange, AddEditScreenComposables.dogNameLabel, form.errors["dogName"])
        }
        item {
            OutlinedTextField(
                value = form.dogBreed,
                onValueChange = viewModel::onDogBreedChange,
                label = AddEditScreenComposables.breedLabel,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }

        // Sex, kept as its initial as the CSV import does; the selection is read from the form.
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                FilterChip(
                    selected = form.dogSex == "M",
                    onClick = { viewModel.onDogSexChange("M") },
                    label = AddEditScreenComposables.maleLabel,
                )
                FilterChip(
                    selected = form.dogSex == "F",
                    onClick = { viewModel.onDogSexChange("F") },
                    label = AddEditScreenComposables.femaleLabel,
                )
            }
        }

        item { FormContentNotesField(form, viewModel)(this) }

        item(content = AddEditScreenComposables.serviceRecordsHeader)

        // Each card is keyed by its service type name. LazyColumn requires distinct keys, so
        // serviceRecords must list each service type at most once. The keys also let a card keep
        // its remembered state when the list shifts.
        for (entry in form.serviceRecords) {
            item(key = entry.serviceType.name) { FormContentServiceRecord(entry, context, viewModel)(this) }
        }

        // Save only asks the view model to save. Leaving the screen happens through the Saved
        // state handled by the LaunchedEffect above.
        item { FormContentSaveButton(form, viewModel)(this) }
    }
}

@Composable
private fun RequiredField(value: String, onValueChange: (String) -> Unit, label: @Composable () -> Unit, error: String?) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = label,
        isError = error != null,
        supportingText = if (error != null) {
            { Text("* " + stringResource(R.string.field_required)) }
        } else null,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
}

/**
 * One card per service entry. Every change is reported through the three callbacks, tagged with
 * the entry's service type by the caller, and the card redraws from the updated entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ServiceRecordForm(
    entry: ServiceRecordFormEntry,
    onToggle: (Boolean) -> Unit,
    onLastDateChange: (String) -> Unit,
    onIntervalChange: (Int) -> Unit,
    context: Context,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = shapeMedium,
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "${entry.serviceType.emoji} ${entry.serviceType.displayName}",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Turning the switch off hides the date, interval and due-date controls below. It
                // does not clear the entry's values, which are kept in the entry itself.
                Switch(
                    checked = entry.enabled,
                    onCheckedChange = onToggle,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
                        checkedTrackColor = MaterialTheme.colorScheme.primary,
                        uncheckedThumbColor = MaterialTheme.colorScheme.outline,
                        uncheckedTrackColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                        uncheckedBorderColor = MaterialTheme.colorScheme.outline,
                    ),
                )
            }

            if (entry.enabled) {
                Spacer(Modifier.height(8.dp))
                // A blank or unparseable lastDate opens the picker on today's date. Android's
                // DatePickerDialog uses zero-based months, so one is subtracted going in and
                // added back in the callback.
                OutlinedButton(
                    onClick = {
                        val date = entry.lastDate.toLocalDateOrNull() ?: LocalDate.now()
                        DatePickerDialog(
                            context,
                            { _, year, month, day ->
                                onLastDateChange(LocalDate.of(year, month + 1, day).toString())
                            },
                            date.year, date.monthValue - 1, date.dayOfMonth,
                        ).show()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    ServiceRecordFormDateLabel(entry)(this)
                }

                Spacer(Modifier.height(8.dp))
                // The open flag is remembered per card. It is discarded when the entry is switched
                // off, because this block then leaves composition.
                var expanded by remember { mutableStateOf(false) }
                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = { expanded = it },
                ) {
                    // The field is read-only and anchored as a non-editable menu anchor, so
                    // tapping it opens the menu rather than the keyboard. The displayed value
                    // always comes from entry.intervalMonths.
                    OutlinedTextField(
                        value = "${entry.intervalMonths} months",
                        onValueChange = {},
                        readOnly = true,
                        label = AddEditScreenComposables.intervalMonthsLabel,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
                        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
                    )
                    ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                        // Menu choices come from ServiceType.intervalOptions. Picking one reports
                        // the value and closes the menu in the same click.
                        com.soldarix.app.domain.model.ServiceType.intervalOptions.forEach { interval ->
                            DropdownMenuItem(
                                text = { ServiceRecordFormMonthsText(interval)() },
                                onClick = {
                                    onIntervalChange(interval)
                                    expanded = false
                                },
                            )
                        }
                    }
                }

                // The next due date is shown only when the entry holds non-blank text for it. As
                // with the last date, text that cannot be parsed is shown as it stands.
                if (entry.nextDueDate.isNotBlank()) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "${stringResource(R.string.next_due_date)}: ${entry.nextDueDate.toLocalDateOrNull()?.toDisplayString() ?: entry.nextDueDate}",
                        color = TextDim,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
