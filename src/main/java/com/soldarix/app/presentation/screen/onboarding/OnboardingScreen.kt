package com.soldarix.app.presentation.screen.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.soldarix.app.presentation.component.ReferralCodeField

/** First run: a welcome, the optional referral code, then finish or skip. */
@Composable
fun OnboardingScreen(
    onFinished: () -> Unit,
    viewModel: OnboardingViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(state.finished) {
        if (state.finished) onFinished()
    }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Welcome to SoldaRix", style = MaterialTheme.typography.headlineMedium)
        Text("Keep your patients' services on time and remind their owners in one tap.")
        Text("Were you referred by a colleague? Enter their code.")
        ReferralCodeField(
            value = state.referralCode,
            onValueChange = viewModel::onReferralCodeChange,
            referrerName = state.referrerName,
            isChecking = state.isCheckingReferral,
            isInvalid = state.referralInvalid,
            modifier = Modifier.fillMaxWidth(),
        )
        Button(onClick = viewModel::onFinish, modifier = Modifier.fillMaxWidth()) { Text("Finish") }
        // Skipping stores no code.
        TextButton(
            onClick = {
                viewModel.onReferralCodeChange("")
                viewModel.onFinish()
            },
            modifier = Modifier.fillMaxWidth(),
            content = ComposableSingletons.skipButtonText,
        )
    }
}
