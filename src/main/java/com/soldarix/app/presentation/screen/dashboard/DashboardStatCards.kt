/*
 * Renders the dashboard's summary row of five StatCard tiles, one per urgency level. Each tile
 * shows its count from the Success state's stats. Tapping a tile sends a FilterByUrgency event for
 * that same level to the view model. It is called from inside a lazy list item, and a 16dp spacer
 * precedes the row.
 */
package com.soldarix.app.presentation.screen.dashboard

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.soldarix.app.R
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.presentation.component.StatCard

@Composable
fun LazyItemScope.DashboardStatCards(state: DashboardUiState, viewModel: DashboardViewModel) {
    Spacer(Modifier.height(16.dp))
    // horizontalScroll lets the five cards run past the screen width, and spacedBy puts 8dp
    // between them. Because the padding comes after the scroll modifier, the 16dp inset scrolls
    // with the cards.
    Row(
        modifier              = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment     = Alignment.Top                     // ← alinea al tope
    ) {
        // The cast throws ClassCastException for any state other than Success, so this item must
        // only be placed once loading has succeeded. with() then exposes stats unqualified to
        // every card.
        with(state as DashboardUiState.Success) {
            // Each card pairs a count with the UrgencyLevel its tap dispatches; for example, this
            // card shows stats.overdue and filters by OVERDUE. Keep label, count and level matched
            // when adding or reordering cards.
            StatCard(stringResource(R.string.stat_overdue), stats.overdue, UrgencyLevel.OVERDUE) {
                viewModel.onEvent(DashboardEvent.FilterByUrgency(UrgencyLevel.OVERDUE))
            }
            StatCard(stringResource(R.string.stat_due_soon), stats.soon, UrgencyLevel.SOON) {
                viewModel.onEvent(DashboardEvent.FilterByUrgency(UrgencyLevel.SOON))
            }
            StatCard(stringResource(R.string.stat_upcoming), stats.upcoming, UrgencyLevel.UPCOMING) {
                viewModel.onEvent(DashboardEvent.FilterByUrgency(UrgencyLevel.UPCOMING))
            }
            StatCard(stringResource(R.string.stat_ok), stats.ok, UrgencyLevel.OK) {
                viewModel.onEvent(DashboardEvent.FilterByUrgency(UrgencyLevel.OK))
            }
            // ATTENDED has a card here but is absent from UrgencyFilterRow's chip list, so in
            // these rows this tap is the only control that selects it.
            StatCard(stringResource(R.string.stat_attended), stats.attended, UrgencyLevel.ATTENDED) {
                viewModel.onEvent(DashboardEvent.FilterByUrgency(UrgencyLevel.ATTENDED))
            }
        }
    }
}
