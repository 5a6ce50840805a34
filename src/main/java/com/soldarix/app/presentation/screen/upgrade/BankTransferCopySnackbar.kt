/*
 * Shows the given confirmation message in a snackbar when invoked, and suspends until that
 * snackbar is dismissed.
 */
package com.soldarix.app.presentation.screen.upgrade

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class BankTransferCopySnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val copiedMessage: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(copiedMessage)
    }
}
