/*
 * Provides fixed composable slots for an envelope emoji and a pair of attended-state action
 * labels.
 */
package com.soldarix.app.presentation.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * The emoji is literal text, styled with titleLarge so it renders at heading size.
 */
internal val envelopeEmojiText: @Composable () -> Unit = { Text("📨", style = MaterialTheme.typography.titleLarge) }

internal val undoAttendedLabel: @Composable () -> Unit = { Text(stringResource(R.string.undo_attended)) }

internal val markAttendedLabel: @Composable () -> Unit = { Text(stringResource(R.string.mark_attended)) }
