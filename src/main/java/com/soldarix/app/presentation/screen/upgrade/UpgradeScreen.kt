/*
 * Drives the upgrade flow from UpgradeViewModel's uiState. Loading, Success and Error each fill
 * the screen. Plans is split further by its fields, tested in order: a checkoutUrl shows the card
 * checkout in a WebView, bankTransferDetails shows the transfer details to copy, isProcessing
 * shows a waiting spinner, and otherwise the plan list appears. Buttons only call the view model,
 * which moves the state on. CheckoutWebViewClient reports the end of a card checkout back through
 * onCheckoutComplete.
 */
package com.soldarix.app.presentation.screen.upgrade

import android.content.ClipData
import android.content.ClipboardManager
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch

/**
 * Plans with the current one; a selected plan is paid by card (the checkout page in a WebView) or
 * by bank transfer (the details to copy, then "I have paid"); the licence is then polled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpgradeScreen(onBack: () -> Unit, viewModel: UpgradeViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The snackbar host state is remembered, so its queue survives recomposition. BankTransfer
    // shows its copy confirmations on it.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = { TopAppBar(title = ComposableSingletonsUpgradeScreenKt.titleText, navigationIcon = { UpgradeScreenBackButton(onBack)() }) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        val modifier = Modifier.fillMaxSize().padding(padding)
        when (val s = state) {
            UpgradeUiState.Loading -> Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            UpgradeUiState.Success -> Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text("Your plan is active. Thank you!", style = MaterialTheme.typography.headlineSmall)
                Button(onClick = onBack) { Text("Done") }
            }
            is UpgradeUiState.Error -> Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(s.message, color = MaterialTheme.colorScheme.error)
                // On error, Retry calls onRetryCheck, so the user can check again without leaving
                // the screen.
                Button(onClick = viewModel::onRetryCheck, content = ComposableSingletonsUpgradeScreenKt.bankRetryButtonText)
                TextButton(onClick = onBack, content = ComposableSingletonsUpgradeScreenKt.cancelTextButtonText)
            }
            is UpgradeUiState.Plans -> when {
                s.checkoutUrl != null -> Column(modifier) {
                    IconButton(onClick = viewModel::onDismissCheckout, content = ComposableSingletonsUpgradeScreenKt.closeIcon)
                    // The factory runs only when the view is first created. A different
                    // checkoutUrl arriving while this branch stays on screen does not reload the
                    // page.
                    AndroidView(factory = { context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            // The client is handed onCheckoutComplete, and CheckoutWebViewClient
                            // decides when to call it.
                            webViewClient = CheckoutWebViewClient(viewModel::onCheckoutComplete)
                            loadUrl(s.checkoutUrl)
                        }
                    }, modifier = Modifier.fillMaxSize())
                }
                s.bankTransferDetails != null -> BankTransfer(s.bankTransferDetails, snackbarHostState, viewModel, modifier)
                // The verifying page shows while isProcessing is true. Cancel sends onBackToPlans
                // to the view model.
                s.isProcessing -> Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator()
                    Text("Verifying your payment…", Modifier.padding(16.dp))
                    TextButton(onClick = viewModel::onBackToPlans, content = ComposableSingletonsUpgradeScreenKt.cancelButtonText)
                }
                else -> LazyColumn(modifier, contentPadding = PaddingValues(16.dp)) {
                    // Header and plan rows come from helpers whose results are invoked on the lazy
                    // item scope. Plans are laid out by index without keys, so rows are matched by
                    // position.
                    item { UpgradePlanHeader(s)(this) }
                    items(s.plans.size) { UpgradePlanItemContent(s.plans, s, viewModel)(this, it) }
                    // The two pay buttons appear as a single lazy item after the plans, and only
                    // once a plan is selected.
                    if (s.selectedPlanId != null) {
                        item {
                            Button(onClick = viewModel::onPayWithUsd, modifier = Modifier.fillMaxWidth()) {
                                ComposableSingletonsUpgradeScreenKt.checkoutText()
                            }
                            OutlinedButton(onClick = viewModel::onPayWithNaira, modifier = Modifier.fillMaxWidth()) {
                                Text("Pay by bank transfer")
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows five labelled transfer fields, each with a copy button. A copy puts the value on the
 * clipboard with its label and then shows a snackbar from a coroutine. The last two buttons hand
 * control back to the view model.
 */
@Composable
private fun BankTransfer(details: BankTransferDetails, snackbarHostState: SnackbarHostState, viewModel: UpgradeViewModel, modifier: Modifier) {
    val context = LocalContext.current
    // This scope is cancelled when BankTransfer leaves composition, which also cancels a snackbar
    // still waiting to show.
    val scope = rememberCoroutineScope()
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Pay by bank transfer", style = MaterialTheme.typography.headlineSmall)
        listOf(
            "Bank" to details.bankName,
            "Account number" to details.accountNumber,
            "Account name" to details.accountName,
            "Amount (₦)" to details.amount,
            "Reference" to details.referenceCode,
        ).forEach { (label, value) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(label, style = MaterialTheme.typography.labelMedium)
                    Text(value, style = MaterialTheme.typography.bodyLarge)
                }
                IconButton(
                    onClick = {
                        context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(label, value))
                        scope.launch(block = BankTransferCopySnackbar(snackbarHostState, "$label copied"))
                    },
                    content = ComposableSingletonsUpgradeScreenKt.copyIconSurfaceVariant,
                )
            }
        }
        Text("Use the reference so we can match your payment.")
        // onTransferComplete only reports the user's claim of payment; the view model sets the
        // state that follows.
        Button(onClick = viewModel::onTransferComplete, modifier = Modifier.fillMaxWidth()) { Text("I have paid") }
        TextButton(onClick = viewModel::onDismissBankTransfer, content = ComposableSingletonsUpgradeScreenKt.bankCancelText)
    }
}
