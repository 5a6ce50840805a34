/*
 * Sends every edit, including pasted clipboard text, through onValueChange, so the caller's state
 * stays the only source of the shown value. The supporting text is picked from three flags the
 * caller computes, and the field's own error styling stays off, so only the hint's colour marks an
 * invalid code.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.soldarix.app.R

/**
 * Optional referral-code input with a paste button and a status hint.
 *
 * Purely presentational: the caller owns the value and the lookup state.
 * The hint shows, in order of priority, the checking state, the resolved
 * referrer, an invalid-code message, or the optional-field hint.
 */
@Composable
fun ReferralCodeField(
    value: String,
    onValueChange: (String) -> Unit,
    referrerName: String?,
    isChecking: Boolean,
    isInvalid: Boolean,
    modifier: Modifier = Modifier
) {
    // Read from the composition local so the paste button's click lambda can use it; if the
    // clipboard holds no text, getText gives null and the click does nothing, otherwise the whole
    // clipboard text replaces the value rather than being inserted at the cursor.
    val clipboard = LocalClipboardManager.current
    // Characters capitalization only asks the keyboard to offer upper case; lower-case typed or
    // pasted text still reaches onValueChange unchanged.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(R.string.referral_code_label)) },
        singleLine = true,
        modifier = modifier,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done
        ),
        trailingIcon = {
            IconButton(
                onClick = {
                    clipboard.getText()?.let { onValueChange(it.text) }
                }
            ) {
                // The description comes from referral_paste because the button has no visible
                // label.
                Icon(
                    imageVector = Icons.Filled.ContentPaste,
                    contentDescription = stringResource(R.string.referral_paste)
                )
            }
        },
        isError = false,
        supportingText = {
            when {
                // Checking wins over every other state, so a referrerName left from an earlier
                // code is hidden while a new lookup runs.
                isChecking -> Text(stringResource(R.string.referral_checking))
                // A non-null referrerName wins over isInvalid, e.g. isInvalid true with
                // referrerName set still shows the valid message in primary colour.
                referrerName != null -> Text(
                    text = stringResource(R.string.referral_valid, referrerName),
                    color = MaterialTheme.colorScheme.primary
                )
                // Reached only when not checking and no referrer is known; with all three flags
                // unset, the else branch shows the optional hint.
                isInvalid -> Text(
                    text = stringResource(R.string.referral_invalid),
                    color = MaterialTheme.colorScheme.error
                )
                else -> Text(stringResource(R.string.referral_optional_hint))
            }
        }
    )
}
