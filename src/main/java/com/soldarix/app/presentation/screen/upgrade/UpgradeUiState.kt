/*
 * Describes what the upgrade screen shows: loading, success, an error message, or a list of plans.
 */
package com.soldarix.app.presentation.screen.upgrade

sealed interface UpgradeUiState {
    data object Loading : UpgradeUiState
    data object Success : UpgradeUiState
    /**
     * Defaults let a plan list be built from the current plan and the options alone.
     */
    data class Plans(
        val currentPlan: String,
        val plans: List<PlanOption>,
        val isProcessing: Boolean = false,
        val checkoutUrl: String? = null,
        val bankTransferDetails: BankTransferDetails? = null,
        val selectedPlanId: String? = null,
    ) : UpgradeUiState
    data class Error(val message: String) : UpgradeUiState
}
