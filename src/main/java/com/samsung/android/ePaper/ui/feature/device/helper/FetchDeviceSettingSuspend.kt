package com.samsung.android.ePaper.ui.feature.device.helper

import mapper.toDeviceInfoUpdate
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
import com.samsung.android.ePaper.domain.repository.device.model.MockDevices
import kotlin.jvm.internal.Ref

/**
 * Reads every device setting over MDC in a fixed order, one command after another, then writes the
 * collected device info through the repository.
 */
internal suspend fun FetchDeviceSettingHelperImpl.fetchDeviceSettingSuspend(deviceInfo: DeviceInfoDetail) {
    // Mock devices get no commands and no repository update; the function returns with nothing
    // stored.
    if (MockDevices.isMockDevice(deviceInfo.id)) {
        return
    }

    // Shared with the command callbacks, which update the device info as responses arrive
    val ref = Ref.ObjectRef<DeviceInfoDetail>()
    ref.element = deviceInfo

    // The connection is derived once from the starting info and reused for every command, the
    // thumbnail request included.
    val conn = deviceInfo.toDeviceInfoUpdate()

    // Serial number info is set before the first command, so every save below already carries it.
    ref.element = initSerialNumberInfoStatic(ref.element)

    sendMdcCommandStatic(
        conn,
        DeviceNameCommand.GetDeviceNameCommand,
        com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep1(),
        FetchDeviceSettingStep2()
    )
    // A save follows each command, so the stored state is refreshed step by step rather than only
    // once at the end; each call reads ref.element again rather than a copy taken earlier.
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = PinCommand.PinGetCommand,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.DeviceSettingNameUpdate(this),
        onError = DeviceSettingNoOp4()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = GetBatteryLevel,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.DeviceSettingValueUpdate(),
        onError = com.samsung.android.ePaper.ui.feature.device.helper.DeviceSettingUsbUpdate()
    )
    saveDataWhileActive(ref.element)
    // The thumbnail request goes through the same connection but does not replace ref.element.
    requestThumbnail(conn)
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = GetBatteryWarning,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.DeviceSettingFlagUpdate(this),
        onError = DeviceSettingNoOp8()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = ContentPlayerCommand.GetContentPlayer,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.DeviceSettingTypeSwitch(this, conn),
        onError = DeviceSettingNoOp10()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = OrientationCommand.OrientationGetCommand,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep11(this),
        onError = FetchDeviceSettingStep12()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = DailyRefreshCommand.GetDailyRefreshCommand,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep13(this),
        onError = FetchDeviceSettingStep14()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = BgColorCommand.Get,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep15(this),
        onError = FetchDeviceSettingStep16()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = PictureModeCommand.PictureModeGetCommand,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep17(this),
        onError = FetchDeviceSettingStep18()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = BrightnessCommand.GetBrightness,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep19(this),
        onError = FetchDeviceSettingStep20()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = GammaCommand.GetGamma,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep21(this),
        onError = FetchDeviceSettingStep22()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = ColorCommand.GetColor,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep23(this),
        onError = FetchDeviceSettingStep24()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = ContrastCommand.GetContrast,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep25(this),
        onError = FetchDeviceSettingStep26()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = SleepTimeCommand.Get,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep27(this),
        onError = FetchDeviceSettingStep28()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = NetworkStandbyCommand.NetworkStandbyGetCommand,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep29(this),
        onError = FetchDeviceSettingStep30()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = ButtonLockCommand.GetButtonLock,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep31(this),
        onError = FetchDeviceSettingStep32()
    )
    saveDataWhileActive(ref.element)
    sendMdcCommandStatic(
        connection = conn,
        command = UsbLockCommand.GetUsbLock,
        onSuccess = com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingStep33(this),
        onError = DeviceSettingNoOp34()
    )

    // This point is reached only after the last command call returns; the final write goes to the
    // repository rather than through saveDataWhileActive.
    val finalDevice = ref.element
    repository.updateDeviceInfo(finalDevice)
}
