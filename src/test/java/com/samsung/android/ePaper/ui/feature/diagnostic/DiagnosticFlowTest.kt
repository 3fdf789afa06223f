package com.samsung.android.ePaper.ui.feature.diagnostic

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import android.net.wifi.WifiManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.options.ContentPlayerDetail
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSpecs
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleAuth
import com.samsung.base.data.datastore.DataStoreManager
import java.net.InetAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig
import standin.upnp.StandInUpnpDevice

/**
 * The diagnostic from a display in the list: the display's address changed, the phone checks its
 * network and looks for it on the LAN (over UPnP, then the sweep of this machine's 127.0.0.x range) and finds it by
 * its serial number over MDC; or, not on the LAN, it is reached over BLE and given the phone's Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen: on the default 320x470 px one the intro page pushes its last button
// ("Check network") below the screen, where a tap does not reach it.
@Config(application = MainApplication::class, qualifiers = "w411dp-h891dp")
class DiagnosticFlowTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private var display = StandInDisplay(StandInDisplayConfig(host = "127.0.0.23", serialNumber = "SN0000000000023"))
    // The diagnostic pairs with DeviceInfo.pin as getDeviceInfo reads it (the device row alone: always the default 000000).
    private val ble = StandInBleDisplay(pin = "000000")

    private var upnp: StandInUpnpDevice? = null

    @After
    fun tearDown() {
        display.stop()
        upnp?.stop()
        System.clearProperty("upnp.ssdp.address")
        System.clearProperty("upnp.ssdp.port")
    }

    private fun waitForText(text: String, timeout: Long = 30_000) =
        compose.waitUntil(timeout) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** A user's tap: a second after the last (the app's click guard drops taps within 300 ms). */
    private fun tap(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.waitForIdle()
        compose.onAllNodes(hasText(text)).onFirst().performClick()
        compose.waitForIdle()
    }

    /** The phone on Wi-Fi at 127.0.0.1 (its gateway too), the diagnostic on, the display "Lobby display" kept at 127.0.0.1. */
    private fun seed() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivityManager.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivityManager).setNetworkCapabilities(network, capabilities)
        val linkProperties = LinkProperties()
        linkProperties.addLinkAddress(LinkAddress("127.0.0.1/8"))
        linkProperties.addRoute(RouteInfo(IpPrefix("0.0.0.0/0"), InetAddress.getByName("127.0.0.1")))
        shadowOf(connectivityManager).setLinkProperties(network, linkProperties)

        val store = DataStoreManager(context)
        DevMenuSettingsRepository(store).setDevMenuEnabled(true)
        store.setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_ENABLE_DIAGNOSTIC.name), true)
        DatabaseModule.provideDatabase(context).apply {
            runBlocking {
                DeviceRepositoryImpl(deviceDao()).addDeviceWithSettingAndContentPlayer(
                    DeviceInfoDetail.createDefault().copy(
                        id = "device_1", deviceName = "Lobby display", ip = "127.0.0.1", serialNumber = "SN0000000000023",
                        macAddress = ble.address, deviceSetting = DeviceSetting.createDefault().copy(deviceId = "device_1", pin = ble.pin),
                        contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "device_1"),
                    )
                )
            }
            close()
        }
    }

    private fun storedIp(): String = DatabaseModule.provideDatabase(context).run {
        try { runBlocking { (DeviceRepositoryImpl(deviceDao()).getDeviceDetail("device_1") as UiState.SuccessState).data!!.ip } } finally { close() }
    }

    /** From the device list, the display card's first button (its info button) opens the diagnostic. */
    private fun openDiagnostic(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also {
        waitForText("Lobby display")
        val card = hasClickAction() and hasAnyDescendant(hasText("Lobby display"))
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(card), useUnmergedTree = true).onFirst().performClick()
        waitForText("Check network")
    }

    /** Check network, then the search: the display is reached at its address, which its row keeps. */
    private fun searchFindsTheDisplayAtItsNewAddress() {
        openDiagnostic()
        tap("Check network")
        waitForText("Next")
        tap("Next")
        waitForText("Connect to device success", timeout = 120_000)
        assertEquals(display.config.host, storedIp())
    }

    @Test
    fun checkNetworkThenSearchFindsTheDisplayAtItsNewAddress() {
        // No UPnP answer (its search times out): the address sweep finds the display.
        seed()
        display.start()
        searchFindsTheDisplayAtItsNewAddress()
    }

    @Test
    fun theUpnpSearchFindsTheDisplayBySerialNumberFirst() {
        // Outside the sweep's 127.0.0.x: only the UPnP answer leads to it.
        display = StandInDisplay(StandInDisplayConfig(host = "127.0.1.23", serialNumber = "SN0000000000023"))
        seed()
        display.start()
        upnp = StandInUpnpDevice(serialNumber = "SN0000000000023", host = "127.0.1.23").start().also {
            System.setProperty("upnp.ssdp.address", it.host)
            System.setProperty("upnp.ssdp.port", it.ssdpPort.toString())
        }
        searchFindsTheDisplayAtItsNewAddress()
        assertEquals(listOf("urn:schemas-upnp-org:device:MediaRenderer:1"), upnp!!.searches)
    }

    @Test
    fun displayNotOnTheLan_connectsOverBleAndPushesThePhonesWifiThenTryAgain() {
        seed()
        shadowOf(context).grantPermissions(*BleAuth.permissions())
        shadowOf(context.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        ble.install(context)
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(
            ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Office") })
        val scenario = openDiagnostic()
        // The system's "turn Bluetooth on" prompt, answered: it is on.
        val answerBluetoothPrompt = {
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                if (request?.intent?.action == BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
            }
        }
        compose.waitForIdle()
        compose.tap("Connect BLE")
        compose.waitUntil(60_000) { answerBluetoothPrompt(); compose.onAllNodes(hasText("BLE connect success")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        compose.tap("Next")
        compose.awaitText("Office")
        compose.waitForIdle()
        compose.tap("Next")
        // The page's password rule: 1 to 7 characters are refused, nothing is sent.
        compose.awaitText("Enter the Wi-Fi password")
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextInput("abc1234")
        compose.tap("Connect")
        assertEquals("Password must be at least 8 characters", ShadowToast.getTextOfLatestToast())
        assertEquals("", ble.ssid)
        compose.onNode(hasSetTextAction()).performTextReplacement("secret123")
        compose.tap("Connect")
        // Sent over BLE; the address the display reports (127.0.0.1) answers no MDC: the result page offers try again.
        compose.awaitText("Your device connected to internet with IP: 127.0.0.1", substring = true)
        assertEquals("Office" to "secret123", ble.ssid to ble.password)
        compose.waitForIdle()
        compose.tap("Try again")
        compose.awaitText("Office")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Result")).fetchSemanticsNodes().isEmpty() }
    }
}
