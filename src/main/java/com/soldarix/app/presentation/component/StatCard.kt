/*
 * Shows one urgency bucket as a tappable card with a large count over an uppercase label, on a
 * light background. The UrgencyLevel chooses both the fill and the count color. A tap anywhere on
 * the card calls onClick with no argument, so the caller must bind each card to its own bucket.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.presentation.theme.AttendedBg
import com.soldarix.app.presentation.theme.AttendedText
import com.soldarix.app.presentation.theme.shapeMedium
import com.soldarix.app.presentation.theme.TextDim
import com.soldarix.app.presentation.theme.UrgencyGreen
import com.soldarix.app.presentation.theme.UrgencyGreenLt
import com.soldarix.app.presentation.theme.UrgencyOrange
import com.soldarix.app.presentation.theme.UrgencyOrangeLt
import com.soldarix.app.presentation.theme.UrgencyRed
import com.soldarix.app.presentation.theme.UrgencyRedLt
import com.soldarix.app.presentation.theme.UrgencyYellow
import com.soldarix.app.presentation.theme.UrgencyYellowLt

@Composable
fun StatCard(
    label: String,
    count: Int,
    urgencyLevel: UrgencyLevel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // This covers all five UrgencyLevel values. The light variant becomes the card fill and the
    // strong one colors only the count, while ATTENDED uses its own AttendedBg and AttendedText
    // pair.
    val (bg, textColor) = when (urgencyLevel) {
        UrgencyLevel.OVERDUE  -> UrgencyRedLt    to UrgencyRed
        UrgencyLevel.SOON     -> UrgencyOrangeLt to UrgencyOrange
        UrgencyLevel.UPCOMING -> UrgencyYellowLt to UrgencyYellow
        UrgencyLevel.OK       -> UrgencyGreenLt  to UrgencyGreen
        UrgencyLevel.ATTENDED -> AttendedBg      to AttendedText
    }

    // The caller's modifier comes first, then a 100dp width and clickable, so the tap area covers
    // the whole card. A long label wraps inside that width.
    Card(
        modifier = modifier
            .width(100.dp)
            .clickable(onClick = onClick),
        shape = shapeMedium,
        colors = CardDefaults.cardColors(containerColor = bg),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier  = Modifier.padding(12.dp),
            verticalArrangement   = Arrangement.Top,
            horizontalAlignment   = Alignment.CenterHorizontally
        ) {
            Text(
                text  = count.toString(),
                color = textColor,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold
            )
            // Kotlin's uppercase() ignores the device locale, so "soon" becomes "SOON" everywhere.
            // TextDim keeps the label neutral so only the count carries the urgency color.
            Text(
                text  = label.uppercase(),
                color = TextDim,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
