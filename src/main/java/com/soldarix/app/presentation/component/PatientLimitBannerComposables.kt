/*
 * Holds the row-scoped upgrade call-to-action label for button content.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * It shares the upgrade_cta string with upgradePromptCtaLabel, so one text edit changes both.
 */
internal val patientLimitCtaLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.upgrade_cta)) }
