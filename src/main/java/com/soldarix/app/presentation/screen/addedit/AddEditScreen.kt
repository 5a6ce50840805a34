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
import com.soldarix.app.domain.model.Gender
import com.soldarix.app.presentation.component.VacciTopBar
import com.soldarix.app.presentation.theme.shapeMedium
import com.soldarix.app.presentation.theme.textDim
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
            // Shown only when isAtPatientLimit is true. The same flag also disables the Save
            // button at the end of the list.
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

        // First name
        item {
            // Any non-null firstNameError turns the field red, but the helper text appears only
            // when the error equals "required". Any other error value gives a red field with no
            // message.
            OutlinedTextField(
                value = form.firstName,
                onValueChange = viewModel::onFirstNameChange,
                label = { Text(stringResource(R.string.field_first_name) + " *") },
                isError = form.firstNameError != null,
                supportingText = if (form.firstNameError == "required") {
                    { Text("* " + stringResource(R.string.field_required)) }
                } else null,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }

        // Last name
        item {
            // Unlike first name, a lastNameError only colors the field red and shows no supporting
            // text.
            OutlinedTextField(
                value = form.lastName,
                onValueChange = viewModel::onLastNameChange,
                label = { Text(stringResource(R.string.field_last_name) + " *") },
                isError = form.lastNameError != null,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }

        // Birth date
        item {
            // Android's DatePickerDialog uses zero-based months, so one is subtracted going in and
            // added back in the callback. For example, March has monthValue 3, is passed as 2 and
            // comes back as m = 2, which becomes 3 again. With no birth date yet, the picker opens
            // on the fixed fallback year, month index 0 and day 1.
            OutlinedButton(
                onClick = {
                    val year = form.birthDate?.year ?: 2020
                    val month = (form.birthDate?.monthValue ?: 1) - 1
                    val day = form.birthDate?.dayOfMonth ?: 1
                    DatePickerDialog(
                        context,
                        { _, y, m, d -> viewModel.onBirthDateChange(LocalDate.of(y, m + 1, d).toString()) },
                        year, month, day,
                    ).show()
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Shows the formatted date once one is set. Otherwise it shows the label with an
                // asterisk marking the field as required.
                Text(
                    form.birthDate?.toDisplayString()
                        ?: "${stringResource(R.string.birth_date)} *",
                )
            }
            // Any non-null birthDateError shows the same generic invalid-date text, whatever value
            // the error holds.
            if (form.birthDateError != null) {
                Text(
                    text = stringResource(R.string.error_date_invalid),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
        }

        // Gender
        item {
            // Three chips act as a single choice that the composable never stores itself. The
            // selection is read from form.gender, so a null gender leaves every chip unselected
            // until a click goes through onGenderChange.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                val selected = form.gender
                FilterChip(
                    selected = selected == Gender.M,
                    onClick = { viewModel.onGenderChange(Gender.M) },
                    label = { Text(stringResource(R.string.gender_male)) },
                )
                FilterChip(
                    selected = selected == Gender.F,
                    onClick = { viewModel.onGenderChange(Gender.F) },
                    label = { Text(stringResource(R.string.gender_female)) },
                )
                FilterChip(
                    selected = selected == Gender.X,
                    onClick = { viewModel.onGenderChange(Gender.X) },
                    label = { Text(stringResource(R.string.gender_other)) },
                )
            }
        }

        // Doctor
        item {
            // Optional free-text field with no error state, sent unchanged to onDoctorChange.
            OutlinedTextField(value = form.doctor, onValueChange = viewModel::onDoctorChange, label = { Text(stringResource(R.string.field_doctor)) }, modifier = Modifier.fillMaxWidth(), singleLine = true)
        }

        // Vaccination plan
        item {
            OutlinedTextField(value = form.vaccinationPlan, onValueChange = viewModel::onVaccinationPlanChange, label = { Text(stringResource(R.string.field_plan)) }, modifier = Modifier.fillMaxWidth(), singleLine = true)
        }

        // Notes
        item {
            // maxLines caps the visible height at three lines. Longer notes scroll inside the
            // field rather than being cut off.
            OutlinedTextField(value = form.notes, onValueChange = viewModel::onNotesChange, label = { Text(stringResource(R.string.field_notes)) }, modifier = Modifier.fillMaxWidth(), maxLines = 3)
        }

        // Section: Adult services
        item {
            Text(stringResource(R.string.adult_services), fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
        }

        // Each card is keyed by its service type name. LazyColumn requires distinct keys, so
        // serviceRecords must list each service type at most once. The keys also let a card keep
        // its remembered state when the list shifts.
        for (entry in form.serviceRecords) {
            item(key = entry.serviceType.name) {
                ServiceRecordForm(
                    entry = entry,
                    onToggle = { viewModel.onServiceToggle(entry.serviceType, it) },
                    onLastDateChange = { viewModel.onServiceLastDateChange(entry.serviceType, it) },
                    onIntervalChange = { viewModel.onServiceIntervalChange(entry.serviceType, it) },
                    context = context,
                )
            }
        }

        // Save button
        item {
            // Save only asks the view model to save. Leaving the screen happens through the Saved
            // state handled by the LaunchedEffect above.
            Button(
                onClick = viewModel::save,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                enabled = !form.isAtPatientLimit,
            ) {
                Text(stringResource(R.string.save_patient))
            }
        }
    }
}

/**
 * One card per service entry. Every change is reported through the three callbacks, tagged with
 * the entry's service type by the caller, and the card redraws from the updated entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ServiceRecordForm(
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
                // A blank or unparseable lastDate opens the picker on today's date. The same
                // zero-based month conversion as the birth date picker applies here.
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
                    // A blank date shows the label with a required asterisk. Text that cannot be
                    // parsed as a date is shown raw instead of being hidden.
                    Text(if (entry.lastDate.isBlank())
                        "${stringResource(R.string.service_last_date)} *"
                    else
                        "${stringResource(R.string.service_last_date)}: ${entry.lastDate.toLocalDateOrNull()?.toDisplayString() ?: entry.lastDate}",
                    )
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
                    // always comes from entry.selectedInterval.
                    OutlinedTextField(
                        value = "${entry.selectedInterval} months",
                        onValueChange = {},
                        readOnly = true,
                        label = { Text(stringResource(R.string.service_interval)) },
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
                        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
                    )
                    ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                        // Menu choices come from ServiceType.intervalOptions. Picking one reports
                        // the value and closes the menu in the same click.
                        com.soldarix.app.domain.model.ServiceType.intervalOptions.forEach { interval ->
                            DropdownMenuItem(
                                text = { Text("$interval months") },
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
                        color = textDim,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
