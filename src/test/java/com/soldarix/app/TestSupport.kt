package com.soldarix.app

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/**
 * Waits until condition holds, running the main looper's queued work (view model coroutines, Room
 * callbacks) between checks, which waitUntil alone does not.
 */
fun ComposeTestRule.waitFor(condition: () -> Boolean) =
    waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }
