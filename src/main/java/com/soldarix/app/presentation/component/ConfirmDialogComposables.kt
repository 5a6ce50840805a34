/*
 * Holds a shared cancel label for row-scoped button content.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * The text is resolved from resources at composition, so it follows the current locale.
 */
internal val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
