package com.soldarix.app.presentation.screen.upgrade

private const val LICENSE_POLL_INTERVAL_MS = 5000L  // poll every 5 seconds

/**
 * Polling gives up after 120 attempts at 5000 ms each, about 10 minutes in all.
 */
private const val LICENSE_POLL_MAX_ATTEMPTS = 120   // 120 attempts at 5 seconds = 10 minutes

// Paddle price IDs
private const val PADDLE_PRICE_MONTHLY = "pri_PLACEHOLDER_MONTHLY"

private const val PADDLE_PRICE_ANNUAL  = "pri_PLACEHOLDER_ANNUAL"

// GTBank account details for bank transfer
private const val GTBANK_BANK_NAME       = "GTBank"

private const val GTBANK_ACCOUNT_NAME     = "EXAMPLE ACCOUNT HOLDER"

private const val GTBANK_ACCOUNT_NUMBER   = "0000000000"

// NGN amounts (₦ Naira)
private const val NGN_AMOUNT_MONTHLY     = 10_000

/**
 * The annual amount is 96,000, which is 8,000 a month, against 10,000 a month on the monthly plan.
 */
private const val NGN_AMOUNT_ANNUAL      = 96_000

/**
 * These display strings must be kept equal to the numeric amounts above when prices change.
 */
private const val NGN_PRICE_MONTHLY      = "10,000"

private const val NGN_PRICE_ANNUAL       = "96,000"

// Retry settings for pending transfers
private const val PENDING_TRANSFER_MAX_RETRIES  = 3

/**
 * Three retries with a 2,000 ms delay between them add about 6 seconds at most.
 */
private const val PENDING_TRANSFER_RETRY_DELAY_MS = 2_000L
