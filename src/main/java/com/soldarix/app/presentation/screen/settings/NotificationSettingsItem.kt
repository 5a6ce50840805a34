/*
 * Shows the notification-time setting as a clickable card inside a lazy list. It reads the hour
 * and minute from uiState and sends changes through the view model. A tap opens a platform
 * TimePickerDialog seeded with the current values. The chosen time goes to
 * viewModel.onNotificationTimeChange, and the card text shows whatever uiState holds after the
 * view model updates it.
 */
package com.soldarix.app.presentation.screen.settings

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldarix.app.R
import com.soldarix.app.presentation.theme.shapeMedium
import com.soldarix.app.presentation.theme.TextDim

internal class NotificationSettingsItem(
    private val context: Context,
    private val viewModel: SettingsViewModel,
    private val uiState: State<SettingsUiState>,
) {
    /**
     * Declared as an extension on LazyItemScope, so it can only be called from a lazy list item
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Card(shape = shapeMedium) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A new dialog is built on each tap and reads uiState.value at click
                            // time, so it always starts from the latest stored hour and minute.
                            // The final true selects 24-hour mode.
                            TimePickerDialog(
                                context,
                                { _, h, m -> viewModel.onNotificationTimeChange(h, m) },
                                uiState.value.notificationHour,
                                uiState.value.notificationMinute,
                                true,
                            ).show()
                        }.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(R.string.notification_time),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                )
                // Zero-pads both fields to two digits, so hour 7 and minute 5 become "07:05". With
                // no Locale argument, String.format uses the default locale.
                val timeStr =
                    String.format(
                        "%02d:%02d",
                        uiState.value.notificationHour,
                        uiState.value.notificationMinute,
                    )
                Text(timeStr, style = MaterialTheme.typography.bodyMedium, color = TextDim)
                Text(
                    stringResource(R.string.notification_time_desc),
                    style = MaterialTheme.typography.bodySmall,
                    color = TextDim,
                )
            }
        }
    }
}
