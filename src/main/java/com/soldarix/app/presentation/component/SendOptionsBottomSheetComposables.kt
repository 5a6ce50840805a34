/*
 * Builds three row-scoped labels, one per sending channel, each an emoji prefix joined to a
 * localised string.
 */
package com.soldarix.app.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

/**
 * The emoji and two spaces stay fixed across locales, and only the resource part is translated.
 */
internal val sendViaWhatsAppLabel: @Composable RowScope.() -> Unit = { Text("💬  " + stringResource(R.string.send_via_whatsapp)) }

internal val sendViaSmsLabel: @Composable RowScope.() -> Unit = { Text("📱  " + stringResource(R.string.send_via_sms)) }

internal val sendViaEmailLabel: @Composable RowScope.() -> Unit = { Text("✉️  " + stringResource(R.string.send_via_email)) }
