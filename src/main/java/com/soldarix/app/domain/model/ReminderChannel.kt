/*
 * Lists the three channels a reminder can be sent through.
 */
package com.soldarix.app.domain.model

enum class ReminderChannel {
    WHATSAPP,
    SMS,
    EMAIL
}
