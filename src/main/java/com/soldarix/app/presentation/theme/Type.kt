package com.soldarix.app.presentation.theme

import androidx.compose.material3.Typography

/** Material's default type scale. */
val SoldaRixTypography = Typography()
