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
import com.soldarix.app.presentation.theme.colorAntirabies
import com.soldarix.app.presentation.theme.colorAntirabiesBg
import com.soldarix.app.presentation.theme.colorCheckup
import com.soldarix.app.presentation.theme.colorCheckupBg
import com.soldarix.app.presentation.theme.colorDeworming
import com.soldarix.app.presentation.theme.colorDewormingBg
import com.soldarix.app.presentation.theme.colorDistemper
import com.soldarix.app.presentation.theme.colorDistemperBg
import com.soldarix.app.presentation.theme.shapeChip

/**
 * Shows a service type as a colored chip holding its emoji and display name.
 */
@Composable
fun ServiceTypeBadge(type: ServiceType, modifier: Modifier = Modifier) {
    // The when has no else branch, so adding a ServiceType value fails to compile here until it
    // gets a background and text color.
    val (bg, textColor) = when (type) {
        ServiceType.ANTIRABIES -> colorAntirabiesBg to colorAntirabies
        ServiceType.DISTEMPER  -> colorDistemperBg to colorDistemper
        ServiceType.DEWORMING  -> colorDewormingBg to colorDeworming
        ServiceType.CHECKUP    -> colorCheckupBg to colorCheckup
    }
    // The order of modifiers matters: clipping before background rounds the fill to shapeChip, and
    // padding after background keeps the fill behind the padding.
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
