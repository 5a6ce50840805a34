/*
 * Parses and formats ISO dates and derives next due dates by adding months. Unparsable text gives
 * null or an empty string rather than an exception.
 */
package com.soldarix.app.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter

const val DATE_FORMAT_ISO = "yyyy-MM-dd"
const val DATE_FORMAT_DISPLAY = "MMM d, yyyy"

/**
 * No locale is given, so month abbreviations follow the JVM default locale.
 */
private val displayFormatter = DateTimeFormatter.ofPattern(DATE_FORMAT_DISPLAY)

fun String.toLocalDateOrNull(): LocalDate? = try {
    LocalDate.parse(this, DateTimeFormatter.ISO_LOCAL_DATE)
} catch (_: Exception) {
    null
}

fun LocalDate.toIsoString(): String = format(DateTimeFormatter.ISO_LOCAL_DATE)

fun LocalDate.toDisplayString(): String = format(displayFormatter)

fun calculateNextDue(lastDateIso: String, intervalMonths: Int): String {
    val last = lastDateIso.toLocalDateOrNull() ?: return ""
    return last.plusMonths(intervalMonths.toLong()).toIsoString()
}
