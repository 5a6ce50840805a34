/*
 * Draws one service record as a tappable card and hands every action back through callbacks; it
 * changes no data itself. UrgencyCalculator derives an urgency level from the due date and the
 * attended flag, and that level picks the colour of the due line. The attended flag alone picks
 * the card background, hides the send button and decides which text button appears.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.presentation.theme.AttendedBg
import com.soldarix.app.presentation.theme.TextDim
import com.soldarix.app.presentation.theme.UrgencyGreen
import com.soldarix.app.presentation.theme.UrgencyOrange
import com.soldarix.app.presentation.theme.UrgencyRed
import com.soldarix.app.presentation.theme.UrgencyYellow
import com.soldarix.app.presentation.theme.shapeMedium
import com.soldarix.app.util.UrgencyCalculator

/**
 * One service record: its badge, dog and owner, the due date coloured by urgency, and the
 * attended toggle. onMarkVaccinated marks it attended, onDelete takes the mark back; the send
 * button shows only when onSendReminder is given.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecordCard(
    record: ServiceRecord,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onMarkVaccinated: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    onSendReminder: (() -> Unit)? = null,
) {
    // Recomputed on every recomposition; nothing is remembered.
    val urgency = UrgencyCalculator.calculate(record.nextDueDate, record.isAttended)
    // An exhaustive when over the enum, so a new UrgencyLevel will not compile until it gets a
    // colour here.
    val dueColor = when (urgency) {
        UrgencyLevel.OVERDUE -> UrgencyRed
        UrgencyLevel.SOON -> UrgencyOrange
        UrgencyLevel.UPCOMING -> UrgencyYellow
        UrgencyLevel.OK -> UrgencyGreen
        UrgencyLevel.ATTENDED -> TextDim
    }
    // Tap and long press go to separate callbacks and cover the whole card, while the buttons
    // inside handle their own taps.
    Card(
        modifier = modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick),
        shape = shapeMedium,
        colors = if (record.isAttended) CardDefaults.cardColors(containerColor = AttendedBg) else CardDefaults.cardColors(),
    ) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                ServiceTypeBadge(record.serviceType)
                Text(record.dogName, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text("${record.ownerName} · ${record.phone}", color = TextDim, style = MaterialTheme.typography.bodySmall)
                // The due date and then the daysLabel text, two spaces apart, tinted with
                // dueColor.
                Text(
                    "${record.nextDueDate}  ${UrgencyCalculator.daysLabel(record.nextDueDate)}",
                    color = dueColor,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Keeps 8dp between the text column and the buttons.
            Spacer(Modifier.width(8.dp))
            // Both conditions are needed: an attended record shows no send button, even when
            // onSendReminder is given.
            if (onSendReminder != null && !record.isAttended) {
                IconButton(onClick = onSendReminder, content = envelopeEmojiText)
            }
            // Exactly one of the two buttons shows: attended records offer onDelete to undo the
            // mark, and the others offer onMarkVaccinated.
            if (record.isAttended) {
                TextButton(onClick = onDelete) { undoAttendedLabel() }
            } else {
                TextButton(onClick = onMarkVaccinated) { markAttendedLabel() }
            }
        }
    }
}
