/*
 * Groups a background color, a text color and a label into one value.
 */
package com.soldarix.app.presentation.component

private data class Triple(
    val bg: androidx.compose.ui.graphics.Color,
    val text: androidx.compose.ui.graphics.Color,
    val label: String
)
