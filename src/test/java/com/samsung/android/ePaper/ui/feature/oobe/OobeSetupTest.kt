package com.samsung.android.ePaper.ui.feature.oobe

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.InputSource
import app.device.options.ContentPlayerDetail
import app.device.options.CustomAppPlayer
import app.device.options.UsbPlayer
import app.di2.DatabaseModule
import app.preset.PresetDetail
import command.MdcCommandType
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.data.repository.preset_setting.PresetSettingRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSpecs
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleAuth
import com.samsung.base.data.datastore.DataStoreManager
import com.samsung.base.data.datastore.DevModeKeys
import app.network.IpAddressMode
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import result.UiState
import standin.ble.StandInBleDisplay
import standin.camera.StandInCamera
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/** The setup flow from the Devices tab's QR button against the stand-in displays (BLE, then MDC). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class OobeSetupTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var ble: StandInBleDisplay
    private lateinit var mdc: StandInDisplay
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        if (::mdc.isInitialized) mdc.stop()
    }

    private fun text(id: Int) = context.getString(id)

    /** A display nearby over BLE ([setUp]: set up before) whose MDC side answers on 127.0.0.1 with the same PIN. */
    private fun displayNearby(setUp: Boolean = false, mdcUp: Boolean = true, serial: String = "STANDIN00000001") {
        shadowOf(context).grantPermissions(*BleAuth.permissions(), android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        ble = StandInBleDisplay(isSetUp = setUp).also { it.install(context) }
        mdc = StandInDisplay(StandInDisplayConfig(pin = ble.pin, serialNumber = serial)).let { if (mdcUp) it.start() else it }
    }

    private fun setSkipTerms(skip: Boolean) = DataStoreManager(context)
        .setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_SKIP_TC.name), skip)

    private fun qr(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val pixels = IntArray(640 * 480) { i -> val x = i % 640 - 120; val y = i / 640 - 40
            if (x in 0 until 400 && y in 0 until 400 && matrix[x, y]) 0xFF000000.toInt() else -1 }
        return Bitmap.createBitmap(pixels, 640, 480, Bitmap.Config.ARGB_8888)
    }

    private fun code(pin: String = ble.pin) = "EPD?pincode=$pin?devicemac=${ble.address}?devicename=Lobby"

    /** The system's answer to the app's "turn Bluetooth on" request: it is on already. */
    private fun answerBluetoothPrompt() = scenario?.onActivity { activity ->
        val shadow = shadowOf(activity)
        val request = shadow.nextStartedActivityForResult ?: return@onActivity
        if (request.intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE) shadow.receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    private fun texts(): List<String> = compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    private fun dump(tag: String) = println("=== $tag ${java.time.LocalTime.now()}\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))

    private fun await(text: String, ms: Long = 40_000) = await(ms, text) { text in texts() }

    private fun await(ms: Long, what: String = "", condition: () -> Boolean) = try {
        compose.waitUntil(ms) { answerBluetoothPrompt(); condition() }
    } catch (e: Throwable) { dump("waiting for $what"); throw e }

    /** Taps the button showing [text] and waits for the screen to change. */
    private fun click(text: String) {
        await(text)
        val before = texts()
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()
        try {
            compose.waitUntil(40_000) { answerBluetoothPrompt(); texts() != before }
        } catch (e: Throwable) { dump("after $text"); throw e }
    }

    private fun type(vararg values: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        values.forEachIndexed { i, value -> fields[i].performTextInput(value) }
    }

    /** Devices tab (its scan's found-device dialog dismissed), then the top bar's add (QR) button; the camera sees [code]. */
    private fun scan(code: String?) {
        StandInCamera.install(code?.let(::qr))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        await(text(R.string.device_list_title))
        val dismiss = text(R.string.foundDeviceDismissText)
        runCatching { compose.waitUntil(30_000) { dismiss in texts() } }
        if (dismiss in texts()) click(dismiss)
        val add = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 150f && SemanticsProperties.Text !in it.config }.sortedBy { it.boundsInRoot.left }
            .let { icons -> icons[icons.size - 2].id }
        compose.onNode(SemanticsMatcher("add") { it.id == add }).performClick()
        compose.waitForIdle()
    }

    /** Types [pin] on the connect step's PIN page and verifies it. */
    private fun verifyPin(pin: String) {
        await(text(R.string.verifyPinButton))
        compose.onNode(hasSetTextAction()).performTextReplacement(pin)
        click(text(R.string.verifyPinButton))
    }

    /** Network step: the mobile hotspot "Office" with its password, DHCP; sent over BLE. */
    private fun hotspot() {
        click(text(R.string.mobile_hotspot))
        type("Office", "secret123")
        click(text(R.string.editNetworkButtonLabel))
    }

    /** The manual setup's pages with their defaults (the content player [player] when given), the new PIN 654321, then the apply. */
    private fun manualSetup(player: String? = null) {
        click(text(R.string.manual_setup))
        val nexts = listOf(text(R.string.next), text(R.string.button_next), text(R.string.dailyRefreshConfirmButton))
        while (true) {
            await(40_000) { texts().any { it in nexts || it == text(R.string.pinPageTitle) } }
            if (text(R.string.pinPageTitle) in texts()) break
            // Each page under its top bar's title.
            assertTrue(texts().any { it == text(R.string.manualSetupTitle) || it == text(R.string.setupTitle) })
            if (player in texts()) compose.tap(player!!)
            click(nexts.first { it in texts() })
        }
        type("654321", "654321")
        click(text(R.string.rightButtonText))
    }

    private fun storedDisplays() = runBlocking {
        val db = DatabaseModule.provideDatabase(context)
        (DeviceRepositoryImpl(db.deviceDao()).getDevices() as UiState.SuccessState).data.also { db.close() }
    }

    /** Two presets stored: "Office" (Mobile CMS) and "Shop" (USB); with [appUrl], "Kiosk" (a custom app at that address) too. */
    private fun storePresets(appUrl: String? = null) = runBlocking {
        val db = DatabaseModule.provideDatabase(context)
        listOfNotNull("Office" to InputSource.MobileCMS, "Shop" to InputSource.USB, appUrl?.let { "Kiosk" to InputSource.CustomApp }).forEach { (name, player) ->
            PresetSettingRepositoryImpl(db.presetSettingDao()).addPresetSettingWithDeviceSettingAndContentPlayer(PresetDetail(name, name,
                DeviceSetting.createDefault(), ContentPlayerDetail.createDefault().copy(contentPlayer = player, usbPlayer = UsbPlayer.createDefault(),
                    customAppPlayer = appUrl?.let { CustomAppPlayer.createDefault().copy(url = it) })))
        }
        db.close()
    }

    /** The setup with the stored preset [name], the new PIN 654321, up to the display listed. */
    private fun presetSetup(name: String) {
        click(text(R.string.setting_presets))
        compose.tap(name)
        click(text(R.string.next))
        type("654321", "654321")
        click(text(R.string.rightButtonText))
        click(text(R.string.finish))
        await("Lobby")
    }

    private fun contentPlayerSent() = mdc.settings[MdcCommandType.MDC_COMMAND_CONTENT_PLAYER]?.map { it.toInt() }

    @Test
    fun aWholeSetupFromTheQrCodeSavesAndListsTheDisplay() {
        displayNearby()
        setSkipTerms(true)
        scan(code())
        // Bonded and authorized with the code's PIN, the display's state read (not set up): the network step.
        hotspot()
        // Sent over BLE, the address read back, the MDC session opened to it (terms skipped): the setup data.
        manualSetup(player = text(R.string.usb))
        click(text(R.string.finish))
        await("Lobby")
        assertEquals("Office" to "secret123", ble.ssid to ble.password)
        assertEquals("654321", mdc.pin)
        // The player chosen (USB, 3), not the display's own (Mobile CMS), is set on the display and kept in the row.
        assertEquals(listOf(3), mdc.settings[MdcCommandType.MDC_COMMAND_CONTENT_PLAYER]?.map { it.toInt() })
        val saved = storedDisplays().single()
        assertEquals(listOf("Lobby", "127.0.0.1", mdc.config.serialNumber, InputSource.USB),
            listOf(saved.deviceName, saved.ip, saved.serialNumber, saved.contentPlayer))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the chooser's preset button below the fold of the default screen
    fun aPresetSetupSetsThePresetsContentPlayer() {
        displayNearby()
        setSkipTerms(true)
        storePresets()
        scan(code())
        hotspot()
        presetSetup("Shop")
        // The preset's player (USB, 3), not the display's own, is set on the display and kept in the row.
        assertEquals(listOf(3), contentPlayerSent())
        assertEquals(InputSource.USB, storedDisplays().single().contentPlayer)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aCustomAppPresetSetupSendsTheAppsAddress() {
        displayNearby()
        setSkipTerms(true)
        storePresets(appUrl = "http://127.0.0.1/kiosk")
        scan(code())
        hotspot()
        presetSetup("Kiosk")
        // The custom app player (1), then its address.
        assertEquals(listOf(1), contentPlayerSent())
        assertEquals("http://127.0.0.1/kiosk", mdc.settings[MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_URL]?.let { String(it) })
    }

    @Test
    fun withTheCustomAppPlayerToggleOnTheManualSetupOffersAndSendsCustomApp() {
        displayNearby()
        setSkipTerms(true)
        DataStoreManager(context).setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_ENABLE_CUSTOM_APP_PLAYER.name), true)
        scan(code())
        hotspot()
        manualSetup(player = text(R.string.customApp))
        click(text(R.string.finish))
        await("Lobby")
        assertEquals(listOf(1), contentPlayerSent())
    }

    @Test
    fun aCodeOfAnotherFormIsRefused() {
        displayNearby()
        scan("https://example.invalid/?pin=123456")
        await(text(R.string.invalid_qr_message))
        assertFalse(ble.isAuthorized)
    }

    @Test
    fun aCodeWithoutTheDisplaysNameIsRefused() {
        displayNearby()
        scan(code().substringBefore("?devicename="))
        await(text(R.string.invalid_qr_message))
        assertFalse(ble.isAuthorized)
    }

    @Test
    fun theBleScanListsTheDisplayAndAWrongPinCanBeTypedAgain() {
        displayNearby()
        scan(null)
        click(text(R.string.scan_qr_ble_button))
        click(ble.name)
        // Bonded; the PIN is asked for. A wrong one is refused by the display: the app says so and asks again.
        await(text(R.string.verifyPinButton))
        compose.onNode(hasSetTextAction()).performTextReplacement("111111")
        compose.onNode(hasText(text(R.string.verifyPinButton)) and hasClickAction()).performClick()
        compose.waitUntil(40_000) { ShadowToast.getTextOfLatestToast() == text(R.string.authFailedMessage) }
        assertFalse(ble.isAuthorized)
        verifyPin(ble.pin)
        await(text(R.string.mobile_hotspot))
        assertTrue(ble.isAuthorized)
        // The PIN is kept as the display's PIN, not offered as the Wi-Fi network's name.
        assertFalse(ble.pin in texts())
    }

    @Test
    fun aWrongPinInTheCodeEndsOnTheErrorPageAndExits() {
        displayNearby()
        // With the developer menu unlocked, the error page names the error's tag.
        DataStoreManager(context).setSettingSync(DevModeKeys.INSTANCE.devModeKey, true)
        scan(code(pin = "111111"))
        await(30_000, "error tag") { texts().any { "error: " in it } }
        click(text(R.string.error_oobe_exit))
        await(text(R.string.device_list_title))
        assertFalse(ble.isAuthorized)
    }

    @Test
    fun aDisplaySetUpBeforeAsksForItsPinBeforeTheNetworkStep() {
        displayNearby(setUp = true)
        scan(code())
        verifyPin(ble.pin)
        await(text(R.string.mobile_hotspot))
    }

    /** The phone joins the Wi-Fi [ssid]: the app's Wi-Fi watch (observeWifiSsid) is told so. */
    private fun phoneOnWifi(ssid: String) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).setTransportInfo(ShadowWifiInfo.newInstance().also { info -> shadowOf(info).setSSID(ssid) })
        }
        val watches = { shadowOf(cm).networkCallbacks.filter { it.javaClass.name.contains("observeWifiSsid") } }
        await(30_000, "Wi-Fi watch") { watches().isNotEmpty() }
        watches().forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    }

    /** Up to the display's terms page (online, terms not skipped); the page's [action] answer goes back through the app's link scheme. */
    private fun answerTerms(action: String) {
        displayNearby()
        setSkipTerms(false)
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        scan(code())
        hotspot()
        var page: WebView? = null
        await(90_000, "terms page") {
            scenario!!.onActivity { a -> page = webViews(a.window.decorView).firstOrNull() }
            page?.let { shadowOf(it).lastLoadedUrl }?.startsWith("https://terms.invalid") == true
        }
        // Nothing outside is loaded.
        shadowOf(page!!).webViewClient.shouldOverrideUrlLoading(page, "smartthings://terms?param={\"action\":\"$action\",\"acceptAll\":true}")
    }

    @Test
    fun theTermsShowTheDisplaysPageAndTheAnswerGoesBackToIt() {
        answerTerms("agree")
        await(text(R.string.manual_setup))
        assertTrue(mdc.termsAgreed)
    }

    @Test
    fun declinedTermsGoOnWithoutTellingTheDisplayTheyWereAgreed() {
        answerTerms("cancel")
        click(text(R.string.cancelTermPopupRightButton))
        await(text(R.string.manual_setup))
        assertFalse(mdc.termsAgreed)
    }

    @Test
    fun aDisplayNotReachedAfterTheNetworkStepShowsTheNetworkErrorPageAndBackGoesToTheNetworkStep() {
        displayNearby(mdcUp = false)
        setSkipTerms(true)
        scan(code())
        hotspot()
        await(context.getString(R.string.networkErrorMessage, "Lobby"))
        click(text(R.string.backButtonText))
        await(text(R.string.mobile_hotspot))
    }

    @Test
    fun theWifiOptionSendsTheNetworkThePhoneIsOn() {
        displayNearby()
        setSkipTerms(true)
        scan(code())
        await(text(R.string.mobile_hotspot))
        phoneOnWifi("Office")
        await("Office")
        click(text(R.string.networkSettingWifiTitle))
        type("secret123")
        click(text(R.string.editNetworkButtonLabel))
        await(30_000, "Wi-Fi sent") { ble.ssid.isNotEmpty() }
        assertEquals("Office" to "secret123", ble.ssid to ble.password)
    }

    @Test
    fun withAdvancedSearchOnTheScanAlsoListsTheDebugDevices() {
        displayNearby()
        DataStoreManager(context).setSettingSync(DevModeKeys.INSTANCE.devModeKey, true)
        DataStoreManager(context).setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_ADVANCE_BLE_SEARCH.name), true)
        // A second display advertising the other code (0x04), without a name: only the advanced search keeps it.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val record = ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6, 9, -1, 0x75, 0, 1, 4, 1, 0, 0, 0))
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice("02:45:50:41:50:53"), record, -50, 0))
        scan(null)
        click(text(R.string.scan_qr_ble_button))
        await(text(R.string.ble_debug_device_list_title))
        await("n/a")
        await(ble.name)
        assertTrue(texts().count { it.startsWith("had OOBE before:") } == 2)
    }

    @Test
    fun aStaticAddressIsCheckedThenSentOverBleAndReadBack() {
        displayNearby()
        setSkipTerms(true)
        scan(code())
        click(text(R.string.mobile_hotspot))
        click(IpAddressMode.DHCP.name)
        click(IpAddressMode.Static.name)
        type("Office", "secret123", "300.0.0.1", "127.0.0.2", "127.0.0.3", "255.0.0.0")
        click(text(R.string.editNetworkButtonLabel))
        await(text(R.string.invalid_ip_address))
        assertTrue(ble.ssid.isEmpty())
        compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("127.0.0.1")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        click(text(R.string.editNetworkButtonLabel))
        // Sent over BLE, the address read back (127.0.0.1) and the MDC session opened to it: the setup data.
        await(text(R.string.manual_setup))
        assertEquals(listOf(false, 8, "127.0.0.1", "127.0.0.2", "127.0.0.3"),
            listOf(ble.dhcp, ble.prefixLength, ble.ipAddress, ble.gateway, ble.dns))
    }

    @Test
    fun aDisplayWithoutSerialNumberAsksForOneAndItIsSetOnTheDisplay() {
        displayNearby(serial = "")
        setSkipTerms(true)
        scan(code())
        hotspot()
        manualSetup()
        // The display reports no serial number: the apply asks for one, sets it on the display, then goes on.
        await(text(R.string.serialNumberDescription))
        type("SN0000000000042")
        click(text(R.string.rightButtonLabel))
        await(text(R.string.finish))
        assertTrue(mdc.received.any { (cmd, data) -> cmd == 0x0B && String(data) == "SN0000000000042" })
    }

    private fun webViews(view: View): List<WebView> = (view as? WebView)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList()
}
