/*
 * Renders a service type as a small colored chip. The type picks a background and text color pair,
 * and the chip text is the type's emoji, one space, then its display name.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.theme.ColorAntirabies
import com.soldarix.app.presentation.theme.ColorAntirabiesBg
import com.soldarix.app.presentation.theme.ColorCheckup
import com.soldarix.app.presentation.theme.ColorCheckupBg
import com.soldarix.app.presentation.theme.ColorDeworming
import com.soldarix.app.presentation.theme.ColorDewormingBg
import com.soldarix.app.presentation.theme.ColorDistemper
import com.soldarix.app.presentation.theme.ColorDistemperBg
import com.soldarix.app.presentation.theme.shapeChip

@Composable
fun ServiceTypeBadge(type: ServiceType, modifier: Modifier = Modifier) {
    // This when is an expression over every ServiceType, so a new enum value without a branch
    // stops compilation. Each pair is background first and text color second, matching the
    // destructuring order.
    val (bg, textColor) = when (type) {
        ServiceType.ANTIRABIES -> ColorAntirabiesBg to ColorAntirabies
        ServiceType.DISTEMPER  -> ColorDistemperBg to ColorDistemper
        ServiceType.DEWORMING  -> ColorDewormingBg to ColorDeworming
        ServiceType.CHECKUP    -> ColorCheckupBg to ColorCheckup
    }
    // Clip runs before background so the fill follows shapeChip. Padding comes after background so
    // the 8dp and 4dp insets are filled too.
    Text(
        text = "${type.emoji} ${type.displayName}",
        modifier = modifier
            .clip(shapeChip)
            .background(bg)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = textColor,
        style = MaterialTheme.typography.labelSmall
    )
}
