/*
 * Covers the developer menu's image rendering lab end to end. The test writes a solid red 120x80
 * PNG to the cache and opens the menu through the password gate. It answers the app's image picker
 * with that file's URI through Robolectric's activity shadow, presses the crop screen's Done until
 * it is gone, and waits for the preview. The result is checked on disk: at least one non-empty
 * file ending in _preview.bmp under the cache directory. Native graphics mode runs Android's real
 * graphics code, so the PNG holds real pixels.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.data.datastore.DataStoreManager
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The image render lab of the developer menu: pick an image, crop it, render its e-paper preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRenderTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The timeout is a parameter because the preview wait needs 60 s.
     */
    private fun waitForText(text: String, timeout: Long = 30_000) = compose.waitUntil(timeout) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun pickedImageIsCroppedAndRenderedAsAnEPaperPreview() {
        val image = File(context.cacheDir, "lab.png")
        image.outputStream().use {
            // A single solid colour keeps the input small and fully known.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 40, 40)) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Dev mode is off, so the title taps bring up the password dialog that the next lines fill
        // in.
        DevMenuSettingsRepository(DataStoreManager(context)).setDevMenuEnabled(false)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        repeat(10) { compose.onNodeWithText("Device list").performClick() }
        compose.onNode(hasSetTextAction()).performTextInput("epaper-factory")
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Image Rendering Algorithm")
        compose.onNodeWithText("Image Rendering Algorithm").performClick()

        compose.onNodeWithText("Pick image").performClick()
        compose.waitForIdle()
        // The picker launch is captured as the next activity started for result. The result is
        // then delivered back with the file URI, as a picker would return it.
        scenario.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        }
        waitForText("Done")
        // The crop screen takes the tap once its entry is resumed (after the enter transition).
        compose.waitUntil(30_000) {
            // Each poll either finds Done gone (true) or clicks it, advances the Compose clock 500
            // ms and returns false. That repeats the click until one lands after the enter
            // transition.
            compose.onAllNodes(hasText("Done")).fetchSemanticsNodes().isEmpty() ||
                compose.onNodeWithText("Done").performClick().let { compose.mainClock.advanceTimeBy(500); false }
        }

        waitForText("E-paper preview", timeout = 60_000)
        // Walks the whole cache tree, so a preview written in a subdirectory also counts.
        val previews = context.cacheDir.walk().filter { it.name.endsWith("_preview.bmp") }.toList()
        assertTrue(previews.isNotEmpty() && previews.all { it.length() > 0 })
    }
}
