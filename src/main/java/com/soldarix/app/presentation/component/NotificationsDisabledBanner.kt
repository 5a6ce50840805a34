/*
 * A card in the error colours that says notifications are off, with an enable button and a dismiss
 * icon. It only forwards those taps, so the caller decides whether it stays shown and what
 * enabling does.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Tells that notifications are off, so no daily reminder arrives. */
@Composable
fun NotificationsDisabledBanner(onEnable: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The padding follows fillMaxWidth in the card's own modifier, so it acts as a margin outside
    // the card.
    Card(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text and button the width left after the icon, so long text
            // wraps instead of pushing the icon off.
            Column(Modifier.weight(1f)) {
                Text(
                    "Notifications are off, so the daily reminder cannot reach you.",
                    color = MaterialTheme.colorScheme.onErrorContainer,
                )
                TextButton(onClick = onEnable, content = enableRemindersLabel)
            }
            IconButton(onClick = onDismiss, content = dismissIcon)
        }
    }
}
