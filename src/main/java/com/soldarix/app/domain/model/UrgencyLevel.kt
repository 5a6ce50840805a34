/*
 * Classifies a service's due status; declaration order, and so ordinal sorting, runs from OVERDUE
 * to ATTENDED.
 */
package com.soldarix.app.domain.model

enum class UrgencyLevel { OVERDUE, SOON, UPCOMING, OK, ATTENDED }
