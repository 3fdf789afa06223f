package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.feature.myContent.imageItem
import com.samsung.android.ePaper.ui.feature.myContent.seedContent
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.mdc.StandInDisplay

/** The e-paper preview: an image on its way to a display is rendered in the display's inks (Kotlin render body) and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EPaperPreviewTest {
    /**
     * Order 0 makes the server rule wrap the compose rule.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()


    /**
     * The getter fetches the application context on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The display starts when JUnit builds the test instance, before any rule applies. Each test
     * method gets a new instance and so a new display.
     */
    private val display = StandInDisplay().start()

    /**
     * This stops the display built for this instance, so no display keeps running into the next
     * test.
     */
    @After
    fun stopDisplay() = display.stop()

    /**
     * Unlike the shared awaitText, every poll here advances the Robolectric clock by 400 ms, so
     * time-based work keeps running while the test waits. Ten polls move the clock 4 seconds.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(30_000) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(400))
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun imageToPostIsRenderedInTheDisplayInks() {
        val image = File(app.filesDir, "sunset.png")
        image.outputStream().use {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).apply {
                // Red runs 0 to 252 (63 × 4) and green 0 to 245 (35 × 7), with blue fixed at 128.
                // Every channel stays in range, and the image holds many distinct colours for the
                // ink check.
                for (x in 0 until 64) for (y in 0 until 36) setPixel(x, y, android.graphics.Color.rgb(x * 4, y * 7, 128))
            }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The stored file URI points at the PNG in filesDir written just above.
        seedContent(imageItem("ci_sun", "Sunset", file = Uri.fromFile(image).toString()))
        // The database is opened directly to add the device and is closed before the activity
        // launches.
        val db = DatabaseModule.provideDatabase(app)
        runBlocking {
            // runBlocking holds the test until the device record is stored, so the app finds it at
            // launch.
            DeviceRepositoryImpl(db.deviceDao()).addDeviceWithSettingAndContentPlayer(
                DeviceInfoDetail.createDefault().copy(
                    id = "dev_p", deviceName = "Lobby display", ip = "127.0.0.1", serialNumber = display.config.serialNumber,
                    deviceSetting = DeviceSetting.createDefault().copy(deviceId = "dev_p", deviceOrientation = Orientation.Landscape),
                    contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "dev_p"),
                )
            )
        }
        db.close()
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Image") and hasClickAction()).performClick()
        awaitText("Sunset")
        compose.onNodeWithText("Sunset").performClick()
        awaitText("Select image")
        // The overflow icon is the last clickable node beside "Done".
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Done"))).onLast().performClick()   // the menu
        awaitText("Edit content")
        compose.onNodeWithText("Edit content").performClick()

        awaitText("Lobby display")
        // The device row is long-pressed, not tapped. The test then expects the preview file that
        // this produces.
        compose.onNodeWithText("Lobby display").performTouchInput { longClick() }
        // The expected name pairs the image's base name, sunset, with _preview.bmp under
        // cacheDir/image_preview.
        val preview = File(app.cacheDir, "image_preview/sunset_preview.bmp")
        // File.length() returns 0 for a missing file, so this poll waits for the file to exist and
        // hold data.
        compose.waitUntil(30_000) { preview.length() > 0 }

        val rendered = BitmapFactory.decodeFile(preview.path)
        // The preview keeps the source size of 64 × 36.
        assertEquals(64 to 36, rendered.width to rendered.height)
        val inks = setOf(0xFFFFFF, 0x000000, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00)
        // Masking with 0xFFFFFF drops the alpha byte, so each pixel compares directly with the RGB
        // ink values.
        val pixels = IntArray(64 * 36).also { rendered.getPixels(it, 0, 64, 0, 0, 64, 36) }.map { it and 0xFFFFFF }
        // Every pixel must be one of the six inks. More than two distinct colours rules out a
        // render reduced to one or two inks.
        assertTrue(inks.containsAll(pixels.toSet()) && pixels.toSet().size > 2)
    }
}
