/*
 * Shows a terms screen: a Scaffold with a top bar whose back action calls onBack, and a body taken
 * from a shared lambda. Section draws one titled block of body text.
 */
package com.soldarix.app.presentation.screen.terms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldarix.app.presentation.component.VacciTopBar

@Composable
fun TermsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The body is the SoldaRix terms held in TermsScreenComposables.
    Scaffold(
        modifier = modifier,
        topBar = { VacciTopBar("Terms & Conditions", onBack) },
        content = TermsScreenComposables.termsBody,
    )
}

/**
 * content is called during composition, so its string is rebuilt each time this block recomposes.
 */
@Composable
internal fun Section(title: String, content: () -> String) {
    Column {
        Text(text = title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        // A fixed 4.dp gap keeps the title from sitting flush against its body text.
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = content(), style = MaterialTheme.typography.bodyMedium)
    }
}
