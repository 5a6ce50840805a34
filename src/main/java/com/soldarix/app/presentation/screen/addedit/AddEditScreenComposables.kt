/*
 * Holds ready-made composable lambdas that supply the add/edit screen's text labels, a hint and
 * two list items. Each one looks up its string resource only when it is composed, so the text
 * follows the device's current locale. The owner name, phone number and dog name labels add an
 * asterisk after the resource text, and the other labels show the text as it is. The two lambdas
 * with a LazyItemScope receiver can only run inside an item of a lazy list.
 */
package com.soldarix.app.presentation.screen.addedit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldarix.app.R
import com.soldarix.app.presentation.component.PatientLimitBanner

/**
 * Turns off naming-rule checks for the whole object, because its members are lambda-valued
 * properties rather than composable functions.
 */
@Suppress("ObjectPropertyNaming", "ComposableFunNaming", "FunctionNaming", "TopLevelPropertyNaming")
object AddEditScreenComposables {
    // Banner shown as a list item; the modifier keeps its default value.
    internal val patientLimitBanner: @Composable LazyItemScope.() -> Unit = {
        val freeLimitPatients = 50
        val maxFreePatients = 50
        val onDismiss: () -> Unit = {}

        PatientLimitBanner(
            currentCount = freeLimitPatients,
            limit = maxFreePatients,
            onUpgrade = onDismiss
        )
    }

    /**
     * Adds an asterisk after the resource text, the same way as the phone number and dog name
     * labels.
     */
    internal val ownerNameLabel: @Composable () -> Unit = {
        Text(text = "${stringResource(R.string.owner_name)}*")
    }
    internal val phoneNumberLabel: @Composable () -> Unit = {
        Text(text = "${stringResource(R.string.phone_number)}*")
    }
    internal val ownerEmailLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.owner_email))
    }
    /**
     * Resolves its own resource, separate from the owner email label, so the hint text and the
     * label text can differ.
     */
    internal val ownerEmailHint: @Composable () -> Unit = {
        Text(text = stringResource(R.string.owner_email_hint))
    }
    internal val dogNameLabel: @Composable () -> Unit = {
        Text(text = "${stringResource(R.string.dog_name)}*")
    }
    internal val breedLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.breed))
    }
    /**
     * Shows the male string resource with no asterisk.
     */
    internal val maleLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.male))
    }
    internal val femaleLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.female))
    }
    internal val notesLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.notes))
    }
    /**
     * Draws a divider with 8dp of vertical padding, then the section title in titleMedium with
     * bold weight overriding the style's own weight.
     */
    internal val serviceRecordsHeader: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        Text(
            text = stringResource(R.string.service_records_section),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
    }
    /**
     * Shows the months-interval label with no asterisk.
     */
    internal val intervalMonthsLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.interval_months))
    }
}
