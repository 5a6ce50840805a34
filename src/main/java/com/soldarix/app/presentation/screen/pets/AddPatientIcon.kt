package com.soldarix.app.presentation.screen.pets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

// Icon content for the "add patient" action.
internal val addPatientIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.add_patient))
}
