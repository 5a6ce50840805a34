/*
 * Drives the upgrade screen: on creation it records a prompt-shown event, reads the signed-in
 * email and the cached plan, then publishes two fixed plan options as a Plans state. After the
 * user picks a plan, the USD path builds a hosted checkout URL. The naira path shows bank-transfer
 * details with a random reference code and stores a pending transfer, retrying on failure. Either
 * path then polls the license every five seconds until it reports paid, which switches the state
 * to Success, or to Error on timeout. Most actions copy the current Plans state and return early
 * once the state is no longer Plans.
 */
package com.soldarix.app.presentation.screen.upgrade

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldarix.app.analytics.AnalyticsTracker
import com.soldarix.app.domain.model.AuthState
import com.soldarix.app.domain.model.LicenseInfo
import com.soldarix.app.domain.repository.AuthRepository
import com.soldarix.app.domain.repository.LicenseRepository
import com.soldarix.app.domain.usecase.license.CheckLicenseUseCase
import com.soldarix.app.domain.usecase.license.GetCachedLicenseUseCase
import com.soldarix.app.premium.PremiumGate
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.SecureRandom
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class UpgradeViewModel @Inject constructor(
    private val getCachedLicense: GetCachedLicenseUseCase,
    private val checkLicense: CheckLicenseUseCase,
    private val authRepository: AuthRepository,
    private val licenseRepository: LicenseRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts at Loading until loadPlans publishes Plans; Success and Error replace Plans entirely,
     * so later copy-based actions return early.
     */
    private val _uiState = MutableStateFlow<UpgradeUiState>(UpgradeUiState.Loading)
    val uiState: StateFlow<UpgradeUiState> = _uiState.asStateFlow()

    /**
     * Filled by loadPlans only for a logged-in user; otherwise it stays empty, and actions taken
     * before loadPlans finishes also see it empty.
     */
    private var userEmail: String = ""
    /**
     * Holds the bank-transfer polling coroutine so back, dismiss and retry can cancel it before
     * anything else starts; the checkout poll from onCheckoutComplete is not stored here.
     */
    private var pollingJob: Job? = null

    init {
        analytics.trackPremiumPromptShown()
        loadPlans()
    }

    private fun loadPlans() {
        viewModelScope.launch {
            // Get email for Paddle prefill
            val authState = authRepository.getAuthState().first()
            if (authState is AuthState.LoggedIn) {
                userEmail = authState.user.email
            }

            // A missing cached license or a null plan reads as "free".
            val currentPlan = getCachedLicense()?.plan ?: "free"

            val plans = listOf(
                PlanOption(
                    id = "pro_monthly",
                    name = "Pro Monthly",
                    price = "$19/mo",
                    priceNgn = "₦10,000/mo",
                    period = "monthly",
                    features = listOf(
                        "Unlimited patients",
                        "Cloud sync across devices",
                        "Bulk WhatsApp/SMS send",
                        "PDF report export",
                        "Reminder history"
                    ),
                    isPopular = false
                ),
                PlanOption(
                    id = "pro_annual",
                    name = "Pro Annual",
                    price = "$190/yr",
                    priceNgn = "₦96,000/yr",
                    period = "annual",
                    features = listOf(
                        "Everything in Pro Monthly",
                        "Save $38/year",
                        "Priority support"
                    ),
                    isPopular = true
                )
            )

            // Published only after both reads above finish, so the screen stays in Loading until
            // then.
            _uiState.value = UpgradeUiState.Plans(
                currentPlan = currentPlan,
                plans = plans
            )
        }
    }

    fun onSelectPlan(planId: String) {
        val current = _uiState.value
        // Selecting is ignored while in Loading, Success or Error.
        if (current !is UpgradeUiState.Plans) return
        _uiState.value = current.copy(selectedPlanId = planId)
    }

    fun onBackToPlans() {
        pollingJob?.cancel()
        val current = _uiState.value
        if (current !is UpgradeUiState.Plans) return
        // Clears both payment panels and the selection so the plan list shows again; cancelling
        // first keeps a running poll from later overwriting this state.
        _uiState.value = current.copy(
            checkoutUrl = null,
            bankTransferDetails = null,
            selectedPlanId = null,
            isProcessing = false
        )
    }

    fun onPayWithUsd() {
        val current = _uiState.value
        if (current !is UpgradeUiState.Plans) return
        // Without a selected plan no checkout is built.
        val planId = current.selectedPlanId ?: return

        viewModelScope.launch {
            // Both updates copy the snapshot taken before launching, so any state change made in
            // between is overwritten.
            _uiState.value = current.copy(isProcessing = true)
            try {
                val checkoutUrl = buildPaddleCheckoutUrl(planId)
                _uiState.value = current.copy(isProcessing = false, checkoutUrl = checkoutUrl)
            } catch (e: Exception) {
                // Any failure replaces the whole Plans state with Error, dropping the plan list.
                _uiState.value = UpgradeUiState.Error(e.message ?: "Failed to start checkout")
            }
        }
    }

    fun onPayWithNaira() {
        val current = _uiState.value
        if (current !is UpgradeUiState.Plans) return
        val planId = current.selectedPlanId ?: return

        // Transfer details are already shown
        if (current.bankTransferDetails != null) return

        // Generate reference code
        val refCode = generateReferenceCode()

        Log.d(TAG, "onPayWithNaira: plan=$planId ref=$refCode email=$userEmail")

        // Resolve NGN amount for storage
        val planAmountNgn = if (planId == "pro_annual") 96000 else 10000

        // The label is the display form of the same amount: "pro_annual" gives 96000 and "96,000",
        // while any other id, including unknown ones, falls back to 10000 and "10,000".
        val planLabel = when (planId) {
            "pro_monthly" -> "10,000"
            "pro_annual" -> "96,000"
            else -> "10,000"
        }
        // The details are shown before the pending transfer is stored, so the user sees the
        // reference code even if every storage attempt fails.
        _uiState.value = current.copy(
            isProcessing = false,
            bankTransferDetails = BankTransferDetails(
                bankName = "GTBank",
                accountNumber = "0123456789",
                accountName = "JANE EXAMPLE",
                amount = planLabel,
                referenceCode = refCode
            )
        )

        // Store pending transfer immediately
        viewModelScope.launch {
            // Runs in viewModelScope, so leaving the screen cancels any remaining retries.
            storePendingTransferWithRetry(refCode, planId, planAmountNgn)
        }
    }

    /**
     * Stores a pending transfer mapping with retry logic.
     * Makes up to 3 attempts, waiting 2s and then 4s between them if the write fails.
     */
    private suspend fun storePendingTransferWithRetry(
        referenceCode: String,
        plan: String?,
        amountNgn: Int
    ) {
        val maxRetries = 3
        repeat(maxRetries) { attempt ->
            try {
                // A null plan is stored as "pro_monthly"; the email is empty if the auth read had
                // not finished or no user is logged in.
                licenseRepository.createPendingTransfer(userEmail, referenceCode, plan ?: "pro_monthly", amountNgn)
                Log.d(TAG, "storePendingTransfer: SUCCESS on attempt ${attempt + 1} ref=$referenceCode")
                // Because repeat is inline, this return leaves the whole function, not just the
                // current attempt.
                return // Success — exit
            } catch (e: Exception) {
                Log.e(TAG, "storePendingTransfer: FAILED attempt ${attempt + 1} ref=$referenceCode", e)
                // No delay follows the third failure; that failure is only logged, and neither the
                // UI state nor the caller learns of it.
                if (attempt < maxRetries - 1) {
                    val backoffMs = (attempt + 1) * 2000L
                    delay(backoffMs)
                }
            }
        }
    }

    fun onTransferComplete() {
        val current = _uiState.value
        if (current !is UpgradeUiState.Plans) return
        // Read before the state is cleared so the reference code is still available for the second
        // store below.
        val bankDetails = current.bankTransferDetails

        // Show verifying spinner (replaces instructions)
        _uiState.value = current.copy(isProcessing = true, bankTransferDetails = null)

        // Store the pending transfer again
        if (bankDetails != null) {
            // Same amount mapping as onPayWithNaira: only "pro_annual" gives 96000.
            val planId = current.selectedPlanId ?: "pro_monthly"
            val planAmountNgn = when (planId) {
                "pro_annual" -> 96000
                else -> 10000
            }
            viewModelScope.launch {
                storePendingTransferWithRetry(
                    bankDetails.referenceCode,
                    planId,
                    planAmountNgn
                )
            }
        }

        // Poll until the license becomes active
        pollingJob = viewModelScope.launch {
            // Polling starts even when no transfer details were present, so the call still waits
            // for activation.
            pollForLicenseActivation("gtbank_direct")
        }
    }

    fun onRetryCheck() {
        pollingJob?.cancel()
        val current = _uiState.value
        val plans = if (current is UpgradeUiState.Plans) current.plans else emptyList()
        // Builds a fresh Plans state even from Error; the old plan list survives only if the state
        // was still Plans, and currentPlan is reset to "free".
        _uiState.value = UpgradeUiState.Plans(
            currentPlan = "free",
            plans = plans,
            isProcessing = true
        )
        pollingJob = viewModelScope.launch {
            pollForLicenseActivation("gtbank_direct")
        }
    }

    fun onDismissBankTransfer() {
        pollingJob?.cancel()
        val current = _uiState.value
        if (current !is UpgradeUiState.Plans) return
        // Unlike onBackToPlans, this keeps checkoutUrl as it is.
        _uiState.value = current.copy(
            bankTransferDetails = null,
            isProcessing = false,
            selectedPlanId = null
        )
    }

    fun onCheckoutComplete() {
        // The poll runs inside this launch without being stored in pollingJob, so back, dismiss
        // and retry do not cancel it.
        viewModelScope.launch {
            val current = _uiState.value
            if (current is UpgradeUiState.Plans) {
                _uiState.value = current.copy(isProcessing = true, checkoutUrl = null)
            }
            pollForLicenseActivation("paddle")
        }
    }

    fun onDismissCheckout() {
        val current = _uiState.value
        if (current !is UpgradeUiState.Plans) return
        // Keeps selectedPlanId, so a payment method can be chosen again without picking the plan
        // again.
        _uiState.value = current.copy(checkoutUrl = null, isProcessing = false)
    }

    private suspend fun pollForLicenseActivation(provider: String) {
        // 120 attempts with a 5000 ms delay after each give about 600 seconds of waiting, plus the
        // time each check takes.
        val maxAttempts = 120  // 10 minutes at 5-second intervals
        Log.d(TAG, "pollForLicenseActivation: START provider=$provider maxAttempts=$maxAttempts")
        repeat(maxAttempts) { attempt ->
            try {
                val license = checkLicense()
                Log.d(TAG, "pollForLicenseActivation: attempt=$attempt plan=${license.plan} status=${license.status} isPaid=${license.isPaid}")

                // Only isPaid ends the loop early; any other status, or a thrown error, waits and
                // tries again.
                if (license.isPaid) {
                    // Updates the shared premium gate and records the purchase with the provider
                    // label before switching to Success.
                    PremiumGate.updateLicense(license)
                    analytics.trackPremiumPurchased(license.plan, provider)
                    Log.d(TAG, "pollForLicenseActivation: ACTIVATED!")
                    _uiState.value = UpgradeUiState.Success
                    return
                }
            } catch (e: Exception) {
                Log.e(TAG, "pollForLicenseActivation: attempt=$attempt ERROR", e)
                // Swallow transient errors during polling
            }
            // The delay also follows the 120th failed check, so the timeout is reported about five
            // seconds after it.
            delay(5000)
        }
        // Timeout
        Log.d(TAG, "pollForLicenseActivation: TIMEOUT after $maxAttempts attempts")
        // The message points the user to check again, which onRetryCheck handles by restarting the
        // poll.
        _uiState.value = UpgradeUiState.Error(
            "Payment is still being verified. Tap below to check again."
        )
    }

    private fun generateReferenceCode(): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789" // exclude ambiguous chars
        val random = SecureRandom()
        return (1..8)
            .map { chars[random.nextInt(chars.length)] }
            .joinToString("")
    }

    private fun buildPaddleCheckoutUrl(planId: String): String {
        // Unknown plan ids fall back to the monthly price id.
        val priceId = when (planId) {
            "pro_monthly" -> "pri_01ksd3hh0zfa2s5pe9sjz42ezn"  // $19/mo
            "pro_annual" -> "pri_01ksd3kk4cm164kpzvwhn124vg"   // $190/yr
            else -> "pri_01ksd3hh0zfa2s5pe9sjz42ezn"
        }

        val base = "https://checkout.paddle.com/checkout/custom/$priceId"
        // The email is URL-encoded and added only when non-blank; the custom data parameter is
        // appended in both cases.
        return if (userEmail.isNotBlank()) {
            "$base?customer_email=${Uri.encode(userEmail)}&custom_data[product]=soldarix"
        } else {
            "$base?custom_data[product]=soldarix"
        }
    }

    companion object {
        private const val TAG = "UpgradeVM"
    }

}
