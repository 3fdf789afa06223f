package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import android.app.Application
import android.security.keystore.StandInAndroidKeyStore
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.runtime.CompositionLocal
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.BackgroundColor
import app.device.DeviceStatus
import app.device.InputSource
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import app.device.options.UsbPlayer
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import command.MdcCommandType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/**
 * The device detail page from the start: Devices tab, tap the stored display (127.0.0.1, the
 * stand-in MDC display), change its settings; the stand-in then holds the new values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeviceDetailJobsTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private lateinit var display: StandInDisplay

    @Before
    fun setUp() {
        display = StandInDisplay(StandInDisplayConfig()).start()
    }

    @After
    fun tearDown() {
        runCatching { println(compose.onAllNodes(isRoot()).fetchSemanticsNodes().size); println(compose.onAllNodes(isRoot())[0].printToString()) }
        display.stop()
    }

    private fun openDetail(player: InputSource = InputSource.MobileCMS) {
        // The app's double-tap filter is one object per class loader and remembers the last tap's
        // clock time, which a test before this one left ahead of this test's clock: forget it.
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
            .get(LocalMultipleEventsCutter)
        val cutter = (holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.get(holder) as Lazy<*>).value!!
        cutter.javaClass.getDeclaredField("lastEventTime").apply { isAccessible = true }.setLong(cutter, Long.MIN_VALUE)
        StandInAndroidKeyStore.install()
        DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>()).apply {
            runBlocking {
                DeviceRepositoryImpl(deviceDao()).addDeviceWithSettingAndContentPlayer(
                    DeviceInfoDetail.createDefault().copy(
                        id = "device_1", deviceName = "Lobby display", ip = "127.0.0.1", serialNumber = "SN-1",
                        deviceStatus = DeviceStatus.PowerOn,
                        deviceSetting = DeviceSetting.createDefault().copy(
                            deviceId = "device_1", deviceOrientation = Orientation.Portrait,
                            backgroundColor = BackgroundColor.White,
                        ),
                        contentPlayerDetail = ContentPlayerDetail.createDefault().copy(
                            deviceId = "device_1", contentPlayer = player, usbPlayer = UsbPlayer.createDefault(),
                        ),
                    )
                )
            }
            close()
        }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Lobby display")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Lobby display"))[0].performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Second tab")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Taps the first node showing [text], scrolling a list to it when it is not composed yet. */
    private fun click(text: String) {
        // Taps closer than the app's double-tap window (MultipleEventsCutter, 300 ms) are dropped.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() || compose.onAllNodes(hasScrollToNodeAction())
                .fetchSemanticsNodes().indices.any { i -> runCatching { compose.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(hasText(text)) }.isSuccess }
        }
        compose.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
        compose.waitForIdle()
    }

    private fun awaitHeld(type: MdcCommandType, expected: ByteArray) {
        compose.waitUntil(10_000) { display.settings[type]?.contentEquals(expected) == true }
        assertArrayEquals(expected, display.settings[type])
    }

    @Test
    fun displaySettings_orientationRefreshAndPlayerType() {
        openDetail()
        click("Screen orientation")
        click("Landscape")
        awaitHeld(MdcCommandType.MDC_COMMAND_ORIENTATION, byteArrayOf(0))
        click("idRefreshNow")
        awaitHeld(MdcCommandType.MDC_COMMAND_DAILY_REFRESH, byteArrayOf(0, 0))
        click("Player type")
        click("USB")
        awaitHeld(MdcCommandType.MDC_COMMAND_CONTENT_PLAYER, byteArrayOf(3))
    }

    @Test
    fun picture_modeChosenAndApplied() {
        openDetail()
        click("Second tab")
        click("Text")
        click("Picture setting primary action")
        awaitHeld(MdcCommandType.MDC_COMMAND_PICTURE_MODE, byteArrayOf(37))
    }

    @Test
    fun powerAndStandby_batteryWarningNetworkStandbyAndPowerOff() {
        openDetail()
        click("Second tab")
        click("Battery warning")
        compose.waitUntil(10_000) { display.batteryWarning == 1 }
        click("Network standby")
        click("Network standby warning")
        awaitHeld(MdcCommandType.MDC_COMMAND_NETWORK_STANDBY, byteArrayOf(1))
        click("Switch")
        awaitHeld(MdcCommandType.MDC_COMMAND_POWER_OFF, byteArrayOf(1))
    }

    @Test
    fun locks_buttonAndUsb() {
        openDetail()
        click("Second tab")
        click("Button lock")
        awaitHeld(MdcCommandType.MDC_COMMAND_BUTTON_LOCK, byteArrayOf(1))
        click("USB lock")
        awaitHeld(MdcCommandType.MDC_COMMAND_USB_LOCK, byteArrayOf(0, 1))
    }

    @Test
    fun systemReset_sentAndSettingsReadBack() {
        openDetail()
        display.settings[MdcCommandType.MDC_COMMAND_BUTTON_LOCK] = byteArrayOf(1)
        click("Second tab")
        click("Reset system")
        compose.waitUntil(10_000) { display.received.any { it.first == MdcCommandType.MDC_COMMAND_RESET.commandId } }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Msg system setting updated")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun startSetup_warningThenSetupFlow() {
        openDetail()
        click("Second tab")
        click("Start setup")
        click("Start setup warning positive")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Second tab")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun factoryGate_tenTapsThenPassword() {
        openDetail()
        click("Second tab")
        repeat(10) { click("Version: 1.1.86_0531") }
        compose.onNode(hasSetTextAction()).performTextInput("wrong")
        click("Confirm")
        compose.onNode(hasSetTextAction()).assertExists()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("epaper-factory")
        click("Confirm")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Factory Menu")).fetchSemanticsNodes().isNotEmpty() }
    }
}
