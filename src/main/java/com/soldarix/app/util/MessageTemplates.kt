/*
 * Builds the reminder text for a service record. build picks one template per ServiceType, and
 * because the when has no else branch, a new ServiceType value will not compile until it gets a
 * template. Every template opens with the owner's name and an exclamation mark, then names the dog
 * and the service. Each passes through dueSuffix, which puts UrgencyCalculator's label for the
 * next due date in parentheses after "is due".
 */
package com.soldarix.app.util

import com.soldarix.app.domain.model.ServiceRecord
import com.soldarix.app.domain.model.ServiceType

object MessageTemplates {

    fun build(record: ServiceRecord): String = when (record.serviceType) {
        ServiceType.ANTIRABIES -> antirabiesMsg(record)
        ServiceType.DISTEMPER -> distemperMsg(record)
        ServiceType.DEWORMING -> dewormingMsg(record)
        ServiceType.CHECKUP -> checkupMsg(record)
    }

    private fun antirabiesMsg(r: ServiceRecord): String =
        "${r.ownerName}! This is a friendly reminder that ${r.dogName}'s anti-rabies vaccination " +
                "is due${dueSuffix(r)}. Please schedule a visit at your earliest convenience " +
                "to keep ${r.dogName} protected. Thank you!"

    private fun distemperMsg(r: ServiceRecord): String =
        "${r.ownerName}! This is a friendly reminder that ${r.dogName}'s distemper/parvo vaccination " +
                "is due${dueSuffix(r)}. Keeping up with vaccinations is important for ${r.dogName}'s health. " +
                "Please schedule a visit soon. Thank you!"

    private fun dewormingMsg(r: ServiceRecord): String =
        "${r.ownerName}! This is a friendly reminder that ${r.dogName}'s deworming treatment " +
                "is due${dueSuffix(r)}. Regular deworming keeps ${r.dogName} healthy and happy. " +
                "Please schedule a visit. Thank you!"

    private fun checkupMsg(r: ServiceRecord): String =
        "${r.ownerName}! This is a friendly reminder that ${r.dogName}'s routine checkup " +
                "is due${dueSuffix(r)}. Regular checkups help catch any issues early. " +
                "Please schedule a visit at your convenience. Thank you!"

    /**
     * When the due date or the label is blank, the suffix is empty and the sentence reads just "is
     * due.".
     */
    private fun dueSuffix(r: ServiceRecord): String {
        if (r.nextDueDate.isBlank()) return ""
        val label = UrgencyCalculator.daysLabel(r.nextDueDate)
        return if (label.isNotBlank()) " ($label)" else ""
    }
}
