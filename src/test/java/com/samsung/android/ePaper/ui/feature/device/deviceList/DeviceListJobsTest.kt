package com.samsung.android.ePaper.ui.feature.device.deviceList

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceStatus
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.storeDisplays
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleAuth
import com.samsung.base.data.datastore.DataStoreManager
import com.samsung.base.data.datastore.DevModeKeys
import command.MdcCommandType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import result.UiState
import standin.ble.StandInBleDisplay
import standin.camera.StandInCamera
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/** The Devices tab from MainActivity against the stand-in display on 127.0.0.1 (and the BLE stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeviceListJobsTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * The "87%" text that the tests await comes from this battery level, and it is the sign that
     * the app has read the display.
     */
    private val display = StandInDisplay(StandInDisplayConfig(powerSource = 0, batteryLevel = 87))
    /**
     * This is a getter, so each use fetches the application context again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The phone's address, which the app hands the display for its thumbnail upload, is this machine.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setLinkProperties(
            connectivity.activeNetwork!!, LinkProperties().apply { addLinkAddress(LinkAddress("127.0.0.1/8")) }
        )
    }

    /**
     * The display is stopped after every test, including those that never started it.
     */
    @After
    fun stopDisplay() = display.stop()

    /** Stores a powered-off display at 127.0.0.1 with the stand-in's serial number, as setup leaves it. */
    private fun seedDisplay(autoDateTime: Boolean = false, networkStandby: Boolean = false) {
        // The stored PIN is copied from the display's config so the two agree. networkStandby sets
        // the flag that the wake-over-LAN test depends on.
        val setting = DeviceSetting.createDefault().copy(deviceId = "display-1", pin = display.config.pin, isActivateNetworkStandby = networkStandby)
        // The record starts as PowerOff with the display's serial number, so the tests can watch
        // its stored status change once the app reaches it.
        storeDisplays(
            DeviceInfoDetail.createDefault().copy(
                id = "display-1", deviceName = "Lobby display", ip = "127.0.0.1",
                serialNumber = display.config.serialNumber, wifiMacAddress = "0A:1B:2C:3D:4E:5F",
                deviceStatus = DeviceStatus.PowerOff,
                deviceSetting = setting.copy(autoDateTime = AutoDateTime.createNow().copy(isActivate = autoDateTime))
            )
        )
    }

    private fun storedDisplays() = runBlocking {
        // Each call opens its own database instance and closes it after reading.
        val db = DatabaseModule.provideDatabase(app)
        (DeviceRepositoryImpl(db.deviceDao()).getDevices() as UiState.SuccessState).data.also { db.close() }
    }

    /** BLE permissions granted and Bluetooth on, so the Devices tab scans on start. */
    private fun bluetoothOn() {
        // Grants every permission BleAuth lists, passed as varargs through the spread operator.
        shadowOf(app).grantPermissions(*BleAuth.permissions())
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    }

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    private fun text(id: Int) = app.getString(id)

    /**
     * On timeout, the first root's semantics tree is printed before the error is rethrown, so a
     * failed wait shows what was on screen.
     */
    private fun waitFor(timeout: Long = 30_000, condition: () -> Boolean) = try {
        compose.waitUntil(timeoutMillis = timeout, condition = condition)
    } catch (e: Throwable) {
        println("DEBUG " + compose.onAllNodes(androidx.compose.ui.test.isRoot())[0].printToString()); throw e
    }

    /**
     * Only the command ids are kept, in the order the display received them.
     */
    private fun commandsReceived() = display.received.map { it.first }

    /**
     * Clicks the [n]th (left to right; -1 the last) button without text beside the node showing [text]: in the
     * same row ([sameRow], the top bar's icons beside its title) or inside that node (a card's icons).
     */
    private fun clickIconBy(text: String, n: Int = 0, sameRow: Boolean = false) {
        // fetchSemanticsNode fails unless exactly one clickable node shows the text, so the anchor
        // cannot be ambiguous.
        val anchor = compose.onNode(hasText(text) and hasClickAction()).fetchSemanticsNode().boundsInRoot
        val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        val icons = compose.onAllNodes(hasClickAction() and noText)
        val index = icons.fetchSemanticsNodes().withIndex().filter { (_, node) ->
            val c = node.boundsInRoot.center
            // With sameRow, an icon qualifies when its centre's y falls within the anchor's
            // vertical span; otherwise its centre must lie inside the anchor's bounds.
            if (sameRow) c.y in anchor.top..anchor.bottom else anchor.contains(c)
        }.sortedBy { it.value.boundsInRoot.left }.let { it[if (n < 0) it.size + n else n] }.index
        icons[index].performClick()
    }

    /** Starts the app with the display stored and on, then long-presses its card: selection mode with it selected. */
    private fun launchSelected() = run {
        // The display is stored before the app launches, and the MDC display is started before it
        // too, so it is reachable at once.
        seedDisplay()
        display.start()
        launch()
    }.also {
        // The battery text shows that the app has connected, and the long press only comes after
        // that. The applyPreset label then confirms that selection mode is on.
        compose.awaitText("87%")
        compose.onNode(hasText("Lobby display") and hasClickAction()).performTouchInput { longClick() }
        compose.awaitText(text(R.string.applyPreset))
    }

    @Test
    fun storedDisplayIsListedConnectedWithBatteryAndThumbnail() {
        seedDisplay()
        display.start()
        launch().use {
            compose.awaitText("Lobby display")
            compose.awaitText("87%")
            // The display is asked to upload its thumbnail (the current content) to the app's server.
            waitFor { MdcCommandType.MDC_COMMAND_GET_THUMBNAIL.commandId in commandsReceived() }
            // The record was seeded as PowerOff, so PowerOn here shows that the app stored the new
            // status after connecting.
            assertEquals(DeviceStatus.PowerOn, storedDisplays().single().deviceStatus)
        }
    }

    @Test
    fun noStoredDisplayShowsTheEmptyState() {
        launch().use {
            compose.awaitText(text(R.string.no_device_found))
            compose.onNodeWithText(text(R.string.add_device)).assertExists()
        }
    }

    @Test
    fun refreshReconnectsWithDateTimeBatteryAndThumbnail() {
        seedDisplay(autoDateTime = true)
        launch().use {
            // The display is off at start: the app finds it unreachable.
            compose.awaitText("Lobby display")
            // The display is not started yet, so the app stores the record as NetworkStandbyOff.
            waitFor { storedDisplays().single().deviceStatus == DeviceStatus.NetworkStandbyOff }
            // The app takes the phone's address for the thumbnail URL once the network has been steady for a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            display.start()
            // n = 0 with sameRow clicks the leftmost icon beside the title, the refresh icon of
            // the three noted in the camera test.
            clickIconBy(text(R.string.device_list_title), n = 0, sameRow = true)
            compose.awaitText("87%")
            // The display uploaded its thumbnail to the app's server, at this machine's address.
            waitFor { display.thumbnailPosts.isNotEmpty() }
            assertTrue(display.thumbnailPosts.first().first.startsWith("http://127.0.0.1:6868/"))
            // The list is read after the thumbnail post, so the earlier commands from the
            // reconnect have already been recorded.
            val commands = commandsReceived()
            assertTrue(MdcCommandType.MDC_COMMAND_DATE_TIME.commandId in commands)
            assertTrue(MdcCommandType.MDC_COMMAND_BATTERY.commandId in commands)
            assertTrue(MdcCommandType.MDC_COMMAND_GET_THUMBNAIL.commandId in commands)
        }
    }

    @Test
    fun selectedDisplaysGoToPostContent() {
        launchSelected().use {
            compose.onNodeWithText(text(R.string.primaryAction)).performClick()
            compose.awaitText(text(R.string.postToDevice))
        }
    }

    @Test
    fun selectedDisplaysGoToPresets() {
        launchSelected().use {
            compose.onNodeWithText(text(R.string.applyPreset)).performClick()
            compose.awaitText(text(R.string.presetListTitle))
        }
    }

    @Test
    fun selectedDisplaysArePutToSleep() {
        launchSelected().use {
            compose.onNodeWithText(text(R.string.more)).performClick()
            compose.tap(text(R.string.secondMenuOption))
            // The display's own awake flag is checked first, and then the stored status the app
            // wrote.
            waitFor { !display.awake }
            waitFor { storedDisplays().single().deviceStatus == DeviceStatus.NetworkStandbyOff }
        }
    }

    @Test
    fun selectedDisplaysAreDeleted() {
        launchSelected().use {
            compose.onNodeWithText(text(R.string.more)).performClick()
            compose.tap(text(R.string.deleteDevice))
            // The menu's delete item opens a confirmation, and this tap confirms it. The empty
            // state and an empty database then show that the record is gone.
            compose.onNodeWithText(text(R.string.delete)).performClick()
            compose.awaitText(text(R.string.no_device_found))
            assertTrue(storedDisplays().isEmpty())
        }
    }

    @Test
    fun sleepingDisplayIsWokenOverLanAndReconnected() {
        seedDisplay(networkStandby = true)
        launch().use {
            // Because the record has network standby on and the display is not running, the status
            // stored is NetworkStandbyOn rather than NetworkStandbyOff.
            waitFor { storedDisplays().single().deviceStatus == DeviceStatus.NetworkStandbyOn }
            display.start()
            waitFor { compose.onAllNodes(hasText("Lobby display") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            // Without sameRow, the leftmost textless button inside the card is clicked.
            clickIconBy("Lobby display")
            // Exactly one wake is expected, not merely at least one.
            waitFor(30_000) { display.wakeCount.get() == 1 }
            waitFor { storedDisplays().single().deviceStatus == DeviceStatus.PowerOn }
        }
    }

    @Test
    fun topBarAddOpensTheQrScanWithTheCameraRunning() {
        bluetoothOn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Installed before launch, so the scan screen's camera uses it.
        StandInCamera.install(null)
        launch()
        compose.awaitText(text(R.string.device_list_title))
        // The top bar's icons: refresh, add (QR), menu.
        clickIconBy(text(R.string.device_list_title), n = -2, sameRow = true)
        compose.awaitText(text(R.string.scan_qr_title))
        // The scan screen's camera runs: the stand-in camera handed the app's analyzer a frame.
        waitFor { StandInCamera.framesSent > 0 }
    }

    @Test
    fun nearbyUnsetDisplayOffersSetup() {
        bluetoothOn()
        // The BLE display is installed before launch, so the scan that bluetoothOn enables can
        // find it.
        val ble = StandInBleDisplay(isSetUp = false)
        ble.install(app)
        launch()
        compose.awaitText(ble.name)
        compose.onNodeWithText(text(R.string.foundDeviceConfirmText)).performClick()
        // The setup flow's first page. (The scenario stays open: the setup flow's view model fails when cleared.)
        compose.awaitText(text(R.string.connectDeviceTitle))
    }

    @Test
    fun corruptDatabaseIsClearedAndTheAppRestarts() {
        bluetoothOn()
        // A database of the app's version whose identity Room does not recognise.
        val file = app.getDatabasePath("epaperdb.db").apply { parentFile!!.mkdirs() }
        // The table has Room's master table name but an identity_hash that does not match, at
        // version 2, and the handle is closed before the app opens the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)")
            execSQL("INSERT INTO room_master_table VALUES (42, 'not-this-app')")
            version = 2
            close()
        }
        launch().use { scenario ->
            compose.awaitText(text(R.string.db_error_message))
            compose.onNodeWithText(text(R.string.delete)).performClick()
            // Confirming the delete removes the database file itself.
            assertFalse(file.exists())
            // The next activity started is MainActivity again, which shows that the app restarts
            // itself after the delete.
            scenario.onActivity { assertEquals(MainActivity::class.java.name, shadowOf(it).nextStartedActivity.component?.className) }
        }
    }

    @Test
    fun mockDevicesAreListedWhenTheDevToggleIsOn() {
        val store = DataStoreManager(app)
        // Both toggles are written synchronously before launch, so the app reads them on start.
        store.setSettingSync(DevModeKeys.INSTANCE.devModeKey, true)
        store.setSettingSync(booleanPreferencesKey("DEV_ENABLE_MOCK_DEVICE"), true)
        // The mock devices carry addresses of their own: connections to any address but this machine's are refused here.
        val proxies = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(
                if (uri.host == "127.0.0.1") Proxy.NO_PROXY else Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 1))
            )
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
        })
        // The finally block restores the default ProxySelector and both toggles, even if the test
        // fails, so later tests in the same process start without them.
        try {
            launch().use {
                // Two mock names are awaited, so more than one mock device must be listed.
                compose.awaitText("EPDTestMDC")
                compose.awaitText("EPDTestMDC 1")
            }
        } finally {
            ProxySelector.setDefault(proxies)
            store.setSettingSync(DevModeKeys.INSTANCE.devModeKey, false)
            store.setSettingSync(booleanPreferencesKey("DEV_ENABLE_MOCK_DEVICE"), false)
        }
    }
}
