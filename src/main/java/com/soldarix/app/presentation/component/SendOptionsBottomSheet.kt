package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.presentation.theme.TextDim
import com.soldarix.app.util.MessageTemplates

/**
 * Shows the reminder that will be sent and one button per channel; each button sends, then closes
 * the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendOptionsBottomSheet(
    record: ServiceRecord,
    onSendWhatsApp: () -> Unit,
    onSendSms: () -> Unit,
    onSendEmail: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("${record.dogName} · ${record.ownerName}", style = MaterialTheme.typography.titleMedium)
            Text(MessageTemplates.build(record), color = TextDim, style = MaterialTheme.typography.bodySmall)
            OutlinedButton(onClick = { onSendWhatsApp(); onDismiss() }, Modifier.fillMaxWidth(), content = sendViaWhatsAppLabel)
            OutlinedButton(onClick = { onSendSms(); onDismiss() }, Modifier.fillMaxWidth(), content = sendViaSmsLabel)
            OutlinedButton(onClick = { onSendEmail(); onDismiss() }, Modifier.fillMaxWidth(), content = sendViaEmailLabel)
        }
    }
}
