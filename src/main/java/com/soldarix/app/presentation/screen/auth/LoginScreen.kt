package com.soldarix.app.presentation.screen.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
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
import com.soldarix.app.presentation.component.VacciTopBar

/**
 * Sign-in by magic link: the e-mail and an optional referral code, then "check your inbox" until
 * the link opens the app; signing in leaves the screen.
 */
@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onAuthenticated: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(state) {
        if (state is LoginUiState.Authenticated) onAuthenticated()
    }
    Scaffold(topBar = { VacciTopBar("Sign in", onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            when (val s = state) {
                is LoginUiState.EmailEntry -> {
                    Text("We will e-mail you a link that signs you in.", style = MaterialTheme.typography.bodyLarge)
                    OutlinedTextField(
                        value = s.email,
                        onValueChange = viewModel::onEmailChange,
                        label = LoginScreenEmailLabel,
                        leadingIcon = LoginScreenEmailIcon,
                        isError = s.error != null,
                        supportingText = s.error?.let { { Text(it) } },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    ReferralCodeField(
                        value = s.referralCode,
                        onValueChange = viewModel::onReferralCodeChange,
                        referrerName = s.referrerName,
                        isChecking = s.isCheckingReferral,
                        isInvalid = s.referralInvalid,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Button(onClick = viewModel::onSendMagicLink, enabled = !s.isLoading, modifier = Modifier.fillMaxWidth()) {
                        if (s.isLoading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                        else Text("Send magic link")
                    }
                }
                LoginUiState.MagicLinkSent -> {
                    Text("Check your inbox", style = MaterialTheme.typography.headlineSmall)
                    Text("We sent you a sign-in link. Open it on this phone to continue.")
                    TextButton(onClick = viewModel::onBackToEmail, content = LoginScreenDifferentEmail)
                }
                LoginUiState.Idle, LoginUiState.Authenticated -> {}
            }
        }
    }
}
