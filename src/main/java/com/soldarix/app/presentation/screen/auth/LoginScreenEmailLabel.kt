/*
 * Supplies a label composable whose text comes from app string resources, so it follows the
 * locale.
 */
package com.soldarix.app.presentation.screen.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

internal val LoginScreenEmailLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.login_email_label))
}
