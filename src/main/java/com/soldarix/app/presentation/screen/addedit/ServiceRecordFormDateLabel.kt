/*
 * Builds the content row of the last-service-date button: a calendar icon, a gap, then text
 * describing the entry's lastDate.
 */
package com.soldarix.app.presentation.screen.addedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldarix.app.util.toDisplayString
import com.soldarix.app.util.toLocalDateOrNull
import com.soldarix.app.R

/** Label of the date picker button; falls back to the raw text if it can't be parsed. */
internal class ServiceRecordFormDateLabel(
    private val entry: ServiceRecordFormEntry
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The icon has no content description, so screen readers announce only the text that
        // follows it.
        Icon(
            imageVector = Icons.Outlined.CalendarMonth, contentDescription = null, modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A non-blank lastDate is parsed with toLocalDateOrNull and formatted with
        // toDisplayString. If parsing returns null, the raw string is shown as is. A blank
        // lastDate shows the label, an em dash and a prompt to tap.
        Text(
            text = if (entry.lastDate.isNotBlank()) "${stringResource(R.string.last_service_date)}: ${entry.lastDate.toLocalDateOrNull()?.toDisplayString() ?: entry.lastDate}" else "${
                stringResource(R.string.last_service_date)
            } \u2014 Tap to select"
        )
    }
}
