/*
 * Defines rounded-corner shapes and bundles three of them into the Material 3 shape set used by
 * the theme.
 */
package com.soldarix.app.presentation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapeSmall  = RoundedCornerShape(8.dp)

val shapeMedium = RoundedCornerShape(12.dp)

val shapeLarge  = RoundedCornerShape(16.dp)

/**
 * Left out of SoldaRixShapes, so only direct references apply it.
 */
val shapeChip   = RoundedCornerShape(20.dp)

val SoldaRixShapes = Shapes(
    small  = shapeSmall,
    medium = shapeMedium,
    large  = shapeLarge,
)
