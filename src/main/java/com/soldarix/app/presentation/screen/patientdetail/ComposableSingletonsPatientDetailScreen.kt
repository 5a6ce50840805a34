/*
 * Holds the fixed Compose content for the patient detail screen as top-level values: the edit and
 * delete icons, and the text for the service records section header and its empty state. Because
 * each is a single stored lambda, callers pass the same instance on every recomposition.
 */
package com.soldarix.app.presentation.screen.patientdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldarix.app.R
import com.soldarix.app.presentation.theme.TextDim

/**
 * Composable lambda-объекты, извлечённые из [PatientDetailScreen] для кэширования.
 */
internal val editPatientIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Edit, stringResource(R.string.edit_patient))
}

/**
 * The content description comes from a string resource, so it is localized and read by
 * accessibility services; the icon has no click handler of its own.
 */
internal val deletePatientIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Delete, stringResource(R.string.delete_patient))
}

/**
 * The LazyItemScope receiver lets this be passed directly as the content of a lazy-list item.
 */
internal val serviceRecordsSectionHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.service_records_section),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The dimmed TextDim colour sets this message apart from the bold section header text.
 */
internal val noRecordsText: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.no_records),
        color = TextDim,
        style = MaterialTheme.typography.bodyMedium,
    )
}
