/*
 * Draws the logout entry for a settings card as a full-width clickable row. A tap sets the shared
 * showLogoutDialog state to true. LogoutCancelButton and LogoutConfirmButton set the same kind of
 * state back to false.
 */
package com.soldarix.app.presentation.screen.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldarix.app.R

internal class LogoutCardContent(
    private val showLogoutDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { showLogoutDialog.value = true }
                    .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.settings_logout),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
