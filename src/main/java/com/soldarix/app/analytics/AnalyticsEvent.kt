/*
 * Defines the event-name strings passed to AnalyticsTracker.track, which stores each name locally
 * and pushes it remotely unchanged. Every value here is lowercase letters and underscores, starts
 * with a letter and is under 40 characters, so the Firebase name cleanup in the tracker returns it
 * as is.
 */
package com.soldarix.app.analytics

object AnalyticsEvent {
    const val APP_INSTALLED          = "app_installed"
    const val APP_OPENED             = "app_opened"
    const val PATIENT_ADDED          = "patient_added"
    const val PATIENT_EDITED         = "patient_edited"
    const val PATIENT_DELETED        = "patient_deleted"
    const val RECORD_ADDED           = "record_added"
    const val RECORD_MARKED_ATTENDED = "record_marked_attended"
    const val RECORD_UNMARKED_ATTENDED = "record_unmarked_attended"
    const val REMINDER_SENT_SMS      = "reminder_sent_sms"
    const val REMINDER_SENT_WHATSAPP = "reminder_sent_whatsapp"
    const val REMINDER_SENT_EMAIL    = "reminder_sent_email"
    const val CSV_IMPORTED           = "csv_imported"
    const val PREMIUM_PROMPT_SHOWN   = "premium_prompt_shown"
    const val PREMIUM_PURCHASED      = "premium_purchased"
    const val LOGIN                  = "login"
    const val NOTIFICATION_POSTED    = "notification_posted"
    const val SCREEN_VIEW            = "screen_view"
}
