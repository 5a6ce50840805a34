/*
 * Shows a full-width card in the theme's error-container colours, holding a warning icon, a title
 * and body from string resources, and an upgrade button. It keeps no state: limit is only
 * formatted into the body text, and the button just calls the caller's onUpgrade, so the caller
 * decides when the banner appears and what upgrading does.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldarix.app.R

@Composable
fun PatientLimitBanner(
    currentCount: Int,
    limit: Int,
    onUpgrade: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The card fills with errorContainer, so each child below uses onErrorContainer to stay
    // readable against it.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes screen readers skip the icon, leaving the title and
            // body text to carry the message.
            Icon(
                imageVector = Icons.Outlined.Warning,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onErrorContainer
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the text column all width left after the icon and button, so long
            // text wraps instead of pushing the button off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.patient_limit_title),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onErrorContainer
                )
                // limit is the format argument of patient_limit_body, e.g. a limit of 5 is
                // inserted where the resource places its argument.
                Text(
                    text = stringResource(R.string.patient_limit_body, limit),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onErrorContainer
                )
            }
            // Tapping only invokes onUpgrade; any navigation or billing happens in the caller.
            TextButton(onClick = onUpgrade) {
                Text(stringResource(R.string.billing_upgrade_plus))
            }
        }
    }
}
