/*
 * Supplies an action label and a close icon as composable slots, both with text written directly
 * in code.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets it fill a button content slot.
 */
internal val enableRemindersLabel: @Composable RowScope.() -> Unit = { Text("Turn on reminders") }

/**
 * Tinted with the theme's onErrorContainer colour, which Material3 pairs with errorContainer
 * surfaces.
 */
internal val dismissIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Dismiss",
        tint = MaterialTheme.colorScheme.onErrorContainer,
    )
}
