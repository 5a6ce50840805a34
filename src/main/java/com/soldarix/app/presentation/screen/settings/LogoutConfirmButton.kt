/*
 * Renders the confirm action for logout: one click sets the shared showLogoutDialog state to false
 * and only then calls SettingsViewModel.onLogout, so the flag is already cleared before logout
 * starts.
 */
package com.soldarix.app.presentation.screen.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LogoutConfirmButton(
    private val viewModel: SettingsViewModel,
    private val showLogoutDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                showLogoutDialog.value = false
                viewModel.onLogout()
            },
            content = ComposableSingletonsSettingsScreenKt.logoutButtonText,
        )
    }
}
