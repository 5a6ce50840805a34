/*
 * Wraps Compose content in a Material 3 theme built from the app's own light colors, shapes and
 * typography.
 */
package com.soldarix.app.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only these roles are set; every other color role keeps lightColorScheme's default.
 */
private val LightColorScheme = lightColorScheme(
    primary          = Green700,
    onPrimary        = Color.White,
    primaryContainer = GreenLight,
    onPrimaryContainer = Green700,
    secondary        = Green500,
    background       = Background,
    onBackground     = TextPrimary,
    surface          = SurfaceWhite,
    onSurface        = TextPrimary,
    outline          = Border,
)

/**
 * Always applies the light scheme, with no dark variant.
 */
@Composable
fun SoldaRixTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        shapes      = SoldaRixShapes,
        typography  = SoldaRixTypography,
        content     = content,
    )
}
