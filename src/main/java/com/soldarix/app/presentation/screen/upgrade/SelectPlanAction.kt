/*
 * A zero-argument callback that forwards this plan's id to the view model's onSelectPlan.
 */
package com.soldarix.app.presentation.screen.upgrade

internal class SelectPlanAction(
    private val viewModel: UpgradeViewModel,
    private val plan: PlanOption,
) : () -> Unit {
    override fun invoke() = viewModel.onSelectPlan(plan.id)
}
