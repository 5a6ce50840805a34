/*
 * Holds the log-out dialog's two button labels as stored composable lambdas with a RowScope
 * receiver, the shape that button content slots take. Each label reads its text from string
 * resources.
 */
package com.soldarix.app.presentation.screen.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/** Labels of the log-out dialog's buttons. */
internal object ComposableSingletonsSettingsScreenKt {
    val logoutButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_logout)) }

    val cancelButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
