/*
 * Renders items[index] as a PlanCard with the processing flag and a SelectPlanAction bound to that
 * plan.
 */
package com.soldarix.app.presentation.screen.upgrade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class UpgradePlanItemContent(
    private val items: List<Any>,
    private val state: UpgradeUiState,
    private val viewModel: UpgradeViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // These casts throw unless the item is a PlanOption and the state is Plans.
        val plan = items[index] as PlanOption
        val s = state as UpgradeUiState.Plans
        PlanCard(
            plan = plan,
            isProcessing = s.isProcessing,
            onSelect = SelectPlanAction(viewModel, plan),
        )
    }
}
