/*
 * Shows the search field below a 12dp gap, bound to the Success state's searchQuery, and sends
 * every text change to the view model as a Search event.
 */
package com.soldarix.app.presentation.screen.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.soldarix.app.presentation.component.VacciSearchBar

@Composable
fun LazyItemScope.SearchBarRow(state: DashboardUiState, viewModel: DashboardViewModel) {
    Spacer(Modifier.height(12.dp))
    // The cast throws for any state other than Success, so this item must only be shown after
    // loading succeeds.
    VacciSearchBar(
        query         = (state as DashboardUiState.Success).searchQuery,
        onQueryChange = { viewModel.onEvent(DashboardEvent.Search(it)) },
    )
}
