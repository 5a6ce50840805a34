/*
 * Defines the service kinds with display labels and emoji, plus parsing from a label and the
 * form's interval choices in months.
 */
package com.soldarix.app.domain.model

enum class ServiceType(val displayName: String, val emoji: String) {
    ANTIRABIES("Antirabies", "💉"),
    DISTEMPER("Distemper", "🧬"),
    DEWORMING("Deworming", "🐛"),
    CHECKUP("Checkup", "🩺");

    companion object {
        /**
         * Matches display names ignoring case, so "antirabies" gives ANTIRABIES; unknown or empty
         * text falls back to CHECKUP.
         */
        fun fromString(value: String): ServiceType =
            entries.firstOrNull { it.displayName.equals(value, ignoreCase = true) } ?: CHECKUP

        /** Months offered by the add/edit form's interval menu. */
        val intervalOptions = listOf(1, 3, 6, 12, 24, 36)
    }
}
