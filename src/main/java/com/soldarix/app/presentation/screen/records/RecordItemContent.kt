/*
 * Renders one row of a lazy list of service records by looking up the record at the given index
 * and showing it in a padded, full-width RecordCard. A click navigates with the record's
 * patientId, while the mark and delete actions pass the record id to the view model's
 * onMarkAttended and onUnmarkAttended.
 */
package com.soldarix.app.presentation.screen.records

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.presentation.component.RecordCard

class RecordItemContent(
    private val items: List<*>,
    private val onNavigateToDetail: (Long) -> Unit,
    private val viewModel: RecordsViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the list holds anything other than a ServiceRecord, and a bad index
        // throws as well.
        val item = items[index] as ServiceRecord
        val itemModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)

        // Remembered click handler, recreated when the callback or the record changes
        val onClickImpl = remember(onNavigateToDetail, item) { { onNavigateToDetail(item.patientId) } }

        RecordCard(
            record = item,
            onClick = onClickImpl,
            onLongClick = {},
            onMarkVaccinated = { viewModel.onMarkAttended(item.id) },
            onDelete = { viewModel.onUnmarkAttended(item.id) },
            modifier = itemModifier,
        )
    }
}
