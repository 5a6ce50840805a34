/*
 * Handles the app's notification tasks: checking whether the user allows notifications, opening
 * the system settings screen for them, and posting two kinds of notification. Both posting methods
 * first check the POST_NOTIFICATIONS permission and return silently when it is missing. Each then
 * builds a tap intent that opens MainActivity and posts on a channel registered by createChannels.
 * Each kind uses a fixed notification ID, so posting it again replaces the one already shown
 * rather than adding another.
 */
package com.soldarix.app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.soldarix.app.MainActivity
import com.soldarix.app.R
import com.soldarix.app.domain.model.ServiceRecord

object NotificationHelper {

    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // If the app's notification settings screen cannot be opened, the app details screen is
        // tried instead. That second start has no catch of its own, so its failure reaches the
        // caller.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // fallback: app info
            val appIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(appIntent)
        }
    }

    fun postSummaryNotification(context: Context, count: Int, records: List<ServiceRecord>) {
        // Nothing is posted for a count of zero. The title uses count, not records.size, and the
        // two are not checked against each other.
        if (count == 0) return
        val permission = ContextCompat.checkSelfPermission(
            context, android.Manifest.permission.POST_NOTIFICATIONS
        )
        if (permission != PackageManager.PERMISSION_GRANTED) return

        val tapIntent = Intent(context, MainActivity::class.java).apply {
            // A fixed filter value goes to the launched activity under EXTRA_FILTER_URGENCY.
            // CLEAR_TOP brings back a running MainActivity in place of stacking another one.
            putExtra(EXTRA_FILTER_URGENCY, "overdue+soon")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Request code 0 keeps this PendingIntent apart from the nudge's code 1. UPDATE_CURRENT
        // refreshes the extras of an existing one with the same code.
        val tapPending = PendingIntent.getActivity(
            context, 0, tapIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val title = "🐾 SoldaRix — $count patients need attention"
        // With exactly one record, its dog, owner and service name form the text. With zero or
        // several records, a generic tap hint is shown instead; for example, count 3 with three
        // records gives the hint.
        val text = if (records.size == 1) {
            "${records.first().dogName} (${records.first().ownerName}) — ${records.first().serviceType.displayName}"
        } else {
            "Tap to view the full list"
        }

        val notification = NotificationCompat.Builder(context, CHANNEL_ID_DAILY)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(tapPending)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        // Reusing NOTIFICATION_ID_DAILY replaces any earlier summary still on screen.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID_DAILY, notification)
    }

    /**
     * Posts one fixed prompt on the onboarding channel. Unlike the summary, it carries no extras
     * and its only condition is the permission check.
     */
    fun postActivationNudge(context: Context) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) return

        val tapIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val tapPending = PendingIntent.getActivity(
            context, 1, tapIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID_ONBOARDING)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("🐾 Add your first patients")
            .setContentText("Add a pet and its vaccine dates to start sending reminders — it takes 2 minutes.")
            .setContentIntent(tapPending)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID_ONBOARDING, notification)
    }
}
