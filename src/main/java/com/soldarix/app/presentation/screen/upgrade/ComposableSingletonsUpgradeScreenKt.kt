/*
 * Holds the upgrade screen's fixed pieces of UI content, such as titles, button labels and icons,
 * as composable lambdas stored in vals of one object. Each lambda is built once when the object
 * loads and is then handed to slot parameters, so every use passes the same instance. Labels come
 * from string resources and are read each time a lambda runs.
 */
package com.soldarix.app.presentation.screen.upgrade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * Cached composable lambdas for UpgradeScreen.
 */
object ComposableSingletonsUpgradeScreenKt {
    internal val titleText: @Composable () -> Unit =
        { androidx.compose.material3.Text(stringResource(R.string.upgrade_title)) }

    internal val arrowBackIcon: @Composable () -> Unit =
        { androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }

    /**
     * The RowScope receiver lets this lambda go straight into a Material3 button's content slot,
     * while the lambdas without a receiver fit slots that take none.
     */
    internal val selectButtonText: @Composable RowScope.() -> Unit =
        { androidx.compose.material3.Text(stringResource(R.string.upgrade_select)) }

    internal val checkoutText: @Composable () -> Unit =
        { androidx.compose.material3.Text(stringResource(R.string.upgrade_checkout)) }

    internal val bankRetryButtonText: @Composable RowScope.() -> Unit =
        { androidx.compose.material3.Text(stringResource(R.string.upgrade_bank_retry)) }

    internal val bankCancelText: @Composable RowScope.() -> Unit =
        { androidx.compose.material3.Text(stringResource(R.string.upgrade_bank_cancel)) }

    internal val cancelButtonText: @Composable RowScope.() -> Unit =
        { androidx.compose.material3.Text(stringResource(R.string.cancel)) }

    internal val cancelTextButtonText: @Composable RowScope.() -> Unit =
        { androidx.compose.material3.Text(stringResource(R.string.cancel)) }

    /**
     * Both copy icons read their tint from MaterialTheme when they run, so they follow the theme
     * in effect where they are placed; only the colour role differs between them.
     */
    internal val copyIconSurfaceVariant: @Composable () -> Unit =
        { androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.Default.ContentCopy, contentDescription = null, tint = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant) }

    internal val copyIconSecondaryContainer: @Composable () -> Unit =
        { androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.Default.ContentCopy, contentDescription = null, tint = androidx.compose.material3.MaterialTheme.colorScheme.onSecondaryContainer) }

    internal val closeIcon: @Composable () -> Unit =
        { androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.Default.Close, contentDescription = null) }
}
