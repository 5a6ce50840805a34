/*
 * Shows the urgency chip row with four fixed levels labelled from string resources and the state's
 * activeUrgencyFilter marked selected. Each choice is forwarded as FilterByUrgency, the same event
 * the stat cards send.
 */
package com.soldarix.app.presentation.screen.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.soldarix.app.R
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.presentation.component.FilterChipRow

@Composable
fun LazyItemScope.UrgencyFilterRow(state: DashboardUiState, viewModel: DashboardViewModel) {
    Spacer(Modifier.height(12.dp))
    // The cast throws for any non-Success state. The levels are listed explicitly rather than
    // taken from entries, which leaves ATTENDED without a chip.
    FilterChipRow(
        items           = listOf(UrgencyLevel.OVERDUE, UrgencyLevel.SOON, UrgencyLevel.UPCOMING, UrgencyLevel.OK),
        selectedItem    = (state as DashboardUiState.Success).activeUrgencyFilter,
        label           = { when(it) {
            UrgencyLevel.OVERDUE  -> stringResource(R.string.urgency_overdue)
            UrgencyLevel.SOON     -> stringResource(R.string.urgency_soon)
            UrgencyLevel.UPCOMING -> stringResource(R.string.urgency_upcoming)
            UrgencyLevel.OK       -> stringResource(R.string.urgency_ok)
            // This branch is never reached from the listed items, but it is kept because the when
            // over UrgencyLevel must be exhaustive to yield a String.
            UrgencyLevel.ATTENDED -> stringResource(R.string.urgency_attended)
        }},
        onItemSelected  = { viewModel.onEvent(DashboardEvent.FilterByUrgency(it)) },
    )
}
