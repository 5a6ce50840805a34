/*
 * Draws the plus icon with the localized add-patient string as its content description for
 * accessibility services.
 */
package com.soldarix.app.presentation.screen.records

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldarix.app.R

val addPatientIcon = @Composable {
    Icon(
        imageVector        = Icons.Default.Add,
        contentDescription = stringResource(R.string.add_patient),
    )
}
