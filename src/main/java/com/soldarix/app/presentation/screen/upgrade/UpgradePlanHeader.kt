/*
 * A composable header for the plans list that shows a subtitle and then the current plan label,
 * with a spacer after each.
 */
package com.soldarix.app.presentation.screen.upgrade

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldarix.app.R

internal class UpgradePlanHeader(
    private val state: UpgradeUiState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Precondition: state must be UpgradeUiState.Plans when this runs, because any other state
        // makes the cast throw ClassCastException.
        val s = state as UpgradeUiState.Plans
        Text(
            text = stringResource(R.string.upgrade_subtitle),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The current plan value is filled into the formatted upgrade_current_plan string
        // resource.
        Text(
            text = stringResource(R.string.upgrade_current_plan, s.currentPlan),
            style = MaterialTheme.typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
