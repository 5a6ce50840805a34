package com.soldarix.app.presentation.screen.terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
    Scaffold(
        modifier = modifier,
        topBar = { VacciTopBar("Terms & Conditions", onBack) }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each section is its own lazy item, so only the visible ones are composed.
            item {
                Section(
                    title = "1. Acceptance of Terms",
                    content = { "By using VacciReminde, you accept these Terms and Conditions set out here in." }
                )
            }
            item {
                Section(
                    title = "2. Service Description",
                    content = { "VacciReminde provides vaccination tracking, reminders, and appointment management. It does not replace professional medical advice." }
                )
            }
            item {
                Section(
                    title = "3. User Responsibilities",
                    content = {
                        "• Provide accurate personal information.\n" +
                                "• Use the service for lawful purposes only.\n" +
                                "• Not misuse or attempt to reverse engineer the app."
                    }
                )
            }
            item {
                Section(
                    title = "4. No Medical Advice",
                    content = { "VacciReminde is a reminder app only and is not a medical service." }
                )
            }
            item {
                Section(
                    title = "5. Termination",
                    content = { "We reserve the right to suspend or terminate access if you violate these conditions." }
                )
            }
        }
    }
}

@Composable
private fun Section(title: String, content: () -> String) {
    Column {
        Text(text = title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        // The 4dp gap keeps a heading close to its own body, inside the 12dp gap between sections.
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = content(), style = MaterialTheme.typography.bodyMedium)
    }
}
