/*
 * Holds a shared label composable that reads the filter_all string resource.
 */
package com.soldarix.app.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * It has no RowScope receiver, so it fits plain composable slots.
 */
internal val allFilterLabel: @Composable () -> Unit = { Text(stringResource(R.string.filter_all)) }
