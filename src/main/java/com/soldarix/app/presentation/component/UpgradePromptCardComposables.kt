/*
 * Holds the row-scoped upgrade call-to-action label.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * Its body is identical to patientLimitCtaLabel, and both read upgrade_cta.
 */
internal val upgradePromptCtaLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.upgrade_cta)) }
