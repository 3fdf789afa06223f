package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import app.device.BackgroundColor
import app.device.InputSource
import app.device.Orientation
import app.network.TermConditionAction
import com.pelbeVan.socket.mdc.MDCCommand
import com.samsung.android.ePaper.data.mdc.BgColorCommand
import com.samsung.android.ePaper.data.mdc.BrightnessCommand
import com.samsung.android.ePaper.data.mdc.ButtonLockCommand
import com.samsung.android.ePaper.data.mdc.ColorCommand
import com.samsung.android.ePaper.data.mdc.ContentPlayerCommand
import com.samsung.android.ePaper.data.mdc.ContrastCommand
import com.samsung.android.ePaper.data.mdc.DailyRefreshCommand
import com.samsung.android.ePaper.data.mdc.DeviceNameCommand
import com.samsung.android.ePaper.data.mdc.DstCommand
import com.samsung.android.ePaper.data.mdc.GammaCommand
import com.samsung.android.ePaper.data.mdc.MdcDateTimeCommand
import com.samsung.android.ePaper.data.mdc.NetworkStandbyCommand
import com.samsung.android.ePaper.data.mdc.OrientationCommand
import com.samsung.android.ePaper.data.mdc.PictureModeCommand
import com.samsung.android.ePaper.data.mdc.PinCommand
import com.samsung.android.ePaper.data.mdc.SerialNumberCommand
import com.samsung.android.ePaper.data.mdc.SetBatteryWarning
import com.samsung.android.ePaper.data.mdc.SetUrlCommand
import com.samsung.android.ePaper.data.mdc.SleepTimeCommand
import com.samsung.android.ePaper.data.mdc.TermConditionCommand
import com.samsung.android.ePaper.data.mdc.UsbLockCommand
import com.samsung.android.ePaper.data.mdc.WifiAddressCommand
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model.TermConditionResponse
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import logging.AppLogger
import net.renvanix.ConnectionState
import net.renvanix.DeviceChannel
import result.UiState
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.coroutines.cancellation.CancellationException

/**
 * The setup flow's MDC session to the new display (written from OOBEViewModel, its only user): the
 * reads push what the display reports into the OOBE state through [onUpdate] (the content player
 * not in the manual setup, where the user chooses it); the writes send one
 * setting each. [setupType] is the setup data type the value was chosen under; it is logged with
 * the send. With no client nothing is sent and the reads return null.
 */
class MDCDeviceSetting(
    private val client: DeviceChannel?,
    private val onUpdate: ((OobeState) -> OobeState) -> Unit,
) {

    val isMDCConnected: Boolean
        get() = client?.getConfig() == ConnectionState.CONNECTED

    /** Ends the session to the display with this BLE address. */
    fun disconnectMdc(macAddress: String) {
        AppLogger.log("disconnectMdc $macAddress")
        client?.close()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> send(command: MDCCommand<T>, timeout: Int = 10000): T? {
        val channel = client ?: return null
        return try {
            AppLogger.log("MDCDeviceSetting send: $command")
            when (val result = channel.sendData(command, timeout) as UiState<T>) {
                is UiState.SuccessState -> result.data
                else -> {
                    AppLogger.log("MDCDeviceSetting send $command fail: $result")
                    null
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            AppLogger.log("MDCDeviceSetting send $command ex: ${ex.message}")
            null
        }
    }

    /** Renames the display; true once it answered. */
    suspend fun sendDeviceName(deviceName: String): Boolean =
        send(DeviceNameCommand.SetDeviceNameCommand(deviceName)) != null

    /**
     * Ends the display's setup with the content player chosen in it, then for a custom app its
     * address [appUrl] when there is one; true once the display answered each.
     */
    suspend fun sendOOBEStatus(contentPlayer: InputSource, setupType: SetupType?, appUrl: String?): Boolean {
        AppLogger.log("sendOOBEStatus $contentPlayer setupType: $setupType appUrl: $appUrl")
        val isPlayerSet = send(ContentPlayerCommand.SetContentPlayer(contentPlayer)) != null
        if (!isPlayerSet || contentPlayer != InputSource.CustomApp || appUrl.isNullOrEmpty()) return isPlayerSet
        return send(SetUrlCommand(appUrl)) != null
    }

    /** Switches the display's player to VXT; true once it answered. */
    suspend fun initVXTServer(): Boolean =
        send(ContentPlayerCommand.SetContentPlayer(InputSource.VXT)) != null

    /** Reads who the display is (serial number, Wi-Fi MAC) into the state. */
    suspend fun scanDevices() {
        getSerialNumber()?.let { serial -> onUpdate { it.copy(serialNumber = serial) } }
        getWifiMacAddress()
    }

    /** Writes the serial number the user typed into a display that has none; true once it answered. */
    suspend fun addSerialNumber(serialNumber: String): Boolean =
        (send(SerialNumberCommand.Set(serialNumber)) != null).also { isAdded ->
            if (isAdded) onUpdate { it.copy(serialNumber = serialNumber) }
        }

    suspend fun getSerialNumber(): String? = send(SerialNumberCommand.Get, 5000)

    /**
     * The terms and conditions address the display builds; isDevServer is logged only, the display
     * answers for the server it is set to.
     */
    suspend fun getTermAndConditionUrl(isDevServer: Boolean, timeout: Int): String {
        AppLogger.log("getTermAndConditionUrl isDevServer: $isDevServer")
        return send(TermConditionCommand.Get, timeout).orEmpty().also { url ->
            onUpdate { it.copy(termAndConditionUrl = url) }
        }
    }

    suspend fun getWifiMacAddress(): String? =
        send(WifiAddressCommand.GetWifiAddress)?.also { mac ->
            onUpdate { it.copy(wifiMacAddress = mac) }
        }

    suspend fun getOrientation(): Orientation? =
        send(OrientationCommand.OrientationGetCommand)?.also { value ->
            onUpdate { it.copy(orientation = value) }
        }

    suspend fun getDeviceTime(): LocalDateTime? =
        send(MdcDateTimeCommand.DateTimeGet)?.let { millis ->
            LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
        }?.also { value ->
            onUpdate { it.copy(deviceDateTime = value) }
        }

    /** In the manual and preset setups the player is the one the user chose on its page or the preset's (sent with the OOBE status): the read keeps it. */
    suspend fun getContentPlayer() =
        send(ContentPlayerCommand.GetContentPlayer)?.also { value ->
            onUpdate { if (it.setupDataType == SetupType.MANUAL_SETUP || it.setupDataType == SetupType.PRESET) it else it.copy(contentPlayer = value) }
        }

    suspend fun getDailyRefresh(): Pair<Int, Int>? =
        send(DailyRefreshCommand.GetDailyRefreshCommand)?.also { value ->
            onUpdate { it.copy(dailyFreshTime = value) }
        }

    suspend fun getNetworkStandby(): Boolean? =
        send(NetworkStandbyCommand.NetworkStandbyGetCommand)?.also { value ->
            onUpdate { it.copy(isNetworkStandby = value) }
        }

    suspend fun getSleepTime(): SleepTime? =
        send(SleepTimeCommand.Get)?.also { value ->
            onUpdate { it.copy(sleepTime = value) }
        }

    suspend fun getPin(): String? =
        send(PinCommand.PinGetCommand)?.also { value ->
            onUpdate { it.copy(pinCode = value) }
        }

    suspend fun setDeviceOrientation(orientation: Orientation, setupType: SetupType?) {
        AppLogger.log("setDeviceOrientation $orientation setupType: $setupType")
        send(OrientationCommand.OrientationSetCommand(orientation))
    }

    suspend fun setAutoDateTime(localDateTime: LocalDateTime, setupType: SetupType?) {
        AppLogger.log("setAutoDateTime $localDateTime setupType: $setupType")
        send(MdcDateTimeCommand.DateTimeSet(localDateTime))
    }

    suspend fun setScreenRefreshTime(isRefreshNow: Boolean, time: Pair<Int, Int>, setupType: SetupType?) {
        AppLogger.log("setScreenRefreshTime $time now: $isRefreshNow setupType: $setupType")
        send(DailyRefreshCommand.SetDailyRefreshCommand(isRefreshNow, time))
    }

    suspend fun setBackgroundColor(backgroundColor: BackgroundColor) {
        send(BgColorCommand.Set(backgroundColor))
    }

    suspend fun setPictureMode(pictureMode: PictureMode) {
        send(PictureModeCommand.PictureModeSetCommand(pictureMode))
    }

    suspend fun setBrightness(brightness: Int) {
        send(BrightnessCommand.SetBrightness(brightness))
    }

    suspend fun setContrast(contrast: Int) {
        send(ContrastCommand.SetContrast(contrast))
    }

    suspend fun setGamma(gamma: Int) {
        send(GammaCommand.Set(gamma))
    }

    suspend fun setColor(color: Int) {
        send(ColorCommand.SetColor(color))
    }

    suspend fun setDstSettings(dstSettings: DeviceDSTSettings) {
        send(DstCommand.SetDstCommand(dstSettings))
    }

    suspend fun setBatteryWarning(isActivate: Boolean) {
        send(SetBatteryWarning(isActivate))
    }

    suspend fun setAutoSleepTime(sleepTime: SleepTime, setupType: SetupType?) {
        AppLogger.log("setAutoSleepTime $sleepTime setupType: $setupType")
        send(SleepTimeCommand.Set(sleepTime))
    }

    suspend fun setNetworkStandby(isActivate: Boolean, setupType: SetupType?) {
        AppLogger.log("setNetworkStandby $isActivate setupType: $setupType")
        send(NetworkStandbyCommand.NetworkStandbySetCommand(isActivate))
    }

    suspend fun setButtonLock(isLock: Boolean) {
        send(ButtonLockCommand.SetButtonLock(isLock))
    }

    suspend fun setUsbLock(isLock: Boolean) {
        send(UsbLockCommand.SetUsbLock(isLock))
    }

    // The manual setup pages' sends (GuideEvent.Set*), under the names the view model's intents use.

    suspend fun setPin(pin: String) {
        send(PinCommand.PinSetCommand(pin))
    }

    suspend fun setDeviceTime(localDateTime: LocalDateTime, setupType: SetupType?) =
        setAutoDateTime(localDateTime, setupType)

    suspend fun setOrientation(orientation: Orientation, setupType: SetupType?) =
        setDeviceOrientation(orientation, setupType)

    suspend fun setDailyRefresh(isRefreshNow: Boolean, time: Pair<Int, Int>, setupType: SetupType?) =
        setScreenRefreshTime(isRefreshNow, time, setupType)

    /** Reads the display's sleep time into the state before a new one is set. */
    suspend fun checkSleepTime(): SleepTime? = getSleepTime()

    suspend fun setSleepTime(sleepTime: SleepTime, setupType: SetupType?) =
        setAutoSleepTime(sleepTime, setupType)

    /**
     * Tells the display the user agreed to its terms and conditions; true once it acknowledged. A
     * decline (the page's cancel answer) sends no agreement and goes on, as skipped terms do.
     */
    suspend fun updateTermCondition(response: TermConditionResponse): Boolean {
        AppLogger.log("updateTermCondition action: ${response.action} acceptAll: ${response.acceptAll}")
        if (response.action == TermConditionAction.cancelAction) return true
        return send(TermConditionCommand.Set) != null
    }
}
