package com.soldarix.app.presentation.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A critical update cannot be put off: it has no "later" button and does not close outside. */
@Composable
fun UpdateDialog(
    version: String,
    changelog: String,
    isCritical: Boolean,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { if (!isCritical) onDismiss() },
        title = { Text("Version $version is available") },
        text = { Text(changelog) },
        confirmButton = { Button(onClick = onUpdate, content = updateNowLabel) },
        dismissButton = if (isCritical) null else {
            { TextButton(onClick = onDismiss, content = updateLaterLabel) }
        },
    )
}
