/*
 * Hands a service record's reminder to an outside messaging app through implicit intents, with one
 * method per channel. Each method builds the same body with MessageTemplates.build and shapes the
 * owner's contact field into the URI its channel expects. It then starts an activity from the
 * given context. When no handler exists it shows a short toast instead of throwing, and no state
 * is kept between calls.
 */
package com.soldarix.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.soldarix.app.domain.model.ServiceRecord
import kotlin.text.Regex

object ReminderSender {

    /**
     * Opens WhatsApp chat with the owner's phone number and the reminder message pre-filled.
     * Tries WhatsApp first; if not installed, tries WhatsApp Business.
     */
    fun sendWhatsApp(context: Context, record: ServiceRecord) {
        // Strips everything but digits, including a leading plus, because the wa.me path takes a
        // bare international number; "+1 (555) 010-2000" becomes "15550102000".
        val phone = record.phone.replace(Regex("[^0-9]"), "")
        val message = MessageTemplates.build(record)
        // Percent-encoding keeps spaces, newlines and ampersands inside the single text query
        // value.
        val encoded = Uri.encode(message)
        val uri = Uri.parse("https://wa.me/$phone?text=$encoded")

        val packages = listOf("com.whatsapp", "com.whatsapp.w4b")
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, which moves the loop to the next candidate; the first launch that succeeds
        // returns.
        for (pkg in packages) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(pkg)
                }
                context.startActivity(intent)
                return
            } catch (_: ActivityNotFoundException) {
                // Try next package
            }
        }
        // WhatsApp not installed — open the link with any app that can handle it
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, "No app found to open WhatsApp link", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the default SMS app with the owner's phone and reminder message pre-filled.
     */
    fun sendSms(context: Context, record: ServiceRecord) {
        // Unlike the WhatsApp path, a plus sign is kept here.
        val phone = record.phone.replace(Regex("[^0-9+]"), "")
        val message = MessageTemplates.build(record)
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("smsto:$phone")
                putExtra("sms_body", message)
            }
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, "No SMS app found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the email client with the owner's email, subject line, and reminder message pre-filled.
     * Uses mailto: — only shows email apps, not WhatsApp/SMS.
     */
    fun sendEmail(context: Context, record: ServiceRecord) {
        val subject = "Reminder: ${record.dogName}'s ${record.serviceType.displayName}"
        val body = MessageTemplates.build(record)
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:${Uri.encode(record.ownerEmail)}")
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        try {
            // The chooser asks the user to pick among matching apps on every send.
            context.startActivity(Intent.createChooser(intent, "Send reminder via"))
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show()
        }
    }
}
