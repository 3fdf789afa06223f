package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceStatus
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.data.datastore.DataStoreManager
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.junit.After
import org.junit.Assert.assertEquals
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
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val display = StandInDisplay(StandInDisplayConfig(serialNumber = "SN-FACTORY-1"))

    @Before
    fun setUp() {
        display.start()
        DatabaseModule.provideDatabase(context).apply {
            runBlocking {
                DeviceRepositoryImpl(deviceDao()).addDeviceWithSettingAndContentPlayer(
                    DeviceInfoDetail.createDefault().copy(
                        id = "device_1", deviceName = "Lobby display", ip = "127.0.0.1",
                        serialNumber = "SN-FACTORY-1", deviceStatus = DeviceStatus.PowerOn,
                        deviceSetting = DeviceSetting.createDefault().copy(deviceId = "device_1"),
                        contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "device_1"),
                    )
                )
            }
            close()
        }
    }

    @After
    fun tearDown() = display.stop()

    /** Device list -> the display's detail -> its second tab -> the version row tapped 10 times -> the factory password. */
    private fun openFactoryMenu() {
        DevMenuSettingsRepository(DataStoreManager(context)).setDevMenuEnabled(false)
        ActivityScenario.launch(MainActivity::class.java)
        tap("Lobby display")
        tap("Second tab")
        repeat(10) { tap("Version: 1.1.86_0531") }
        compose.onNode(hasSetTextAction()).performTextInput("epaper-factory")
        tap("Confirm")
        waitForText("Factory Menu")
    }

    /** A user's tap: a second after the last (the app's click guard drops taps within 300 ms), scrolled to first. */
    private fun tap(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.waitUntil(30_000) {
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() ||
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text)) }.isSuccess
        }
        compose.onAllNodes(hasText(text)).onFirst().performClick()
        compose.waitForIdle()
    }

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun sent(request: String) = display.received.any { String(it.second, Charsets.UTF_8) == request }

    @Test
    fun itemsAreListedReadSetAndExecutedOnTheDisplay() {
        display.factoryMenu[4] = "Normal"
        display.factoryMenuTypes[4] = 3
        display.factoryMenuOptions[4] = listOf("Normal", "Vivid")
        display.factoryMenu[8] = "0"
        display.factoryMenuTypes[8] = 2
        openFactoryMenu()

        // The list, then each item's current value (menu 7's value keeps its own ':').
        waitForText("Menu 8")
        waitForText("AA:BB:CC:DD:EE:FF")
        assertTrue(sent("0:1:2:0"))
        assertTrue(sent("7:1:1:0"))

        // Read the option list of the select item, pick one, confirm the warning: the display holds it.
        tap("Normal")
        waitForText("Vivid")
        tap("Vivid")
        tap("Confirm")
        compose.waitUntil(30_000) { display.factoryMenu[4] == "Vivid" }
        assertTrue(sent("4:1:2:0"))

        // Execute, after its warning.
        tap("Menu 8")
        tap("Confirm")
        compose.waitUntil(30_000) { sent("8:2:2:0") }

        tap("MDC Status")
        waitForText("Apply Firmware Upgrade")
    }

    @Test
    fun serialNumberItemIsSentUppercase() {
        display.factoryMenu[27] = "SN0"
        display.factoryMenuTypes[27] = 4
        openFactoryMenu()
        waitForText("SN0")

        tap("SN0")
        compose.onNode(hasSetTextAction()).performTextInput("ab-123")
        tap("Set")

        compose.waitUntil(30_000) { display.factoryMenu[27] == "AB-123" }
        assertEquals("AB-123", display.factoryMenu[27])
    }
}
