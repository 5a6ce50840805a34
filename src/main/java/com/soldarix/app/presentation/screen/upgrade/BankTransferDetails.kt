/*
 * Bank transfer fields; only amount and referenceCode lack defaults and must be passed.
 */
package com.soldarix.app.presentation.screen.upgrade

data class BankTransferDetails(
    val bankName: String = "GTBank",
    val accountNumber: String  = "0123456789",
    val accountName: String = "JANE DOE",
    val amount: String,
    val referenceCode: String
)
