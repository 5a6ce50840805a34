/*
 * Fills the save button from the form state. It shows a small progress spinner while a save is
 * running and the localized save label otherwise.
 */
package com.soldarix.app.presentation.screen.addedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldarix.app.R

/** Content of the save button: a spinner while saving, otherwise the label. */
internal class FormContentSaveLabel(
    private val state: AddEditUiState.Form
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (state.isSaving) {
            // The 20.dp size and 2.dp stroke keep the spinner within the button's height. The
            // onPrimary color keeps it visible against the button's primary container color.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(id = R.string.save)
            )
        }
    }
}
