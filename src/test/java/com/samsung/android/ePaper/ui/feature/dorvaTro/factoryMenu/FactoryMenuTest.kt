/*
 * Runs the factory menu end to end against a StandInDisplay. setUp starts the display and stores
 * one device row pointing at it, and openFactoryMenu walks the UI through the gate. The tests
 * preset the display's factoryMenu, factoryMenuTypes and factoryMenuOptions maps before opening
 * the menu, so the app reads those values when it lists the items. Afterwards they check the exact
 * request strings the display received and the values it now holds. waitForText advances the main
 * looper while it polls.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceStatus
import com.samsung.android.ePaper.MainApplication
import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.storeDisplays
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.data.datastore.DataStoreManager
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/**
 * The factory menu on the stand-in display, opened through the device detail's factory gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class FactoryMenuTest {
    /**
     * Order 0 makes the server rule the outer one, so the server is up before the Compose rule and
     * stays up until after it.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    /**
     * An empty rule starts no activity. Each test launches MainActivity itself, after the device
     * row is stored.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Its serial number matches the stored row's, which ties that row to this display.
     */
    private val display = StandInDisplay(StandInDisplayConfig(serialNumber = "SN-FACTORY-1"))

    @Before
    fun setUp() {
        display.start()
        storeDisplays(
            DeviceInfoDetail.createDefault().copy(
                id = "device_1", deviceName = "Lobby display", ip = "127.0.0.1",
                serialNumber = "SN-FACTORY-1", deviceStatus = DeviceStatus.PowerOn,
                deviceSetting = DeviceSetting.createDefault().copy(deviceId = "device_1"),
                contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "device_1"),
            )
        )
    }

    @After
    fun tearDown() = display.stop()

    /** Device list -> the display's detail -> its second tab -> the version row tapped 10 times -> the factory password. */
    private fun openFactoryMenu() {
        // Dev mode is off, so the version-row taps ask for the password that the next steps type.
        DevMenuSettingsRepository(DataStoreManager(context)).setDevMenuEnabled(false)
        ActivityScenario.launch(MainActivity::class.java)
        compose.tap("Lobby display")
        compose.tap("Second tab")
        // The row text, version included, must match exactly for tap to find the node.
        repeat(10) { compose.tap("Version: 1.1.86_0531") }
        compose.onNode(hasSetTextAction()).performTextInput("epaper-factory")
        compose.tap("Confirm")
        // Waiting for the title keeps the tests from acting before the menu has opened.
        waitForText("Factory Menu")
    }

    /**
     * Each poll advances the paused main looper by 10 ms so posted work and delays run. Without
     * that, the condition could wait on work that never runs.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * received holds pairs whose second part is the request bytes. A request counts only if its
     * UTF-8 text is equal in full, not just as a prefix.
     */
    private fun sent(request: String) = display.received.any { String(it.second, Charsets.UTF_8) == request }

    @Test
    fun itemsAreListedReadSetAndExecutedOnTheDisplay() {
        // The types set here decide how each row acts below: item 4 opens a list of its two
        // options, and item 8 is executed after a warning.
        display.factoryMenu[4] = "Normal"
        display.factoryMenuTypes[4] = 3
        display.factoryMenuOptions[4] = listOf("Normal", "Vivid")
        display.factoryMenu[8] = "0"
        display.factoryMenuTypes[8] = 2
        openFactoryMenu()

        // The list, then each item's current value (menu 7's value keeps its own ':').
        waitForText("Menu 8")
        // This value is answered for menu 7, so seeing it shows the per-item reads have come back.
        waitForText("AA:BB:CC:DD:EE:FF")
        assertTrue(sent("0:1:2:0"))
        assertTrue(sent("7:1:1:0"))

        // Read the option list of the select item, pick one, confirm the warning: the display holds it.
        compose.tap("Normal")
        waitForText("Vivid")
        compose.tap("Vivid")
        compose.tap("Confirm")
        // Polls the display's own map rather than the screen, so the check passes only once the
        // value has reached the display.
        compose.waitUntil(30_000) { display.factoryMenu[4] == "Vivid" }
        assertTrue(sent("4:1:2:0"))

        // Execute, after its warning.
        compose.tap("Menu 8")
        compose.tap("Confirm")
        // The wait succeeds only once the display has received that exact request.
        compose.waitUntil(30_000) { sent("8:2:2:0") }

        // Leaves the item list for the status page; its firmware row shows that page loaded.
        compose.tap("MDC Status")
        waitForText("Apply Firmware Upgrade")
    }

    @Test
    fun serialNumberItemIsSentUppercase() {
        // Item 27 gets a preset value, and its row takes typed text, as the steps below show.
        display.factoryMenu[27] = "SN0"
        display.factoryMenuTypes[27] = 4
        openFactoryMenu()
        waitForText("SN0")

        compose.tap("SN0")
        // Lower-case input: the display must end up holding AB-123, so the text is uppercased
        // before it is sent.
        compose.onNode(hasSetTextAction()).performTextInput("ab-123")
        compose.tap("Set")

        compose.waitUntil(30_000) { display.factoryMenu[27] == "AB-123" }
        // The row shows the value the display answered.
        waitForText("AB-123")
    }
}
