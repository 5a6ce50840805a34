/*
 * Holds the analytics list's section header content as top-level composable lambdas, so each
 * LazyColumn item reuses the same instance instead of building a new lambda on every
 * recomposition. Both headers share the titleMedium bold style.
 */
package com.soldarix.app.presentation.screen.analytics

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Section headers of the analytics list.
 */
internal val practiceHeader: @Composable (LazyItemScope.() -> Unit) = {
    Text(
        text = "Your practice",
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold
    )
}

/**
 * The 8.dp spacer separates this header from the items above it, while practiceHeader, which opens
 * the list, has no spacer.
 */
internal val lastSevenDaysHeader: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = "Last 7 days",
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold
    )
}
