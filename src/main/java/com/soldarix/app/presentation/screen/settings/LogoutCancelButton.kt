/*
 * Renders the cancel action for logout: a text button whose click sets the shared showLogoutDialog
 * state to false without calling any logout action.
 */
package com.soldarix.app.presentation.screen.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LogoutCancelButton(
    private val showLogoutDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { showLogoutDialog.value = false },
            content = ComposableSingletonsSettingsScreenKt.cancelButtonText,
        )
    }
}
