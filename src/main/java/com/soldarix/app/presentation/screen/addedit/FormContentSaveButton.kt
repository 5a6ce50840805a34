/*
 * Places the save action at the end of the form, with spacing above and below a full-width button
 * that calls onSave. The button's enabled flag and its label both read isSaving, so taps are
 * ignored while the spinner shows.
 */
package com.soldarix.app.presentation.screen.addedit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** List item with the save button, disabled while a save is running. */
internal class FormContentSaveButton(
    private val state: AddEditUiState.Form,
    private val viewModel: AddEditViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = { viewModel.onSave() }, modifier = Modifier.fillMaxWidth(), enabled = !state.isSaving
        ) {
            // Hands the button's RowScope to the label's invoke, which requires it.
            FormContentSaveLabel(state).invoke(this)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
