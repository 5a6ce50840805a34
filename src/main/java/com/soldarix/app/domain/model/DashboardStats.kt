/*
 * Holds five zero-defaulted status counts and two sums derived from them.
 */
package com.soldarix.app.domain.model

data class DashboardStats(
    val overdue: Int = 0,
    val soon: Int = 0,
    val upcoming: Int = 0,
    val ok: Int = 0,
    val attended: Int = 0,
) {
    val total: Int get() = overdue + soon + upcoming + ok + attended
    /**
     * Counts only overdue and soon, so upcoming, ok and attended are excluded.
     */
    val needAttention: Int get() = overdue + soon
}
