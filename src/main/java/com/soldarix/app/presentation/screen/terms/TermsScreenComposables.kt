/*
 * Supplies the terms screen's content as a composable lambda that takes the scaffold's inner
 * padding. The body is a single column that applies that padding first, then becomes vertically
 * scrollable, then adds a 16 dp margin inside the scrolling area. Its children are a bold title, a
 * dimmed date line, twelve numbered sections and a closing spacer, with 16 dp between each. Each
 * section passes its heading to Section along with a lambda whose value is that section's text.
 */
package com.soldarix.app.presentation.screen.terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldarix.app.presentation.theme.TextDim

/**
 * Holds no state. Its only member is a lambda value rather than a function, so callers read it as
 * a property and invoke it with the padding.
 */
object TermsScreenComposables {

    // Scrollable body of the terms screen, placed inside the scaffold's inner padding.
    internal val termsBody: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The title and date line sit inside the scrolling column, so they scroll away with
            // the sections rather than staying pinned at the top.
            Text(
                "Terms and Conditions of Use",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            // TextDim from the app theme dims this line, and bodySmall keeps it smaller than the
            // title's headlineSmall style.
            Text(
                "Last updated: May 2026",
                color = TextDim,
                style = MaterialTheme.typography.bodySmall
            )
            // Section receives the heading and a trailing lambda. The lambda's last expression,
            // the string literal, is its result.
            Section("1. Acceptance of Terms") {
                "By downloading, installing, or using SoldaRix (\"the App\"), you agree to be bound by these Terms and Conditions. If you do not agree, do not use the App."
            }
            // Headings carry their numbers inside the strings. Inserting or removing a section
            // means renumbering every later title by hand.
            Section("2. License Grant") {
                "You are granted a limited, non-exclusive, non-transferable, revocable license to use the App solely for your own internal business operations at a single veterinary practice or clinic. This license is personal to you and the registered clinic."
            }
            // Items are separated by blank lines made with \n\n inside one string. The bullets are
            // literal characters rather than separate list elements, so the layout depends on the
            // newlines being kept when the text is shown.
            Section("3. Restrictions — No Redistribution") {
                "You may NOT:\n\n• Copy, redistribute, resell, sublicense, lease, or otherwise transfer the App or any part of it to any third party.\n\n• Reverse engineer, decompile, disassemble, or attempt to derive the source code of the App.\n\n• Modify, adapt, or create derivative works based on the App.\n\n• Remove, alter, or obscure any proprietary notices, labels, or marks on the App.\n\n• Use the App to develop a competing product or service.\n\nAny unauthorized redistribution or reproduction of the App is strictly prohibited and may result in immediate termination of your license and legal action."
            }
            // The three paragraphs are joined by blank lines within a single string, so the whole
            // section stays one text block.
            Section("4. Data Ownership & Privacy") {
                "All patient data entered into the App remains your property. The App stores data locally on your device. We do not collect, transmit, or store your data on external servers.\n\nYou are solely responsible for maintaining backups of your data. We are not liable for data loss due to device failure, app uninstallation, or any other cause.\n\nYou are responsible for ensuring that your use of the App complies with applicable data protection and privacy laws in your jurisdiction."
            }
            Section("5. Analytics") {
                "The App collects anonymous usage analytics (event counts such as patients added, reminders sent) stored locally on your device. This data is used solely to help you understand your usage patterns. No analytics data is transmitted to external servers."
            }
            Section("6. Communication Features") {
                "The App facilitates sending reminders via WhatsApp and SMS by launching the respective applications on your device. The App does not send messages directly — it opens your messaging app with a pre-composed message. You are responsible for reviewing and sending each message. Standard messaging rates from your carrier may apply."
            }
            // The quoted terms use escaped quotes inside the literal. An unescaped quote would end
            // the string early.
            Section("7. Disclaimer of Warranties") {
                "THE APP IS PROVIDED \"AS IS\" AND \"AS AVAILABLE\" WITHOUT WARRANTIES OF ANY KIND, EITHER EXPRESS OR IMPLIED, INCLUDING BUT NOT LIMITED TO IMPLIED WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, AND NON-INFRINGEMENT.\n\nThe App is a scheduling and reminder tool. It does not provide veterinary medical advice. Vaccination schedules and medical decisions should always be made by a qualified veterinarian."
            }
            Section("8. Limitation of Liability") {
                "TO THE MAXIMUM EXTENT PERMITTED BY LAW, IN NO EVENT SHALL THE DEVELOPERS OF SOLDARIX BE LIABLE FOR ANY INDIRECT, INCIDENTAL, SPECIAL, CONSEQUENTIAL, OR PUNITIVE DAMAGES, OR ANY LOSS OF PROFITS OR REVENUE, WHETHER INCURRED DIRECTLY OR INDIRECTLY, OR ANY LOSS OF DATA, USE, GOODWILL, OR OTHER INTANGIBLE LOSSES RESULTING FROM YOUR USE OR INABILITY TO USE THE APP."
            }
            Section("9. Termination") {
                "We may terminate or suspend your license to use the App at any time, without prior notice, if you breach these Terms. Upon termination, you must cease all use of the App and delete all copies from your devices."
            }
            Section("10. Changes to Terms") {
                "We reserve the right to modify these Terms at any time. Continued use of the App after changes constitutes acceptance of the updated Terms."
            }
            Section("11. Governing Law") {
                "These Terms shall be governed by and construed in accordance with the laws of the jurisdiction in which the App developer is registered, without regard to conflict of law principles."
            }
            // This is the last numbered section. A new section added after it would need to go
            // before the Spacer below to keep the bottom gap last.
            Section("12. Contact") {
                "For questions about these Terms, please contact the App developer through the official support channels."
            }
            // The end gap below the final section is 64 dp: a 16 dp arrangement gap, this 32 dp
            // spacer, and the 16 dp margin. This keeps the last text from sitting flush with the
            // bottom when scrolled fully down.
            Spacer(Modifier.height(32.dp))
        }
    }
}
