package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import command.MdcCommandType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import standin.ble.StandInBleDisplay

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class NetworkTest : SettingsScreenTest() {
    /** The display's BLE side, with the display's PIN as the app stores it. */
    private val ble = StandInBleDisplay(pin = "000000")
    private val context: Application = ApplicationProvider.getApplicationContext()

    /** The phone: location and Bluetooth on and allowed, the display's BLE side nearby. */
    @Before
    fun phoneAndDisplayBle() {
        shadowOf(context).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
        )
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        ble.install(context)
    }

    /** The phone joins the Wi-Fi [ssid]: the page's Wi-Fi watch (observeWifiSsid) is told so. */
    private fun phoneOnWifi(ssid: String) {
        lateinit var cm: ConnectivityManager
        scenario.onActivity { cm = it.getSystemService(ConnectivityManager::class.java)!! }
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).setTransportInfo(ShadowWifiInfo.newInstance().also { info -> shadowOf(info).setSSID(ssid) })
        }
        val watches = { shadowOf(cm).networkCallbacks.filter { it.javaClass.name.contains("observeWifiSsid") } }
        compose.waitUntil(30_000) { watches().isNotEmpty() }
        watches().forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    }

    /**
     * Detail -> Device settings -> Network setting: the status shows the phone's Wi-Fi; "Network settings"
     * asks the display (MDC) to turn its BLE on, then connects and pairs: the connection types come enabled.
     */
    private fun openNetworkSettings() {
        openDetail(seed = { copy(macAddress = ble.address) })
        compose.tap("Second tab")
        compose.tap("Device settings")
        tap("Network setting") // below the page's fold: scrolled to first
        waitForRoute("ChangeNetworkRoute")
        phoneOnWifi("Office")
        compose.awaitText("Office")
        compose.tap("Network settings")
        compose.waitUntil(30_000) { ble.isAuthorized && compose.onAllNodes(hasText("Wired") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(display.received.any { it.first == MdcCommandType.MDC_COMMAND_TURN_ON_BLE.commandId })
    }

    /** The status, then a wired static address: an invalid one is refused, a valid one sent over BLE and held by the display. */
    @Test
    fun aStaticWiredAddressIsCheckedThenSentOverBle() {
        openNetworkSettings()
        compose.tap("Wired")
        compose.tap("IP setting")
        compose.tap("Static")
        val fields = compose.onAllNodes(hasSetTextAction())
        listOf("300.0.0.1", "127.0.0.2", "127.0.0.3", "255.0.0.0").forEachIndexed { i, text -> fields[i].performTextInput(text) }
        compose.tap("Save")
        compose.awaitText("Validation error")
        assertTrue(ble.receivedRequests.none { it[0] == NETWORK_ADDRESS })

        fields[0].performTextReplacement("127.0.0.1")
        compose.tap("Save")
        compose.awaitText("Success dialog")
        assertEquals(listOf(false, 8, "127.0.0.1", "127.0.0.2", "127.0.0.3", ""),
            listOf(ble.dhcp, ble.prefixLength, ble.ipAddress, ble.gateway, ble.dns, ble.ssid))
    }

    /** Wi-Fi with DHCP sends the phone's network and the typed password, then the DHCP address setting. */
    @Test
    fun wifiWithDhcpSendsThePhonesNetworkOverBle() {
        ble.dhcp = false
        openNetworkSettings()
        compose.tap("Wi-Fi")
        compose.onNode(hasSetTextAction()).performTextInput("secret123")
        compose.tap("Save")
        compose.awaitText("Success dialog")
        assertEquals(listOf("Office", "secret123", true), listOf(ble.ssid, ble.password, ble.dhcp))
    }

    private companion object {
        const val NETWORK_ADDRESS: Byte = 0x12
    }
}
