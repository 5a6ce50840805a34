/*
 * Holds shared composable lambdas for onboarding: a skip-button label that shows the localized
 * onboarding_skip string, and an empty content block that draws nothing.
 */
package com.soldarix.app.presentation.screen.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

object ComposableSingletons {
  internal val skipButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.onboarding_skip))
  }
  internal val emptyContent: @Composable () -> Unit = {}
}
