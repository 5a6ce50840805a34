/*
 * Shows a read-only analytics dashboard for the practice, driven entirely by the view model's UI
 * state. While that state reports loading, only a centred spinner is drawn. Otherwise a scrolling
 * list shows the practice's counts, the last seven days' reminders and attended records, and the
 * date tracking began. The screen holds no state of its own and passes onBack only to the top bar.
 */
package com.soldarix.app.presentation.screen.analytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldarix.app.presentation.component.VacciTopBar
import com.soldarix.app.presentation.theme.Green700
import com.soldarix.app.presentation.theme.shapeMedium
import com.soldarix.app.presentation.theme.TextDim

@Composable
fun AnalyticsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: AnalyticsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so values emitted in the background
    // are not drawn until the screen is visible again. Each new value recomposes everything that
    // reads state.
    val state by model.uiState.collectAsStateWithLifecycle()

    Scaffold(
        modifier = modifier,
        topBar = { VacciTopBar("Practice insights", onBack) },
    ) { padding ->
        if (state.isLoading) {
            // The Scaffold padding is applied in both branches so neither the spinner nor the list
            // sits under the top bar.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // Leaving the content lambda early means the list is never composed while loading, so
            // its fields are never read during that time.
            return@Scaffold
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item(content = practiceHeader)
            item {
                // Each card gets weight 1f, so the cards split the leftover width equally.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    MetricCard("Patients", state.patientsManaged, Modifier.weight(1f))
                    MetricCard("Due now", state.dueNow, Modifier.weight(1f))
                    // Only the overdue count passes highlight, so it alone is drawn in the error
                    // colour.
                    MetricCard("Overdue", state.overdue, Modifier.weight(1f), highlight = true)
                }
            }
            item {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    MetricCard("Reminders sent", state.remindersSentTotal, Modifier.weight(1f))
                    MetricCard("Attended", state.attendedTotal, Modifier.weight(1f))
                }
            }
            item(content = lastSevenDaysHeader)
            item {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    MetricCard("Reminders sent", state.remindersSent7d, Modifier.weight(1f))
                    MetricCard("Attended", state.attended7d, Modifier.weight(1f))
                }
            }
            item { Text("Tracking since ${state.sinceDate}", color = TextDim, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

// Single headline number with its caption; highlighted values use the error colour.
@Composable
private fun MetricCard(
    label: String,
    value: Int,
    modifier: Modifier = Modifier,
    highlight: Boolean = false,
) {
    Card(
        modifier = modifier,
        shape = shapeMedium,
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The count is printed through a string template with no digit grouping, so large or
            // negative values appear as is.
            Text(
                "$value",
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = if (highlight) MaterialTheme.colorScheme.error else Green700,
            )
            Text(label, color = TextDim, style = MaterialTheme.typography.labelSmall)
        }
    }
}
