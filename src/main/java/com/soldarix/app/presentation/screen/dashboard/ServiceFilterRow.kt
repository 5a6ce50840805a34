/*
 * Shows a chip row listing every ServiceType in declaration order, each labelled with its emoji
 * and display name. The state's activeServiceFilter is marked selected, and each chip choice goes
 * to the view model as a FilterByService event.
 */
package com.soldarix.app.presentation.screen.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.component.FilterChipRow

@Composable
fun LazyItemScope.ServiceFilterRow(state: DashboardUiState, viewModel: DashboardViewModel) {
    Spacer(Modifier.height(8.dp))
    // The cast requires a Success state and throws otherwise. Since items come from the enum's
    // entries, a new ServiceType gets a chip without changes here.
    FilterChipRow(
        items          = ServiceType.entries.toList(),
        selectedItem   = (state as DashboardUiState.Success).activeServiceFilter,
        label          = { "${it.emoji} ${it.displayName}" },
        onItemSelected = { viewModel.onEvent(DashboardEvent.FilterByService(it)) },
    )
}
