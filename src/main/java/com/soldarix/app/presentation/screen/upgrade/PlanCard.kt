/*
 * Draws one subscription plan as a card: an optional "Most popular" line, the name, both prices,
 * the features as bullets and a select button. A tap on the button is reported through onSelect,
 * and isProcessing disables it while a payment is under way.
 */
package com.soldarix.app.presentation.screen.upgrade

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldarix.app.presentation.theme.shapeMedium

/** One plan with its prices and features; the popular plan is outlined in the brand colour. */
@Composable
internal fun PlanCard(plan: PlanOption, isProcessing: Boolean, onSelect: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        shape = shapeMedium,
        border = if (plan.isPopular) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        Column(Modifier.padding(16.dp)) {
            if (plan.isPopular) Text("Most popular", color = MaterialTheme.colorScheme.primary)
            Text(plan.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            // Both prices share one line, price first and priceNgn second, joined by a middle dot.
            Text("${plan.price} · ${plan.priceNgn}", style = MaterialTheme.typography.titleMedium)
            plan.features.forEach { Text("• $it") }
            // The button's label is a stored lambda from ComposableSingletonsUpgradeScreenKt
            // rather than an inline Text.
            Button(
                onClick = onSelect,
                enabled = !isProcessing,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                content = ComposableSingletonsUpgradeScreenKt.selectButtonText,
            )
        }
    }
}
