package com.samsung.android.ePaper.ui.common

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleAuth
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.mdc.StandInDisplay

/**
 * The start (also the README's start command): with the stand-in display running and stored as one
 * display, the app comes up from its own MainActivity (MainApplication and the DI component build
 * everything it needs), shows the Devices tab first, saves a screenshot of that first screen to
 * target/start-screen.png, prints the texts on it, and switches to My content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val display = StandInDisplay().start()

    @After
    fun stopDisplay() = display.stop()

    @Test
    fun startsOnDevicesAndSwitchesToMyContent() {
        storeDisplays(
            DeviceInfoDetail.createDefault().copy(
                id = "device_hall", deviceName = "Hall", serialNumber = display.config.serialNumber, ip = "127.0.0.1",
                deviceSetting = DeviceSetting.createDefault().copy(deviceId = "device_hall"),
                contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "device_hall"),
            )
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNode(hasText("Devices") and isSelectable()).assertIsSelected()
            compose.awaitText("Hall")
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(screen))
                File("target/start-screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Texts on the first screen: " + texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()))

            compose.onNode(hasText("My content") and isSelectable()).performClick()
            compose.waitForIdle()
            compose.onNode(hasText("My content") and isSelectable()).assertIsSelected()
        }
    }

    /** Back on My content returns to the Devices tab. */
    @Test
    fun backOnMyContentReturnsToDevices() {
        // Coming back, the Devices tab asks again for the BLE permissions: allowed, as a user has.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*BleAuth.permissions())
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNode(hasText("My content") and isSelectable()).performClick()
            compose.waitForIdle()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
            compose.onNode(hasText("Devices") and isSelectable()).assertIsSelected()
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
