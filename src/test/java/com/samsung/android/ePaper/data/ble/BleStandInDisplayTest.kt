/*
 * Drives BleRepositoryImpl against a StandInBleDisplay under Robolectric, once per data-source
 * path. The path depends on the developer settings: with the dev menu off it is the
 * BleDataSourceImpl path, and with the new-BLE toggle on it is the BLEBlessedDataSourceImp path.
 * Each test scans, connects and authorizes with the PIN, then sends commands. The commands run on
 * IO while the main looper is pumped, because the Bluetooth callbacks are posted to the main
 * thread.
 */
package com.samsung.android.ePaper.data.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.data.repository.ble.BleRepositoryImpl
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSpecs
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import com.samsung.base.data.datastore.DataStoreManager
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ResultError
import result.UiState
import standin.ble.StandInBleDisplay

/** Scan, bond, PIN authorization and network set-up against the stand-in display. */
@RunWith(RobolectricTestRunner::class)
class BleStandInDisplayTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The PIN that pairDevice must match.
     */
    private val display = StandInBleDisplay(pin = "246810")

    @Before
    fun bluetoothOnAndDisplayNearby() {
        // Grants the Bluetooth permissions in the shadow before each test, so no test runs without
        // them.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        display.install(context)
    }

    /** Runs [block] off the main thread while the main looper keeps running its posted work. */
    private fun <T> withMainLooper(block: suspend CoroutineScope.() -> T): T {
        // The block runs on IO, because the test thread has to keep the main looper moving.
        val result = CoroutineScope(Dispatchers.IO).async(block = block)
        while (!result.isCompleted) {
            // Each round runs the main-looper work due in the next 10 ms. Without this the posted
            // callbacks would never run, and the block would wait forever.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        // The block has already finished; await returns its value or rethrows its exception.
        return runBlocking { result.await() }
    }

    /**
     * The cast throws on an ErrorState, which fails the test at that point.
     */
    private fun <T> UiState<T>.data(): T = (this as UiState.SuccessState<T>).data

    @Test
    fun theRepositorySetsUpWifiAndAStaticAddressAfterThePin() {
        val settings = DevMenuSettingsRepository(DataStoreManager(context))
        // With the dev menu off, isNewBleEnabled is false, as the next assert checks.
        settings.setDevMenuEnabled(false)
        val ble = BleRepositoryImpl(BleDataSourceImpl(context), BLEBlessedDataSourceImp(context), settings)
        assertEquals(false, settings.isNewBleEnabled())

        withMainLooper {
            val scanned = ble.startScan(fromAdvancedSearch = false).first()
            assertEquals(EPDBluetoothDevice(display.name, display.address, isOOBEBefore = true), scanned)
            // Unpairing returns the same device the scan found.
            assertEquals(scanned, ble.unpairDevice(display.address))

            assertEquals(ConnectionState.CONNECTED, ble.connectBluetooth(display.address))
            assertTrue(ble.isConnected())
            assertEquals(display.address, ble.getDevice(display.address)?.address)

            // Before the PIN the display refuses commands.
            val refused = ble.sendDataBLE(WifiCommand.Get)
            // Commands sent before the PIN fail with error 1003.
            assertEquals(UiState.ErrorState(ResultError.BluetoothError(1003)), refused)

            // The wrong PIN gives AUTH_FAILED, and the test then tries the right one.
            assertEquals(AuthorizationResult.AUTH_FAILED, ble.pairDevice("135790"))
            assertEquals(AuthorizationResult.SUCCESS, ble.pairDevice("246810"))
            assertTrue(display.isAuthorized)

            assertTrue(ble.sendDataBLE(WifiCommand.Set("home", "password")) is UiState.SuccessState)
            val address = ble.sendDataBLE(
                NetworkAddressCommand.NetworkAddressSetCommand(false, "255.0.0.0", "127.0.0.1", "127.0.0.1", "127.0.0.1")
            ).data() as NetWorkAddressResponse
            assertEquals(NetWorkAddressResponse(false, true, 8, "127.0.0.1", "127.0.0.1", "127.0.0.1"), address)

            assertEquals("home", ble.sendDataBLE(WifiCommand.Get).data())
            assertEquals(address, ble.sendDataBLE(NetworkAddressCommand.NetworkAddressGetCommand).data())
            val status = ble.sendDataBLE(DeviceStatusCommand.DeviceStatusGetCommand).data() as DeviceStatusResponse
            assertTrue(status.wifiActivation)
            assertEquals(false, status.oobeStatus)
            ble.disconnect()
            assertEquals(false, ble.isConnected())
        }
        // Read after withMainLooper returns, so the display's state reflects every write made
        // above.
        assertEquals("home", display.ssid)
        assertEquals("password", display.password)
        assertEquals(false, display.dhcp)
    }

    @Test
    fun withNewBleOnTheRepositoryGoesThroughBlessed() {
        val store = DataStoreManager(context)
        val settings = DevMenuSettingsRepository(store)
        settings.setDevMenuEnabled(true)
        // The new-BLE toggle takes effect only together with the dev menu, so both are set.
        store.setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_ENABLE_NEW_BLE.name), true)
        assertTrue(settings.isNewBleEnabled())
        val ble = BleRepositoryImpl(BleDataSourceImpl(context), BLEBlessedDataSourceImp(context), settings)

        withMainLooper {
            val scanned = ble.startScan(fromAdvancedSearch = false).first()
            assertEquals(EPDBluetoothDevice(display.name, display.address, isOOBEBefore = true), scanned)

            assertEquals(ConnectionState.CONNECTED, ble.connectBluetooth(display.address))
            assertTrue(ble.isConnected())
            // Services found and bond made each send the start of authorization; the PIN comes after.
            delay(1000)
            assertEquals(AuthorizationResult.AUTH_FAILED, ble.pairDevice("000000"))
            assertEquals(AuthorizationResult.SUCCESS, ble.pairDevice("246810"))
            // A second pairDevice with the right PIN gives ALREADY_AUTHORIZED.
            assertEquals(AuthorizationResult.ALREADY_AUTHORIZED, ble.pairDevice("246810"))
            val address = ble.sendDataBLE(NetworkAddressCommand.NetworkAddressGetCommand).data() as NetWorkAddressResponse
            assertEquals("127.0.0.1", address.ipAddress)
            assertTrue(address.ipMode)
        }
    }
}
