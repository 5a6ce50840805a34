/*
 * Binds one service record entry to the ServiceRecordForm editor. Its toggle, last-date and
 * interval callbacks call the view model, keyed by the entry's serviceType.
 */
package com.soldarix.app.presentation.screen.addedit

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** List item showing the editor for one service record entry. */
internal class FormContentServiceRecord(
    private val entry: ServiceRecordFormEntry,
    private val context: Context,
    private val viewModel: AddEditViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The arguments are positional, so their order must match ServiceRecordForm's parameter
        // order.
        ServiceRecordForm(
            entry, { viewModel.onServiceToggle(entry.serviceType, it) }, { viewModel.onServiceLastDateChange(entry.serviceType, it) }, { viewModel.onServiceIntervalChange(entry.serviceType, it) }, context
        )
    }
}
