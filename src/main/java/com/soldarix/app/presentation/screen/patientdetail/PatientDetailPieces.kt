/*
 * Compose pieces of the patient detail screen: a header card built from the Success state's
 * patient, item-scope wrappers around the shared records section header and empty message, and one
 * row per service record. RecordItem hands RecordCard's actions to the view model by record id,
 * except the reminder, which goes back to the caller.
 */
package com.soldarix.app.presentation.screen.patientdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.presentation.component.RecordCard
import com.soldarix.app.presentation.theme.TextDim
import com.soldarix.app.presentation.theme.shapeMedium

/** The dog and its owner, with the notes when there are any. */
@Composable
internal fun PatientDetailHeader(state: PatientDetailUiState.Success) {
    val p = state.patient
    Card(Modifier.fillMaxWidth(), shape = shapeMedium) {
        Column(Modifier.padding(16.dp)) {
            Text(p.dogName, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            // Blank parts are dropped before joining, so breed "Beagle" with a blank sex shows
            // "Beagle" with no separator.
            Text(listOf(p.dogBreed, p.dogSex).filter { it.isNotBlank() }.joinToString(" · "), color = TextDim)
            Text(p.ownerName, style = MaterialTheme.typography.titleMedium)
            // The phone is always shown, while email and notes only appear when not blank.
            Text(p.phone)
            if (p.ownerEmail.isNotBlank()) Text(p.ownerEmail)
            if (p.notes.isNotBlank()) Text(p.notes, color = TextDim, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Being a LazyItemScope extension, this can only be called inside a lazy list item.
 */
@Composable
internal fun LazyItemScope.RecordsSectionHeader() = serviceRecordsSectionHeader()

@Composable
internal fun LazyItemScope.NoRecordsMessage() = noRecordsText()

@Composable
internal fun RecordItem(
    record: ServiceRecord,
    model: PatientDetailViewModel,
    onSendReminder: (ServiceRecord) -> Unit,
) {
    // Taps and long presses do nothing here, and the reminder passes the whole record up.
    RecordCard(
        record = record,
        onClick = {},
        onLongClick = {},
        onMarkVaccinated = { model.onMarkAttended(record.id) },
        onDelete = { model.onUnmarkAttended(record.id) },
        onSendReminder = { onSendReminder(record) },
    )
}
