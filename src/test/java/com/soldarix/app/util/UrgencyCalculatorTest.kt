/*
 * Checks how UrgencyCalculator.calculate turns a due-date string and an attended flag into an
 * UrgencyLevel, pinning the day counts where each level changes and the result for dates it cannot
 * read.
 */
package com.soldarix.app.util

import com.soldarix.app.domain.model.UrgencyLevel
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class UrgencyCalculatorTest {
    /**
     * Gives today plus the given days in ISO yyyy-MM-dd form, since that is what
     * LocalDate.toString returns.
     */
    private fun dueIn(days: Long) = LocalDate.now().plusDays(days).toString()

    @Test
    fun levelsChangeAtTheirBoundaryDays() {
        // Per these checks, past dates are OVERDUE, 0 to 14 days are SOON, 15 to 30 days are
        // UPCOMING, and 31 days or more are OK.
        assertEquals(UrgencyLevel.OVERDUE, UrgencyCalculator.calculate(dueIn(-1), false))
        assertEquals(UrgencyLevel.SOON, UrgencyCalculator.calculate(dueIn(0), false))
        assertEquals(UrgencyLevel.SOON, UrgencyCalculator.calculate(dueIn(14), false))
        assertEquals(UrgencyLevel.UPCOMING, UrgencyCalculator.calculate(dueIn(15), false))
        assertEquals(UrgencyLevel.UPCOMING, UrgencyCalculator.calculate(dueIn(30), false))
        assertEquals(UrgencyLevel.OK, UrgencyCalculator.calculate(dueIn(31), false))
    }

    @Test
    fun attendedWinsAndUnreadableDatesCountAsOk() {
        assertEquals(UrgencyLevel.ATTENDED, UrgencyCalculator.calculate(dueIn(-100), true))
        assertEquals(UrgencyLevel.OK, UrgencyCalculator.calculate("", false))
        // A day/month/year string is not ISO, so, like the empty string, it falls back to OK.
        assertEquals(UrgencyLevel.OK, UrgencyCalculator.calculate("31/12/2026", false))
    }
}
