/*
 * Checks each WebView navigation. When the target URL contains a success marker, it calls the
 * completion callback and cancels that load, and any other URL loads normally.
 */
package com.soldarix.app.presentation.screen.upgrade

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// Stops navigation and reports completion once checkout redirects to a success page.
internal class CheckoutWebViewClient(
    private val onComplete: () -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // A null request or URL becomes an empty string, which matches neither marker, so the load
        // goes ahead.
        val url = request?.url?.toString().orEmpty()
        val isSuccess = url.contains("payment_success") ||
            url.contains("checkout/complete")
        if (isSuccess) {
            onComplete()
            return true
        }
        return false
    }
}
