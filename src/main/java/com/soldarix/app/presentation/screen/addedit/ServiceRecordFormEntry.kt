/*
 * Holds one service type's form values: tracking off, empty date strings and a twelve-month
 * interval by default.
 */
package com.soldarix.app.presentation.screen.addedit

import com.soldarix.app.domain.model.ServiceType

data class ServiceRecordFormEntry(
    val serviceType: ServiceType,
    val id: Long = 0,
    val enabled: Boolean = false,
    val lastDate: String = "",
    val intervalMonths: Int = 12,
    val nextDueDate: String = ""
)
