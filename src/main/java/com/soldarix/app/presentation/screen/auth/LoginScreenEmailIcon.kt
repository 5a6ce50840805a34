/*
 * Provides an outlined email icon as a parameterless composable slot.
 */
package com.soldarix.app.presentation.screen.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * A null contentDescription marks the icon decorative, so accessibility services skip it.
 */
internal val LoginScreenEmailIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Email,
        contentDescription = null,
    )
}
