/*
 * Renders the notes input as a lazy-list item. It shows the notes from the form state and sends
 * each edit to the view model, so typed text appears only after the view model publishes updated
 * state.
 */
package com.soldarix.app.presentation.screen.addedit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/** List item holding the multi-line notes input of the form. */
internal class FormContentNotesField(
    private val state: AddEditUiState.Form,
    private val viewModel: AddEditViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // maxLines = 3 caps the visible height, so longer notes scroll inside the field instead of
        // growing the list item.
        OutlinedTextField(
            value = state.notes, onValueChange = { viewModel.onNotesChange(it) }, modifier = Modifier
                .fillMaxWidth(), label = { Text(stringResource(R.string.notes)) }, maxLines = 3
        )
    }
}
