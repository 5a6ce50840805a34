/*
 * Draws a back-arrow icon button that calls onBack when clicked. The icon has no content
 * description, so accessibility services get no label from it.
 */
package com.soldarix.app.presentation.screen.upgrade

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class UpgradeScreenBackButton(
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onBack,
            content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) },
        )
    }
}
