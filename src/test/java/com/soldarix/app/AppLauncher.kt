package com.soldarix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the stand-in Supabase server of stubs/ and the app under Robolectric, and saves the app's
 * first screen as target/screenshots/first-screen.png.
 * Not a test: the README's start command runs it by name.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    @get:Rule(order = 0)
    val standIn = StandIn()

    @get:Rule(order = 1)
    val device = DeviceStart(onboarded = false)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // The first screen is onboarding on a first run, else the dashboard once its list has loaded.
        compose.waitFor { listOf("Skip", "Due soon").any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        val file = File("target/screenshots/first-screen.png").apply { parentFile?.mkdirs() }
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SoldaRix started; first screen saved to ${file.absolutePath}")
    }
}
