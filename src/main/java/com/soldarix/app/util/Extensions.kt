/*
 * Strict parse: throws IllegalArgumentException naming the text when it is not an ISO date.
 */
package com.soldarix.app.util

import java.time.LocalDate

fun String.toLocalDate(): LocalDate = toLocalDateOrNull()
    ?: throw IllegalArgumentException("Invalid date: $this")
