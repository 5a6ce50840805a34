/*
 * Provides the hint text and the search and clear icon slots for a search field.
 */
package com.soldarix.app.presentation.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * Resolved through stringResource, so the hint follows the active locale.
 */
internal val searchHintLabel: @Composable () -> Unit = { Text(stringResource(R.string.search_hint)) }

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it;
 * clearIcon below does the same.
 */
internal val searchIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) }

internal val clearIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Clear, contentDescription = null) }
