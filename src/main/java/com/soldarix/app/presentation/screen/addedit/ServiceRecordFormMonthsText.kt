/*
 * Renders a month count as plain text, for example 6 shown as "6 months".
 */
package com.soldarix.app.presentation.screen.addedit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ServiceRecordFormMonthsText(
    private val months: Int
) {
    @Composable
    operator fun invoke() {
        Text("$months months")
    }
}
