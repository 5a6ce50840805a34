/*
 * Carries one plan's display data for the upgrade screen; isPopular defaults to false.
 */
package com.soldarix.app.presentation.screen.upgrade

data class PlanOption(
    val id: String,
    val name: String,
    val price: String,
    val priceNgn: String,
    val period: String,
    val features: List<String>,
    val isPopular: Boolean = false,
)
