/*
 * Shows every patient for PetsViewModel and reads all of its content from the view model's
 * uiState. While the state is loading it draws a centred spinner, on failure it draws the error
 * message, and on success it draws a search bar and then one card per patient in filteredPatients.
 * Typing goes back through onSearch, so the list only changes when the view model publishes a new
 * Success. Taps and the add button leave through the navigation callbacks, and the screen keeps no
 * state of its own.
 */
package com.soldarix.app.presentation.screen.pets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldarix.app.presentation.component.VacciSearchBar
import com.soldarix.app.presentation.component.VacciTopBar
import com.soldarix.app.presentation.theme.TextDim
import com.soldarix.app.presentation.theme.shapeMedium

/** Every patient, searchable by owner, dog or phone; a tap opens the patient. */
@Composable
fun PetsScreen(
    onBack: () -> Unit,
    onOpenPatient: (Long) -> Unit,
    onAddPatient: () -> Unit,
    viewModel: PetsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new value read through the delegate recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = { VacciTopBar("Patients", onBack) },
        floatingActionButton = { FloatingActionButton(onClick = onAddPatient, content = addPatientIcon) },
    ) { padding ->
        when (val s = state) {
            // The Scaffold's inner padding is applied in every branch, which keeps the content
            // clear of the top bar.
            PetsUiState.Loading -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is PetsUiState.Error -> Text(s.message, Modifier.padding(padding).padding(16.dp), color = MaterialTheme.colorScheme.error)
            is PetsUiState.Success -> LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The search bar is the first lazy item, so it scrolls away with the list. Its
                // text is state.searchQuery, so the field shows only what the view model has
                // stored.
                item { VacciSearchBar(query = s.searchQuery, onQueryChange = viewModel::onSearch) }
                // Keying by patient id lets Compose keep each card's state when a search reorders
                // the list. Ids must be unique within filteredPatients, because LazyColumn throws
                // on duplicate keys.
                items(s.filteredPatients, key = { it.id }) { patient ->
                    Card(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable { onOpenPatient(patient.id) },
                        shape = shapeMedium,
                    ) {
                        Column(Modifier.padding(12.dp)) {
                            Text(patient.dogName, fontWeight = FontWeight.Bold)
                            // Owner and phone share one dimmed line, joined by a middle dot.
                            Text("${patient.ownerName} · ${patient.phone}", color = TextDim)
                        }
                    }
                }
            }
        }
    }
}
