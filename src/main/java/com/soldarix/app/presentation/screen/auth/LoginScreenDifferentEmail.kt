/*
 * Supplies row-scoped slot content showing a fixed caption, not a string resource.
 */
package com.soldarix.app.presentation.screen.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val LoginScreenDifferentEmail: @Composable RowScope.() -> Unit = {
    Text("Use a different email")
}
