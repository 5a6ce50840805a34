/*
 * Supplies an empty slot and a back-arrow icon for a top bar.
 */
package com.soldarix.app.presentation.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Empty slot that draws nothing
internal val topBarEmptySlot: @Composable () -> Unit = { }

/**
 * The AutoMirrored arrow flips to point right in right-to-left layouts.
 */
internal val backIcon: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
