/*
 * A single-choice filter row that reports every choice through onItemSelected and keeps no
 * selection of its own; the caller passes the current choice back as selectedItem.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An "All" chip followed by one chip per item; "All", or tapping the selected chip again, selects
 * null.
 */
@Composable
fun <T> FilterChipRow(
    items: List<T>,
    selectedItem: T?,
    label: @Composable (T) -> String,
    onItemSelected: (T?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding comes after horizontalScroll, so the 16dp inset scrolls along with the chips.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FilterChip(selected = selectedItem == null, onClick = { onItemSelected(null) }, label = allFilterLabel)
        // Items are matched with ==. With items A and B and B selected, tapping B reports null and
        // tapping A reports A.
        items.forEach { item ->
            FilterChip(
                selected = item == selectedItem,
                onClick = { onItemSelected(if (item == selectedItem) null else item) },
                label = { Text(label(item)) },
            )
        }
    }
}
