/*
 * Holds the row-scoped later and now labels for two buttons.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * Both labels are lambdas built once at top level, so the same instances reach every call site.
 */
internal val updateLaterLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.update_later)) }

internal val updateNowLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.update_now)) }
