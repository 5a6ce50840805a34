/*
 * Lists service records for RecordsViewModel, with a search bar, an urgency chip row, a service
 * chip row and a switch for attended records. Once uiState is Success, every control shows its
 * value from that state: the query, the two active filters and showAttended. Each control calls
 * back into the view model, and the new state it publishes redraws filteredRecords. Each record
 * row is addressed by index, and helper objects turn that index into a key, a content type and the
 * row's content.
 */
package com.soldarix.app.presentation.screen.records

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldarix.app.R
import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.domain.model.UrgencyLevel
import com.soldarix.app.presentation.component.FilterChipRow
import com.soldarix.app.presentation.component.VacciSearchBar
import com.soldarix.app.presentation.component.VacciTopBar

/** All service records with search, urgency and service filters and the show-attended switch. */
@Composable
fun RecordsScreen(
    onBack: () -> Unit,
    onNavigateToDetail: (Long) -> Unit,
    viewModel: RecordsViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(topBar = { VacciTopBar("Service records", onBack) }) { padding ->
        when (val s = state) {
            RecordsUiState.Loading -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is RecordsUiState.Error -> Text(s.message, Modifier.padding(padding).padding(16.dp), color = MaterialTheme.colorScheme.error)
            is RecordsUiState.Success -> LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A RecordsSearchReference built around the view model is passed as the
                // query-change callback.
                item { VacciSearchBar(query = s.searchQuery, onQueryChange = RecordsSearchReference(viewModel)) }
                item {
                    // The chips are every UrgencyLevel entry in declaration order. selectedItem
                    // marks the active filter from state, and a tap passes the chosen level to
                    // onFilterByUrgency.
                    FilterChipRow(
                        items = UrgencyLevel.entries.toList(),
                        selectedItem = s.activeUrgencyFilter,
                        label = { level ->
                            when (level) {
                                UrgencyLevel.OVERDUE -> stringResource(R.string.urgency_overdue)
                                UrgencyLevel.SOON -> stringResource(R.string.urgency_soon)
                                UrgencyLevel.UPCOMING -> stringResource(R.string.urgency_upcoming)
                                UrgencyLevel.OK -> stringResource(R.string.urgency_ok)
                                UrgencyLevel.ATTENDED -> stringResource(R.string.urgency_attended)
                            }
                        },
                        onItemSelected = viewModel::onFilterByUrgency,
                    )
                }
                item {
                    // Each service chip shows the type's emoji and displayName separated by a
                    // space.
                    FilterChipRow(
                        items = ServiceType.entries.toList(),
                        selectedItem = s.activeServiceFilter,
                        label = { "${it.emoji} ${it.displayName}" },
                        onItemSelected = viewModel::onFilterByService,
                    )
                }
                item {
                    // weight(1f) on the label takes the spare width and pushes the switch to the
                    // row's end.
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Show attended", Modifier.weight(1f))
                        // The switch ignores the value it is handed and calls
                        // onToggleShowAttended. Its checked state changes only when the view model
                        // publishes a new showAttended.
                        Switch(checked = s.showAttended, onCheckedChange = { viewModel.onToggleShowAttended() })
                    }
                }
                // filteredRecords is read once, so the count, the keys, the content types and the
                // row content all index the same list.
                val records = s.filteredRecords
                // ItemKeyFunction maps an index in records to that record's id. Its lambda casts
                // each element to ServiceRecord, and the !! in key turns a null result into a
                // NullPointerException.
                val keyOf = ItemKeyFunction({ (it as ServiceRecord).id }, records)
                // Items are laid out by count. Each index goes to keyOf, to
                // ItemContentTypeFunction and to the content that RecordItemContent builds from
                // records, the navigation callback and the view model, which is invoked on this
                // item scope.
                items(
                    count = records.size,
                    key = { keyOf(it)!! },
                    contentType = ItemContentTypeFunction(NullContentTypeLambda, records),
                ) { RecordItemContent(records, onNavigateToDetail, viewModel)(this, it) }
            }
        }
    }
}
