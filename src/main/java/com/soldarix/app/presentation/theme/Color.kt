/*
 * Defines the app's fixed ARGB color constants for Compose: a green brand palette, urgency tones,
 * per-category colors and neutral text and surface shades, with most colors paired with a lighter
 * background value.
 */
package com.soldarix.app.presentation.theme

import androidx.compose.ui.graphics.Color

val Green700      = Color(0xFF1A7A4A)

val Green500      = Color(0xFF25D366)

val GreenLight    = Color(0xFFE8F5EE)

val GreenDark     = Color(0xFF155E39)

/**
 * Each urgency color is paired with a pale Lt counterpart.
 */
val UrgencyRed    = Color(0xFFC0392B)

val UrgencyRedLt  = Color(0xFFFDF0EE)

val UrgencyOrange  = Color(0xFFD35400)

val UrgencyOrangeLt = Color(0xFFFEF4EC)

val UrgencyYellow  = Color(0xFFB7950B)

val UrgencyYellowLt = Color(0xFFFEF9E7)

/**
 * Has the same value as Green700, but changing one does not change the other.
 */
val UrgencyGreen   = Color(0xFF1A7A4A)

val UrgencyGreenLt = Color(0xFFEAF7F0)

/**
 * Shares its value with UrgencyRed.
 */
val ColorAntirabies     = Color(0xFFC0392B)

val ColorAntirabiesBg   = Color(0xFFFCE8E6)

val ColorDistemper      = Color(0xFF1A56DB)

val ColorDistemperBg    = Color(0xFFE8EEFE)

val ColorDeworming      = Color(0xFF117A65)

val ColorDewormingBg    = Color(0xFFE6F4EA)

val ColorCheckup        = Color(0xFF6C3483)

val ColorCheckupBg      = Color(0xFFF5EAFD)

val Background    = Color(0xFFF5F3EE)

val SurfaceWhite  = Color(0xFFFFFFFF)

val Border        = Color(0xFFE0DDD5)

val TextPrimary   = Color(0xFF1C1C1E)

val TextDim       = Color(0xFF6B7280)

val AttendedBg   = Color(0xFFF4F7F4)

val AttendedText = Color(0xFF9AA89A)

val White         = Color(0xFFFFFFFF)

val Black         = Color(0xFF000000)
