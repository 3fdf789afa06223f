/*
 * Runs MDCManagerImpl against a StandInDisplay on loopback, with a dynamic Proxy standing in for
 * DeviceRepository that records each status update into statuses. Each test starts the display
 * first and then calls startManager, which writes the secure-MDC toggle before building the
 * manager. Tests drive processResponse, requestStatus, sendMessages and sendRequest with a
 * ConnectionInfo from info, and check both the returned value and the last recorded status.
 * tearDown disconnects the manager before stopping the display.
 */
package com.samsung.android.ePaper.data.mdc

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.device.ConnectionInfo
import app.device.DeviceStatus
import com.samsung.android.ePaper.data.network.mdc.MDCSocketClientImpl
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticManager
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSpecs
import com.samsung.base.data.datastore.DataStoreManager
import com.samsung.base.utils.NetworkMonitor
import command.MdcCommandType
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DeviceRepository
import result.UiState
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/** MDCManagerImpl against the stand-in display: open a device's channel, change a setting, read it back. */
@RunWith(RobolectricTestRunner::class)
class MdcManagerTest {
    /**
     * Nullable so tearDown can skip anything a failing test never created.
     */
    private var display: StandInDisplay? = null
    private var manager: MDCManagerImpl? = null

    /** Status updates the manager reported, in order. */
    private val statuses = CopyOnWriteArrayList<Pair<String, DeviceStatus>>()

    /** The repository's members the manager calls; the status updates are recorded. */
    private val repository = Proxy.newProxyInstance(
        DeviceRepository::class.java.classLoader, arrayOf(DeviceRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "updateDeviceStatus" -> {
                // args[0] is the device id and args[1] the status; the pair is appended in call
                // order, and the call answers SuccessState(true).
                statuses += (args[0] as String) to (args[1] as DeviceStatus)
                UiState.SuccessState(true)
            }
            "getDeviceIpFlow", "getDeviceList" -> emptyFlow<Any>()
            "updateNewIpDevice" -> UiState.SuccessState(true)
            "toString" -> "DeviceRepository(test)"
            else -> null
        }
    } as DeviceRepository

    /**
     * Writes the secure toggle, then builds the manager on the proxy repository and
     * Dispatchers.IO, keeping it in manager for tearDown.
     */
    private fun startManager(secure: Boolean): MDCManagerImpl {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = DataStoreManager(context)
        // setSettingSync completes before the constructor runs, so the toggle for this test is
        // already in the store when the manager exists.
        store.setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_SECURE_MDC.name), secure)
        return MDCManagerImpl(
            repository,
            DevMenuSettingsRepository(store),
            DiagnosticManager(context, NetworkMonitor(context)),
            Dispatchers.IO,
        ).also { manager = it }
    }

    /**
     * By default this describes display-1 at loopback, reported PowerOff, with the serial of a
     * default StandInDisplayConfig, so it matches a display built with default config.
     */
    private fun info(pin: String = "000000", autoDateTime: Boolean = false) = ConnectionInfo(
        deviceId = "display-1",
        deviceName = "Stand-in",
        ip = "127.0.0.1",
        pin = pin,
        isAutoDateTime = autoDateTime,
        serialNumber = StandInDisplayConfig().serialNumber,
        deviceStatus = DeviceStatus.PowerOff,
    )

    @After
    fun tearDown() {
        // Called with ?. because a test that failed early leaves these null.
        manager?.disconnect()
        display?.stop()
    }

    @Test
    fun setThroughTheManagerChangesTheDisplayAndReadsBack() = runBlocking {
        val standIn = StandInDisplay(StandInDisplayConfig(wolPort = 0)).start().also { display = it }
        val manager = startManager(secure = false)
        val device = info(autoDateTime = true)

        // processResponse opens the device and answers its status; PowerOn means the channel came
        // up, and the same status reaches the repository.
        assertEquals(DeviceStatus.PowerOn, manager.processResponse(device))
        assertEquals("display-1" to DeviceStatus.PowerOn, statuses.last())
        // automatic date and time: the clock was set after the open
        assertTrue(standIn.received.any { it.first == MdcCommandType.MDC_COMMAND_DATE_TIME.commandId })

        // sendRequest answers the parsed value, so Set(30) comes back as SuccessState(30).
        val set = manager.sendRequest(device, BrightnessCommand.Set(30))
        assertEquals(UiState.SuccessState(30), set)
        // 30 fits in one byte unchanged.
        assertArrayEquals(byteArrayOf(30), standIn.settings[MdcCommandType.MDC_COMMAND_BRIGHTNESS])
        assertEquals(UiState.SuccessState(30), manager.sendRequest(device, BrightnessCommand.Get))
        assertEquals(UiState.SuccessState(standIn.config.serialNumber), manager.sendRequest(device, SerialNumberCommand.Get))
        // connect looks up the channel by device id, and openChannel on it answers the display's
        // serial number.
        assertEquals(standIn.config.serialNumber, manager.openChannel(manager.connect("display-1")!!))
    }

    @Test
    fun secureModeOpensWithTheDevicePinOnly() = runBlocking {
        // The display runs secure with PIN 246810, and the manager is put in secure mode to match.
        val standIn = StandInDisplay(StandInDisplayConfig(secure = true, pin = "246810", wolPort = 0)).start().also { display = it }
        val manager = startManager(secure = true)

        // A wrong PIN: processResponse answers PowerOff, and that status is also reported to the
        // repository.
        assertEquals(DeviceStatus.PowerOff, manager.processResponse(info(pin = "111111")))
        assertEquals("display-1" to DeviceStatus.PowerOff, statuses.last())

        val device = info(pin = "246810")
        // The right PIN brings the same device id up.
        assertEquals(DeviceStatus.PowerOn, manager.requestStatus(device))
        manager.sendRequest(device, UsbLockCommand.Set(true))
        assertArrayEquals(byteArrayOf(0, 1), standIn.settings[MdcCommandType.MDC_COMMAND_USB_LOCK])
        assertEquals(UiState.SuccessState(true), manager.sendRequest(device, UsbLockCommand.Get))
    }

    @Test
    fun closingAConnectedChannelMarksTheDevicePoweredOff() = runBlocking {
        StandInDisplay(StandInDisplayConfig(wolPort = 0)).start().also { display = it }
        val manager = startManager(secure = false)
        // sendMessages is a flow of per-device results; toList waits for it to finish, and single
        // expects one result for the one device.
        assertEquals(DeviceStatus.PowerOn, manager.sendMessages(listOf(info()), skipPowerOnDevice = false).toList().single().deviceStatus)
        // the manager's connection-state listener is collecting
        val channel = manager.connect("display-1") as MDCSocketClientImpl
        // Polls every 50 ms, for at most 10 s, until the channel's stateChannel has a subscriber.
        withTimeout(10_000) { while (channel.stateChannel.subscriptionCount.value == 0) delay(50) }

        // Removing the device closes its connected channel, which the listener is expected to
        // report as PowerOff.
        manager.removeDevice("display-1")
        // withTimeout fails the test unless the PowerOff pair becomes the last update within 10 s.
        withTimeout(10_000) { while (statuses.last() != "display-1" to DeviceStatus.PowerOff) delay(50) }
    }

    @Test
    fun connectingAllDevicesReportsEachStatus() = runBlocking {
        StandInDisplay(StandInDisplayConfig(wolPort = 0)).start().also { display = it }
        val manager = startManager(secure = false)
        // An empty ip gives a device that cannot be reached.
        val absent = info().copy(deviceId = "display-2", ip = "")

        // associate keys the results by deviceId, so the order in which devices finish does not
        // matter.
        val results = manager.sendMessages(listOf(info(), absent), skipPowerOnDevice = false).toList()
        assertEquals(
            mapOf("display-1" to DeviceStatus.PowerOn, "display-2" to DeviceStatus.PowerOff),
            results.associate { it.deviceId to it.deviceStatus },
        )
        // a device without a channel is refused
        val unknown = manager.sendRequest(info().copy(deviceId = "display-3"), BrightnessCommand.Get)
        // Only the ErrorState type is checked, not the error it holds.
        assertTrue(unknown is UiState.ErrorState)
    }
}
