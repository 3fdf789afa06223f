package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceStatus
import app.device.InputSource
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import app.device.options.UsbPlayer
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.base.data.datastore.DataStoreManager
import command.MdcCommandType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import result.UiState
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig
import java.util.concurrent.TimeUnit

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

    private val display = StandInDisplay(StandInDisplayConfig(powerSource = 0, batteryLevel = 87, deviceName = "Lobby display"))
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val customAppToggle = booleanPreferencesKey("DEV_ENABLE_CUSTOM_APP_PLAYER")

    @Before
    fun setUp() {
        display.start()
    }

    @After
    fun tearDown() {
        display.stop()
        DataStoreManager(app).setSettingSync(customAppToggle, false)
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * Stores the display (on, at 127.0.0.1, showing a content), starts the app and opens its detail page. The page reads
     * the display's settings on opening: the stand-in holds the row's orientation, player and button lock unless a test
     * set them first.
     */
    private fun openDetail(player: InputSource = InputSource.MobileCMS, buttonLock: Boolean = false) {
        display.settings.putIfAbsent(MdcCommandType.MDC_COMMAND_ORIENTATION, byteArrayOf(1))
        display.settings.putIfAbsent(MdcCommandType.MDC_COMMAND_CONTENT_PLAYER, byteArrayOf(player.data.toByte()))
        display.settings.putIfAbsent(MdcCommandType.MDC_COMMAND_BUTTON_LOCK, byteArrayOf(if (buttonLock) 1 else 0))
        DatabaseModule.provideDatabase(app).apply {
            runBlocking {
                DeviceRepositoryImpl(deviceDao()).addDeviceWithSettingAndContentPlayer(
                    DeviceInfoDetail.createDefault().copy(
                        id = "device_1", deviceName = "Lobby display", ip = "127.0.0.1", serialNumber = "SN-1",
                        deviceStatus = DeviceStatus.PowerOn,
                        deviceContentInfo = DeviceContentInfo.createDefault().copy(contentId = "content_1", contentName = "Spring menu"),
                        deviceSetting = DeviceSetting.createDefault().copy(
                            deviceId = "device_1", deviceOrientation = Orientation.Portrait, networkSSID = "Hall-WiFi",
                            isActivateButtonLock = buttonLock,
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
        waitForText("Lobby display")
        compose.onAllNodes(hasText("Lobby display") and hasClickAction())[0].performClick()
        waitForText(text(R.string.SECOND_TAB_TITLE))
    }

    private fun storedDisplay() = runBlocking {
        val db = DatabaseModule.provideDatabase(app)
        (DeviceRepositoryImpl(db.deviceDao()).getDeviceDetail("device_1") as UiState.SuccessState).data!!.also { db.close() }
    }

    // 60 s: an open of the display that meets another one in flight waits for it up to 10 s
    // (MDCSocketClient), and the page stays disabled meanwhile.
    private fun waitFor(timeout: Long = 60_000, condition: () -> Boolean) = try {
        // The app and its screen settle before each look: its work posted to Main goes on and the
        // nodes read are the current ones.
        compose.waitUntil(timeoutMillis = timeout) { compose.waitForIdle(); condition() }
    } catch (e: Throwable) {
        println("DEBUG " + compose.onAllNodes(isRoot())[0].printToString()); throw e
    }

    private fun waitForText(text: String) = waitFor { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for a node showing [text], scrolling a list to it when it is not composed yet. */
    private fun show(text: String) = waitFor {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() || compose.onAllNodes(hasScrollToNodeAction())
            .fetchSemanticsNodes().indices.any { i -> runCatching { compose.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(hasText(text)) }.isSuccess }
    }

    /** Taps the first node showing [text], scrolling a list to it when it is not composed yet. */
    private fun click(text: String) {
        // Taps closer than the app's double-tap window (MultipleEventsCutter, 300 ms) are dropped.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        show(text)
        // The page's rows and buttons are disabled while it waits for the display.
        waitFor { compose.onAllNodes(hasText(text) and hasClickAction() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // The test screen is small: a node partly behind the bottom tab bar is scrolled into view first.
        compose.onAllNodes(hasText(text) and hasClickAction() and isEnabled())[0].apply { runCatching { performScrollTo() } }.performClick()
        compose.waitForIdle()
    }

    /**
     * Taps the [n]th button without text (left to right; -1 the last) in the band of the node showing
     * [text]: its row, or the 150 px [above] it (read again while waiting: the list may still move).
     */
    private fun clickIconNear(text: String, n: Int, above: Boolean = false) {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        // A collection keeps the nodes of its first read (its indices stay put), so each look takes a new one.
        val enabledIcons = hasClickAction() and noText and isEnabled()
        fun inBand(icons: SemanticsNodeInteractionCollection = compose.onAllNodes(enabledIcons)) =
            boundsOf(text).let { b -> if (above) (b.top - 150f)..b.top else b.top..b.bottom }
                .let { band -> icons.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.center.y in band } }
        // Both of the band's buttons (the player's arrows, the top bar's back and menu) enabled.
        waitFor { inBand().size >= 2 }
        val icons = compose.onAllNodes(enabledIcons)
        val index = inBand(icons).sortedBy { it.value.boundsInRoot.left }.let { it[if (n < 0) it.size + n else n] }.index
        icons[index].performClick()
        compose.waitForIdle()
    }

    private fun boundsOf(text: String) = compose.onAllNodes(hasText(text, substring = true))[0].fetchSemanticsNode().boundsInRoot

    private fun awaitHeld(type: MdcCommandType, expected: ByteArray) {
        waitFor { display.settings[type]?.contentEquals(expected) == true }
        assertArrayEquals(expected, display.settings[type])
    }

    private fun awaitReceived(type: MdcCommandType) = waitFor { display.received.any { it.first == type.commandId } }

    @Test
    fun statusAndPreview_batteryNetworkAndCurrentContent() {
        openDetail()
        waitForText("87%")
        waitForText("Hall-WiFi")
        waitForText("Spring menu")
    }

    @Test
    fun opening_readsTheDisplaysOwnSettings() {
        // The display's own settings differ from the stored row's (portrait, vivid, no locks).
        display.settings[MdcCommandType.MDC_COMMAND_ORIENTATION] = byteArrayOf(0)
        display.settings[MdcCommandType.MDC_COMMAND_PICTURE_MODE] = byteArrayOf(37)
        display.settings[MdcCommandType.MDC_COMMAND_BUTTON_LOCK] = byteArrayOf(1)
        display.settings[MdcCommandType.MDC_COMMAND_USB_LOCK] = byteArrayOf(0, 1)
        openDetail()
        show("Landscape")
        click(text(R.string.SECOND_TAB_TITLE))
        show("Button lock")
        waitFor { compose.onAllNodes(hasText("Button lock") and isOn()).fetchSemanticsNodes().isNotEmpty() }
        waitFor { storedDisplay().deviceSetting.isActivateUSBLock }
        storedDisplay().deviceSetting.run {
            assertEquals(listOf(Orientation.Landscape, PictureMode.PMODE_TEXT, true, false),
                listOf(deviceOrientation, devicePictureSettings.pictureMode, isActivateButtonLock, isActivateNetworkStandby))
        }
    }

    @Test
    fun displaySettings_orientationRefreshAndPlayerType() {
        openDetail()
        click("Screen orientation")
        click("Landscape")
        awaitHeld(MdcCommandType.MDC_COMMAND_ORIENTATION, byteArrayOf(0))
        click(text(R.string.idRefreshNow))
        awaitHeld(MdcCommandType.MDC_COMMAND_DAILY_REFRESH, byteArrayOf(0, 0))
        click("Player type")
        click("USB")
        awaitHeld(MdcCommandType.MDC_COMMAND_CONTENT_PLAYER, byteArrayOf(3))
    }

    @Test
    fun picture_modeChosenAndApplied() {
        openDetail()
        click(text(R.string.SECOND_TAB_TITLE))
        click("Text")
        click("Picture setting primary action")
        awaitHeld(MdcCommandType.MDC_COMMAND_PICTURE_MODE, byteArrayOf(37))
    }

    @Test
    fun powerAndStandby_batteryWarningNetworkStandbyAndPowerOff() {
        openDetail()
        click(text(R.string.SECOND_TAB_TITLE))
        click("Battery warning")
        waitFor { display.batteryWarning == 1 }
        click("Network standby")
        click("Network standby warning")
        awaitHeld(MdcCommandType.MDC_COMMAND_NETWORK_STANDBY, byteArrayOf(1))
        click("Switch")
        awaitHeld(MdcCommandType.MDC_COMMAND_POWER_OFF, byteArrayOf(1))
    }

    @Test
    fun locks_buttonAndUsb() {
        openDetail()
        click(text(R.string.SECOND_TAB_TITLE))
        click("Button lock")
        awaitHeld(MdcCommandType.MDC_COMMAND_BUTTON_LOCK, byteArrayOf(1))
        click("USB lock")
        awaitHeld(MdcCommandType.MDC_COMMAND_USB_LOCK, byteArrayOf(0, 1))
    }

    @Test
    fun usbPlayer_slideshowOn() {
        openDetail(player = InputSource.USB)
        click(text(R.string.presetdet_slideshow))
        waitFor { display.slideShowOn == 1 }
        waitForText(text(R.string.presetdet_slideshow_interval))
    }

    @Test
    fun usbPlayer_nextThenPrevious() {
        openDetail(player = InputSource.USB)
        // The player's arrows sit above its "USB player" line: previous on the left, next on the right.
        val line = text(R.string.usb_player_text_format).substringBefore("%")
        clickIconNear(line, n = -1, above = true)
        awaitHeld(MdcCommandType.MDC_COMMAND_USB_PLAYER_FUNCTION, byteArrayOf(1))
        clickIconNear(line, n = 0, above = true)
        awaitHeld(MdcCommandType.MDC_COMMAND_USB_PLAYER_FUNCTION, byteArrayOf(0))
    }

    @Test
    fun customAppPlayer_chosenWhenItsToggleIsOn_thenUrlAndInstall() {
        DataStoreManager(app).setSettingSync(customAppToggle, true)
        openDetail()
        click("Player type")
        click("CustomApp")
        awaitHeld(MdcCommandType.MDC_COMMAND_CONTENT_PLAYER, byteArrayOf(1))
        click(text(R.string.presetdet_custom_app_url))
        compose.onNode(hasSetTextAction()).performTextInput("http://127.0.0.1/app")
        click(text(R.string.action_ok))
        awaitHeld(MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_URL, "http://127.0.0.1/app".toByteArray())
        // Install asks for a URL again until the page shows the one the display took.
        waitForText("http://127.0.0.1/app")
        click(text(R.string.jdetail_custom_app_install))
        awaitHeld(MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_INSTALL_UNINSTALL, byteArrayOf(0, 1))
    }

    @Test
    fun systemReset_sentAndSettingsReadBack() {
        openDetail(buttonLock = true)
        click(text(R.string.SECOND_TAB_TITLE))
        click("Reset system")
        awaitReceived(MdcCommandType.MDC_COMMAND_RESET)
        waitForText("Msg system setting updated")
        // The settings are read back from the reset display: its button lock is off again.
        waitFor { !storedDisplay().deviceSetting.isActivateButtonLock }
    }

    @Test
    fun saveAsPreset_fromTheMenu_listedAmongThePresets() {
        openDetail()
        // The top bar's last icon (after the back arrow) opens its menu.
        clickIconNear("Lobby display", n = -1)
        click(text(R.string.SAVE_AS_PRESET))
        waitForText("Preset Lobby display")
    }

    @Test
    fun setContent_opensTheContentToPost() {
        openDetail()
        click(text(R.string.playerAction))
        waitForText(text(R.string.postToDevice))
    }

    @Test
    fun startSetup_warningThenSetupFlow() {
        openDetail()
        click(text(R.string.SECOND_TAB_TITLE))
        click("Start setup")
        click("Start setup warning positive")
        waitForText(text(R.string.connectDeviceTitle))
    }

    @Test
    fun factoryGate_tenTapsThenPassword_aWrongOneRefused() {
        openDetail()
        click(text(R.string.SECOND_TAB_TITLE))
        repeat(10) { click("Version: 1.1.86_0531") }
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("wrong")
        click("Confirm")
        compose.onNode(hasSetTextAction()).assertExists()
        assertFalse(compose.onAllNodes(hasText("Factory Menu")).fetchSemanticsNodes().isNotEmpty())
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("epaper-factory")
        click("Confirm")
        waitForText("Factory Menu")
    }
}
