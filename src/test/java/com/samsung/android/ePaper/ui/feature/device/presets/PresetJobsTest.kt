package com.samsung.android.ePaper.ui.feature.device.presets

import android.security.keystore.StandInAndroidKeyStore
import androidx.compose.ui.test.hasText
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.BackgroundColor
import app.device.DeviceStatus
import app.device.InputSource
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import app.device.options.CustomAppPlayer
import app.device.options.MobileCMSPlayer
import app.device.options.OnOff
import app.device.options.Timeout
import app.device.options.UsbPlayer
import app.di2.DatabaseModule
import app.preset.PresetDetail
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.data.repository.preset_setting.PresetSettingRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSpecs
import com.samsung.base.data.datastore.DataStoreManager
import com.samsung.android.ePaper.ui.feature.myContent.imageItem
import com.samsung.android.ePaper.ui.feature.myContent.seedContent
import command.MdcCommandType
import result.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/** The preset jobs from MainActivity: the lists, the detail page and the apply to the stand-in display. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PresetJobsTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val display = StandInDisplay(StandInDisplayConfig())

    @Before
    fun setUp() {
        // The screens' double-tap window keeps its last time across tests in one JVM while the
        // shadow clock starts again: each test starts an hour past the ones before.
        ShadowSystemClock.advanceBy(Duration.ofHours(++testsStarted))
        display.start()
        // The Devices tab's Bluetooth search runs with its permissions granted (no permission dialog over the pages).
        org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }

    @After
    fun tearDown() {
        display.stop()
        DataStoreManager(ApplicationProvider.getApplicationContext()).setSettingSync(secureCms, false)
        DataStoreManager(ApplicationProvider.getApplicationContext()).setSettingSync(customAppToggle, false)
    }

    private val secureCms = booleanPreferencesKey(DevToggleSpecs.DEV_SECURE_MOBILE_CMS.name)
    private val customAppToggle = booleanPreferencesKey(DevToggleSpecs.DEV_ENABLE_CUSTOM_APP_PLAYER.name)

    companion object {
        private var testsStarted = 0L
    }

    @Test
    fun presetListAppliesTheSelectedPresetToTheSelectedDisplay() {
        seed(preset("p1", "Office"), preset("p2", "Shop window", Orientation.Portrait, BackgroundColor.Black, usbLock = true), hall = true)
        ActivityScenario.launch(MainActivity::class.java)
        applyFromDeviceList("Lobby display", "Shop window")

        awaitStandIn { display.settings[MdcCommandType.MDC_COMMAND_USB_LOCK] != null }
        assertArrayEquals(byteArrayOf(1), display.settings[MdcCommandType.MDC_COMMAND_ORIENTATION])
        assertArrayEquals(byteArrayOf(0, 1), display.settings[MdcCommandType.MDC_COMMAND_BG_COLOR])
        assertArrayEquals(byteArrayOf(0, 1), display.settings[MdcCommandType.MDC_COMMAND_USB_LOCK])
        // The preset applied next to a second display (the first apply left the preset its USB player), whose
        // detail page then saves it as a preset.
        compose.waitUntil(30_000) { storedDevice().contentPlayerDetail.contentPlayer == InputSource.USB }
        topBarIcon(last = false) // back from the preset list to the Devices tab, still selecting
        awaitText("Select all")
        topBarIcon(last = false)
        applyFromDeviceList("Hall display", "Shop window")
        compose.waitUntil(30_000) { storedDevice("device_2").contentPlayerDetail.contentPlayer == InputSource.USB }
        topBarIcon(last = false)
        awaitText("Select all")
        topBarIcon(last = false)
        // The detail page reads the display's name: the stand-in holds the row's.
        display.settings[MdcCommandType.MDC_COMMAND_DEVICE_NAME] = "Hall display".toByteArray()
        tap("Hall display")
        awaitText("Second tab")
        compose.waitUntil(30_000) { topIcons().size >= 2 }
        topBarIcon(last = true)
        tap("Save as preset")
        awaitStored { "Preset Hall display" in it }
    }

    @Test
    fun presetWithContentRecordsItAsTheDisplaysCurrentContent() {
        seed(preset("p1", "Office").run { copy(contentPlayerDetail = contentPlayerDetail.copy(contentPlayer = InputSource.MobileCMS, usbPlayer = null,
            mobileCMSPlayer = MobileCMSPlayer.createDefault().copy(contentId = "ci_img"))) })
        seedContent(imageItem("ci_img", "Beach photo"))
        DataStoreManager(ApplicationProvider.getApplicationContext()).setSettingSync(secureCms, true)
        ActivityScenario.launch(MainActivity::class.java)
        applyFromDeviceList("Lobby display", "Office")
        awaitStandIn { display.contentUrls.isNotEmpty() }
        // Secure mobile CMS on: the server's certificate goes right before the download.
        val commands = display.received.map { it.first }
        assertEquals(MdcCommandType.MDC_COMMAND_DOWNLOAD_FILE_CERT.commandId,
            commands[commands.indexOf(MdcCommandType.MDC_COMMAND_CONTENT_DOWNLOAD.commandId) - 1])
        compose.waitUntil(30_000) { storedDevice().deviceContentInfo.contentId == "ci_img" }
        assertEquals("Beach photo", storedDevice().deviceContentInfo.contentName)
    }

    @Test
    fun presetDetailCreatesRenamesAndSaves() {
        seed()
        ActivityScenario.launch(MainActivity::class.java)
        openPresetListFromMenu()
        tap("Preset setting")
        awaitText("Preset Settings 1")
        // An empty name is refused: the title keeps the name.
        tap("Rename")
        awaitSetText("")
        tap("Rename preset supporting")
        awaitText("Preset Settings 1")
        tap("Rename")
        awaitSetText("Kiosk")
        tap("Rename preset supporting")
        tap("Save")
        // Back on the list, which shows the preset as stored (the list reads the database).
        awaitText("Kiosk")
    }

    @Test
    fun selectDeviceStepAppliesThePresetToTheChosenDisplay() {
        seed(preset("p1", "Office"), preset("p2", "Shop window", Orientation.Portrait, BackgroundColor.Black, usbLock = true,
            usb = UsbPlayer.createDefault().copy(isAutoSlideShow = true, contentInterval = 135)))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        openPresetListFromMenu()
        // Its page first: the USB slideshow's interval page gives 8 h, the orientation menu Landscape; saved.
        openPreset("Shop window")
        compose.waitForIdle()
        tap("Slideshow interval")
        tap("8 h")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        awaitText("Screen orientation").performScrollTo() // below the Save button
        tap("Screen orientation")
        tap("Landscape")
        tap("Save")
        compose.waitUntil(30_000) { storedPreset("p2").deviceSetting.deviceOrientation == Orientation.Landscape }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } // to the list: the page stays after a save
        compose.waitForIdle()
        tap("Shop window")
        tap("Preset setting contained")
        awaitText("Select devices")
        compose.waitForIdle() // a tap on the page still entering is lost
        tap("Lobby display")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Done") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        tap("Done")
        awaitStandIn { display.settings[MdcCommandType.MDC_COMMAND_USB_LOCK] != null }
        assertArrayEquals(byteArrayOf(0), display.settings[MdcCommandType.MDC_COMMAND_ORIENTATION])
        assertArrayEquals(byteArrayOf(0, 1), display.settings[MdcCommandType.MDC_COMMAND_USB_LOCK])
        // The preset's USB slideshow: on, every 8 h (the seeded 2 h 15 min was changed on its page).
        assertEquals(1, display.slideShowOn)
        assertEquals(8 to 0, display.slideShowInterval)
    }

    @Test
    fun customAppPresetSendsItsUrlTimeoutAndDeveloperMode() {
        seed(preset("p1", "Kiosk").run { copy(contentPlayerDetail = contentPlayerDetail.copy(contentPlayer = InputSource.CustomApp, usbPlayer = null,
            customAppPlayer = CustomAppPlayer.createDefault().copy(url = "http://kiosk.invalid/app", timeout = Timeout.TimeOut120, developerMode = OnOff.On))) })
        ActivityScenario.launch(MainActivity::class.java)
        applyFromDeviceList("Lobby display", "Kiosk")
        awaitStandIn { display.settings[MdcCommandType.MDC_COMMAND_USB_LOCK] != null }
        assertEquals("http://kiosk.invalid/app", display.settings[MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_URL]?.let { String(it) })
        assertEquals(120, display.customAppTimeout)
        assertEquals(1, display.customAppDevMode)
    }

    @Test
    fun presetDetailDuplicatesThenDeletesThePreset() {
        seed(preset("p1", "Office"))
        ActivityScenario.launch(MainActivity::class.java)
        openPresetListFromMenu()
        openPreset("Office")
        compose.waitForIdle() // a tap on the page still entering is lost
        tap("Duplicate")
        awaitStored { "Duplicate preset of Office" in it }
        tap("Delete")
        awaitText("Delete preset confirm")
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        compose.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        // Back on the list, where only the copy is left (the list reads the database).
        awaitText("Duplicate preset of Office")
        awaitStored { it == listOf("Duplicate preset of Office") }
    }

    @Test
    fun presetOpenedWhileApplyingIsOnlyPreviewed() {
        seed(preset("p1", "Office"))
        ActivityScenario.launch(MainActivity::class.java)
        topBarIcons()
        awaitText("Lobby display").performTouchInput { longClick() }
        tap("Apply preset")
        openPreset("Office")
        awaitText("Settings")
        compose.onNodeWithText("Save").assertDoesNotExist()
        compose.onNodeWithText("Rename").assertDoesNotExist()
    }

    @Test
    fun contentIsAddedToAPresetAndSaved() {
        seed(preset("p1", "Office").run { copy(contentPlayerDetail = contentPlayerDetail.copy(contentPlayer = InputSource.MobileCMS, usbPlayer = null, mobileCMSPlayer = MobileCMSPlayer.createDefault())) })
        seedContent(imageItem("ci_img", "Beach photo"))
        ActivityScenario.launch(MainActivity::class.java)
        openPresetListFromMenu()
        openPreset("Office")
        compose.waitForIdle()
        tap("Player action")
        awaitText("Add to preset")
        compose.waitForIdle()
        tap("Image")
        tap("Beach photo")
        tap("Add to preset")
        // Back on the preset, whose player card now names the content; saved, the database holds it.
        awaitText("Save")
        awaitText("Beach photo")
        tap("Save")
        compose.waitUntil(30_000) { storedPreset("p1").contentPlayerDetail.mobileCMSPlayer?.contentId == "ci_img" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the player row below the fold of the default screen
    fun withTheCustomAppPlayerToggleOnAStoredPresetOffersTheCustomApp() {
        DataStoreManager(ApplicationProvider.getApplicationContext()).setSettingSync(customAppToggle, true)
        seed(preset("p1", "Office"))
        ActivityScenario.launch(MainActivity::class.java)
        openPresetListFromMenu()
        openPreset("Office")
        tap("Player type")
        awaitText("CustomApp")
    }

    /** Devices tab: a long press on [displayName] selects it, then "Apply preset" with [preset]. */
    private fun applyFromDeviceList(displayName: String, preset: String) {
        topBarIcons()
        awaitText(displayName).performTouchInput { longClick() }
        tap("Apply preset")
        tap(preset)
        tap("Preset setting contained")
    }

    /** The preset list's row [name]: its end icon, which opens the preset. */
    private fun openPreset(name: String) {
        val row = awaitText(name).fetchSemanticsNode().boundsInRoot
        val icon = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.center.y in row.top..row.bottom }
            .maxBy { it.boundsInRoot.left }
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        compose.onNode(SemanticsMatcher("open $name") { it.id == icon.id }).performClick()
    }

    /** Devices tab: the top bar's last icon (the menu), then its "Preset" item. */
    private fun openPresetListFromMenu() {
        topBarIcon(last = true, topBarIcons())
        tap("Preset")
        awaitText("Preset list")
    }

    /** Taps the top bar's first (back) or [last] (menu) icon: of [icons], those level with the topmost one. */
    private fun topBarIcon(last: Boolean, icons: List<SemanticsNode> = topIcons()) {
        val bar = icons.minOf { it.boundsInRoot.bottom }.let { b -> icons.filter { it.boundsInRoot.top < b } }
        val icon = if (last) bar.maxBy { it.boundsInRoot.left } else bar.minBy { it.boundsInRoot.left }
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        compose.onNode(SemanticsMatcher("top bar icon") { it.id == icon.id }).performClick()
    }

    /** The Devices top bar's icons once the display is connected (refresh, add, menu; a spinner while connecting). */
    private fun topBarIcons(): List<SemanticsNode> {
        awaitText("Lobby display")
        compose.waitUntil(30_000) { topIcons().size >= 3 }
        return topIcons()
    }

    private fun topIcons() = compose.onAllNodes(hasClickAction() and isEnabled()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.top < 300f && it.config.getOrNull(SemanticsProperties.Text) == null }

    private fun awaitSetText(text: String) {
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(text)
    }

    private fun awaitText(text: String) = compose.run {
        waitUntil(timeoutMillis = 30_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        onAllNodes(hasText(text))[0]
    }

    /** A user's tap: apart from the last one by more than the screens' double-tap window. */
    private fun tap(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        awaitText(text).performClick()
    }

    /** The app's presets, read off the main thread (Room refuses its blocking list query there). */
    private fun <T> withPresets(block: suspend (PresetSettingRepositoryImpl) -> T): T = runBlocking(Dispatchers.IO) {
        val db = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext())
        block(PresetSettingRepositoryImpl(db.presetSettingDao())).also { db.close() }
    }

    private fun storedPreset(id: String) = withPresets { (it.getPresetSettingDetail(id) as UiState.SuccessState).data }

    /** Waits until the stored preset names satisfy [condition]. */
    private fun awaitStored(condition: (List<String>) -> Boolean) = compose.waitUntil(30_000) {
        condition(withPresets { (it.getPresetSettings() as? UiState.SuccessState)?.data?.map { p -> p.presetName } ?: emptyList() })
    }

    private fun storedDevice(id: String = "device_1") = runBlocking(Dispatchers.IO) {
        val db = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext())
        (DeviceRepositoryImpl(db.deviceDao()).getDeviceDetail(id) as UiState.SuccessState).data.also { db.close() }
    }

    private fun awaitStandIn(condition: () -> Boolean) =
        compose.waitUntil(timeoutMillis = 30_000) { condition() }

    private fun preset(
        id: String, name: String, orientation: Orientation = Orientation.Landscape,
        bg: BackgroundColor = BackgroundColor.White, usbLock: Boolean = false, usb: UsbPlayer = UsbPlayer.createDefault(),
    ) = PresetDetail(
        id = id,
        presetName = name,
        deviceSetting = DeviceSetting.createDefault().copy(
            presetSettingId = id, deviceOrientation = orientation, backgroundColor = bg, isActivateUSBLock = usbLock
        ),
        contentPlayerDetail = ContentPlayerDetail.createDefault().copy(
            presetSettingId = id, contentPlayer = InputSource.USB, usbPlayer = usb, mobileCMSPlayer = null
        ),
    )

    private fun seed(vararg presets: PresetDetail, hall: Boolean = false) = runBlocking {
        StandInAndroidKeyStore.install()
        val db = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext())
        // "Lobby display" and, with [hall], "Hall display", both on the one stand-in.
        listOf("device_1" to "Lobby display", "device_2" to "Hall display").take(if (hall) 2 else 1).forEachIndexed { i, (id, name) ->
            DeviceRepositoryImpl(db.deviceDao()).addDeviceWithSettingAndContentPlayer(
                DeviceInfoDetail.createDefault().copy(
                    id = id, deviceName = name, ip = "127.0.0.1",
                    serialNumber = display.config.serialNumber + "-$i".takeIf { i > 0 }.orEmpty(), deviceStatus = DeviceStatus.PowerOn,
                    deviceSetting = DeviceSetting.createDefault().copy(deviceId = id),
                    contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = id),
                )
            )
        }
        val repository = PresetSettingRepositoryImpl(db.presetSettingDao())
        presets.forEach { repository.addPresetSettingWithDeviceSettingAndContentPlayer(it) }
        db.close()
    }
}
