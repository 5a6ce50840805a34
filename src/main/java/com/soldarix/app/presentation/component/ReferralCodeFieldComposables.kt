/*
 * Supplies the label and paste-icon slots for a referral code field, both resolved from string
 * resources at composition.
 */
package com.soldarix.app.presentation.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

internal val referralCodeLabel: @Composable () -> Unit = { Text(stringResource(R.string.referral_code_label)) }

/**
 * The icon carries a content description, so accessibility services announce it, unlike the
 * decorative search icons.
 */
internal val referralPasteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ContentPaste,
        contentDescription = stringResource(R.string.referral_paste),
    )
}
