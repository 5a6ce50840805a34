/*
 * Renders one row of a lazy list of service records by looking up the record at the given index
 * and showing it in a padded, full-width RecordCard. A click navigates with the record's
 * patientId, while the mark and delete actions pass the record id to the view model's
 * onMarkAttended and onUnmarkAttended. Each startReplaceGroup and trace start must be matched by
 * its end call, in reverse order.
 */
package com.soldarix.app.presentation.screen.records

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.presentation.component.RecordCard

class RecordItemContent(
    private val items: List<*>,
    private val onNavigateToDetail: (Long) -> Unit,
    private val viewModel: RecordsViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        val composer = p3
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        val scope = p1
        val index = p2
        val changed = p4
        var dirty = changed
        // Where the caller's change flags say nothing about scope or index, the composer is asked
        // directly and the answer is folded into dirty.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // If nothing relevant changed and the composer allows skipping, the previous output is
        // reused and no groups or traces are opened.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
            )
        }
        // The cast throws if the list holds anything other than a ServiceRecord, and a bad index
        // throws as well.
        val item = items[index] as ServiceRecord
        composer.startReplaceGroup(1637401532)
        val itemModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)

        // Remembered click handler, recreated when the callback or the record changes
        composer.startReplaceGroup(-1194094573)
        val invalid = composer.changed(onNavigateToDetail) or composer.changed(item)
        var onClickImpl = composer.rememberedValue()
        // Composer.Empty means no value has been stored yet, so the first composition always
        // creates the lambda.
        if (invalid || onClickImpl === Composer.Empty) {
            val fun1: () -> Unit = { onNavigateToDetail(item.patientId) }
            composer.updateRememberedValue(fun1)
            onClickImpl = fun1
        }
        @Suppress("UNCHECKED_CAST")
        val onClickImpl1 = onClickImpl as Function0<Unit>
        composer.endReplaceGroup()

        RecordCard(
            record = item,
            onClick = onClickImpl1,
            onLongClick = {},
            onMarkVaccinated = { viewModel.onMarkAttended(item.id) },
            onDelete = { viewModel.onUnmarkAttended(item.id) },
            modifier = itemModifier,
            composer,
            196992,
            0,
        )
        composer.endReplaceGroup()
        if (isTraceInProgress()) traceEventEnd()
    }
}
