/*
 * Declares the IDs, names and descriptions of two notification channels and registers both with
 * the system in createChannels. NotificationHelper builds its notifications against these channel
 * IDs, so createChannels has to run before anything is posted: on newer Android versions, a
 * notification sent to an unregistered channel is not shown.
 */
package com.soldarix.app.notification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

const val CHANNEL_ID_DAILY = "soldarix_daily_reminders"
const val CHANNEL_ID_ONBOARDING = "soldarix_getting_started"
const val CHANNEL_NAME_DAILY = "Daily Reminders"
const val CHANNEL_DESC_DAILY = "Daily summary of patients needing attention"
const val CHANNEL_NAME_ONBOARDING = "Getting Started"
const val CHANNEL_DESC_ONBOARDING = "Occasional tips to help you set up SoldaRix"

/**
 * The platform accepts re-creating an existing channel and updates its name and description, so
 * this can run on every start. The app cannot later raise the importance set here.
 */
fun createChannels(context: Context) {
    val compat = NotificationManagerCompat.from(context)
    compat.createNotificationChannel(
        NotificationChannelCompat.Builder(CHANNEL_ID_DAILY, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(CHANNEL_NAME_DAILY)
            .setDescription(CHANNEL_DESC_DAILY)
            .build()
    )
    compat.createNotificationChannel(
        NotificationChannelCompat.Builder(CHANNEL_ID_ONBOARDING, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(CHANNEL_NAME_ONBOARDING)
            .setDescription(CHANNEL_DESC_ONBOARDING)
            .build()
    )
}
