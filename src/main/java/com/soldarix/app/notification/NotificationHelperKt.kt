/*
 * Notification IDs and the intent extra key shared by NotificationHelper.
 */
@file:JvmName("NotificationHelperKt")

package com.soldarix.app.notification

const val NOTIFICATION_ID_DAILY = 1001
const val NOTIFICATION_ID_ONBOARDING = 1002
const val EXTRA_FILTER_URGENCY = "extra_filter_urgency"
