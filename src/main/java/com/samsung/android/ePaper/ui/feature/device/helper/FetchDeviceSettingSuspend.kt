/*
 * Reads a device's current settings through a fixed sequence of MDC queries and stores the
 * collected result in the device repository. A single Ref holding the DeviceInfoDetail is handed
 * to every success handler, so each response can fold its value into that shared record. Between
 * queries the record read so far is passed to saveDataWhileActive. After the last query the final
 * record is written with deviceRepository.updateDeviceInfoDetail.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import app.device.InputSource
import app.device.BackgroundColor
import app.device.Orientation
import app.device.PowerSource
import app.mapper.toDeviceInfoUpdate
import com.samsung.android.ePaper.data.mdc.BrightnessCommand
import com.samsung.android.ePaper.data.mdc.BgColorCommand
import com.samsung.android.ePaper.data.mdc.ButtonLockCommand
import com.samsung.android.ePaper.data.mdc.ColorCommand
import com.samsung.android.ePaper.data.mdc.ContentPlayerCommand
import com.samsung.android.ePaper.data.mdc.ContrastCommand
import com.samsung.android.ePaper.data.mdc.DailyRefreshCommand
import com.samsung.android.ePaper.data.mdc.DeviceNameCommand
import com.samsung.android.ePaper.data.mdc.GammaCommand
import com.samsung.android.ePaper.data.mdc.GetBatteryLevel
import com.samsung.android.ePaper.data.mdc.GetBatteryWarning
import com.samsung.android.ePaper.data.mdc.NetworkStandbyCommand
import com.samsung.android.ePaper.data.mdc.OrientationCommand
import com.samsung.android.ePaper.data.mdc.PictureModeCommand
import com.samsung.android.ePaper.data.mdc.PinCommand
import com.samsung.android.ePaper.data.mdc.SleepTimeCommand
import com.samsung.android.ePaper.data.mdc.UsbLockCommand
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.domain.repository.device.model.isMockDevice
import kotlin.jvm.internal.Ref

internal suspend fun FetchDeviceSettingHelperImpl.fetchDeviceSettingSuspend(deviceInfo: DeviceInfoDetail) {
    // Mock devices are skipped entirely, so nothing is queried, saved or written to the repository
    // for them.
    if (isMockDevice(deviceInfo.id)) {
        return
    }

    // Shared with the command callbacks, which update the device info as responses arrive
    val ref = Ref.ObjectRef<DeviceInfoDetail>()
    // Seeding with the caller's record means any setting whose query fails or whose handler does
    // nothing keeps its incoming value in the saved result.
    ref.element = deviceInfo

    // The connection details are derived once from the incoming record and reused for every query.
    // Changes that handlers make to ref.element, such as a new name, do not alter where later
    // commands are sent.
    val conn = deviceInfo.toDeviceInfoUpdate()

    // The serial number step runs before any command is sent, and its result replaces the shared
    // record.
    ref.element = initSerialNumberInfo(ref.element)

    // Like most queries here, a failure goes to an empty handler, so the query is skipped without
    // stopping the sequence.
    sendMDCCommand(
        conn,
        DeviceNameCommand.GetDeviceNameCommand,
        { DeviceNameUpdate(ref)(it as String) },
        { }
    )
    // After each command: when the caller's scope is cancelled, what was read so far is saved and
    // the fetch stops; each call reads ref.element again rather than a copy taken earlier.
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = PinCommand.PinGetCommand,
        onSuccess = { DevicePinUpdate(it as String, ref, this) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = GetBatteryLevel,
        onSuccess = { DeviceSettingValueUpdate(it as Pair<Number, PowerSource>, ref) },
        onError = { DeviceSettingUsbUpdate(it, ref) }
    )
    saveDataWhileActive(ref.element)
    // The thumbnail request sits between the battery queries and uses the same connection, with
    // the partial record offered for saving both before and after it.
    requestThumbnail(conn)
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = GetBatteryWarning,
        onSuccess = { DeviceSettingFlagUpdate(it as Boolean, ref, this) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = ContentPlayerCommand.GetContentPlayer,
        onSuccess = { DeviceSettingTypeSwitch(it as InputSource, ref, this, conn) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = OrientationCommand.OrientationGetCommand,
        onSuccess = { OrientationUpdate(this, ref)(it as Orientation) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = DailyRefreshCommand.GetDailyRefreshCommand,
        onSuccess = { DailyRefreshUpdate(this, ref)(it as Pair<Int, Int>) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = BgColorCommand.Get,
        onSuccess = { BackgroundColorUpdate(this, ref)(it as BackgroundColor) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = PictureModeCommand.PictureModeGetCommand,
        onSuccess = { PictureModeUpdate(this, ref)(it as PictureMode) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = BrightnessCommand.GetBrightness,
        onSuccess = { BrightnessUpdate(this, ref)(it as Int) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = GammaCommand.GetGamma,
        onSuccess = { GammaUpdate(this, ref)(it as Int) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    // Each handler from here down is built with the helper and the Ref, then applied to the
    // response cast to the type its query returns.
    sendMDCCommand(
        connectionInfo = conn,
        command = ColorCommand.GetColor,
        onSuccess = { ColorUpdate(this, ref).invokeWithValue(it as Int) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = ContrastCommand.GetContrast,
        onSuccess = { ContrastUpdate(this, ref).invokeWithValue(it as Int) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = SleepTimeCommand.Get,
        onSuccess = { SleepTimeUpdate(this, ref).invokeWithUpdate(it as SleepTime) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = NetworkStandbyCommand.NetworkStandbyGetCommand,
        onSuccess = { NetworkStandbyUpdate(this, ref).invokeWithValue(it as Boolean) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    sendMDCCommand(
        connectionInfo = conn,
        command = ButtonLockCommand.GetButtonLock,
        onSuccess = { ButtonLockUpdate(this, ref).invokeWithValue(it as Boolean) },
        onError = { }
    )
    saveDataWhileActive(ref.element)
    // No saveDataWhileActive call follows this query; the repository write below persists its
    // result together with everything else.
    sendMDCCommand(
        connectionInfo = conn,
        command = UsbLockCommand.GetUsbLock,
        onSuccess = { UsbLockUpdate(this, ref).invokeWithValue(it as Boolean) },
        onError = { }
    )

    // This point is reached only if no earlier check stopped the fetch, so the complete record is
    // stored in a single repository update.
    val finalDevice = ref.element
    deviceRepository.updateDeviceInfoDetail(finalDevice)
}
