package app.mapper

import app.contentplayer.ContentPlayerDetailEntity
import app.contentplayer.ContentPlayerEntity
import app.device.ConnectionInfo
import app.device.DeviceStatus
import app.security.toStoredPin
import com.samsung.android.ePaper.data.local.device.DeviceEntity
import com.samsung.android.ePaper.data.local.device.DeviceInfoDetailEntity
import com.samsung.android.ePaper.data.local.device.DevicePartialEntity
import com.samsung.android.ePaper.data.local.device.DeviceSettingEntity
import com.samsung.android.ePaper.data.local.device.DeviceInfoEntity
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting

/**
 * Fields not read from DeviceEntity, such as pin, orientation, contentPlayer and isAutoDateTime,
 * keep their DeviceInfo.createDefault() values.
 */
fun DeviceEntity.toDeviceModel(): DeviceInfo {
    // createdAt and modifiedAt come from the stored row rather than the clock, so reading a device
    // leaves its timestamps as they were.
    return DeviceInfo.createDefault().copy(
        id = id,
        deviceName = deviceName,
        deviceStatus = deviceStatus,
        deviceBatteryLevel = deviceBatteryLevel,
        devicePowerSource = devicePowerSource,
        deviceContentInfo = deviceContentInfo,
        lastUpdatedTime = lastUpdatedTime,
        ip = ip,
        serialNumber = serialNumber,
        macAddress = macAddress,
        wifiMacAddress = wifiMacAddress,
        firmwareVersion = firmwareVersion,
        contactSamsung = contactSamsung,
        createdAt = createdAt,
        modifiedAt = modifiedAt
    )
}

/**
 * The arguments are positional, so their order must match the ConnectionInfo constructor, with id
 * landing in the parameter that toDeviceInfoUpdate names deviceId; unlike that function, this one
 * also carries deviceStatus through.
 */
fun DeviceInfo.toDeviceInfo() = ConnectionInfo(
    id, deviceName, ip, pin, isAutoDateTime, serialNumber, deviceStatus
)
/**
 * deviceStatus is not set here and keeps the value from ConnectionInfo.Default.
 */
fun DeviceInfoDetail.toDeviceInfoUpdate():ConnectionInfo{

    // Here isAutoDateTime is read from the nested deviceSetting.autoDateTime.isActivate, while
    // toDeviceInfo reads the flat DeviceInfo.isAutoDateTime field.
    return ConnectionInfo.Default.copy(
        deviceId = id,
        deviceName = deviceName,
        ip = ip,
        pin = deviceSetting.pin,
        isAutoDateTime = deviceSetting.autoDateTime.isActivate,
        serialNumber = serialNumber
    )
}

/**
 * Joins the device row with its settings row: orientation, backgroundColor, pin and isAutoDateTime
 * come from deviceInfoSettingEntity, contentPlayer is passed through as it is, and every other
 * field comes from deviceEntity. The pin is read back through value, while toLocalProfile builds
 * it with toStoredPin on the way in.
 */
fun DeviceInfoEntity.toDeviceModel(): DeviceInfo {
    return DeviceInfo.createDefault().copy(
        id = deviceEntity.id,
        deviceName = deviceEntity.deviceName,
        deviceStatus = deviceEntity.deviceStatus,
        orientation = deviceInfoSettingEntity.deviceOrientation,
        backgroundColor = deviceInfoSettingEntity.backgroundColor,
        deviceBatteryLevel = deviceEntity.deviceBatteryLevel,
        devicePowerSource = deviceEntity.devicePowerSource,
        deviceContentInfo = deviceEntity.deviceContentInfo,
        lastUpdatedTime = deviceEntity.lastUpdatedTime,
        ip = deviceEntity.ip,
        pin = deviceInfoSettingEntity.pin.value,
        serialNumber = deviceEntity.serialNumber,
        macAddress = deviceEntity.macAddress,
        wifiMacAddress = deviceEntity.wifiMacAddress,
        firmwareVersion = deviceEntity.firmwareVersion,
        contentPlayer = contentPlayer,
        contactSamsung = deviceEntity.contactSamsung,
        isAutoDateTime = deviceInfoSettingEntity.isAutoDateTime,
        createdAt = deviceEntity.createdAt,
        modifiedAt = deviceEntity.modifiedAt
    )
}

/**
 * Builds the content player row owned by a device: deviceId is set to this device's id and
 * presetSettingId is null. Each optional player is mapped only when it is present, and its
 * contentPlayerId is then overwritten with contentPlayerDetail.id so that every child row points
 * to the same parent; a null player gives a null entity.
 */
fun DeviceInfoDetail.toSettingsBundle(): ContentPlayerDetailEntity {
    return ContentPlayerDetailEntity(
        contentPlayerEntity = ContentPlayerEntity(
            id = contentPlayerDetail.id,
            contentPlayer = contentPlayerDetail.contentPlayer,
            deviceId = this.id,
            presetSettingId = null
        ),
        mobileCMSPlayerEntity = contentPlayerDetail.mobileCMSPlayer?.toMobileCMSPlayerEntity()?.copy(
            contentPlayerId = contentPlayerDetail.id
        ),
        usbPlayerEntity = contentPlayerDetail.usbPlayer?.toUsbPlayerEntity()?.copy(
            contentPlayerId = contentPlayerDetail.id
        ),
        customAppPlayerEntity = contentPlayerDetail.customAppPlayer?.toCustomAppPlayerEntity()?.copy(
            contentPlayerId = contentPlayerDetail.id
        ),

        )

}

/**
 * Copies each field to the device row but does not set createdAt or modifiedAt, so those take the
 * DeviceEntity defaults. BatteryAlert is never written as is. For example, a device reporting
 * BatteryAlert is stored as PowerOn and is read back by toDeviceModel as PowerOn, while every
 * other status is stored unchanged.
 */
fun DeviceInfo.toLocalDevice(): DeviceEntity {
    val devices = DeviceEntity(
        id = id,
        deviceName = deviceName,
        ip = ip,
        macAddress = macAddress,
        wifiMacAddress = wifiMacAddress,
        serialNumber = serialNumber,
        lastUpdatedTime = lastUpdatedTime,
        deviceStatus = if (deviceStatus == DeviceStatus.BatteryAlert) DeviceStatus.PowerOn else deviceStatus,
        deviceBatteryLevel = deviceBatteryLevel,
        devicePowerSource = devicePowerSource,
        deviceContentInfo = deviceContentInfo,
        firmwareVersion = firmwareVersion,
        contactSamsung = contactSamsung
    )
    return devices
}

/**
 * Works like toLocalDevice, including the rule that stores BatteryAlert as PowerOn, but starts
 * from the detail model and sets modifiedAt to the current epoch milliseconds. Settings and
 * content player are not part of this row; toLocalProfile and toSettingsBundle produce those.
 */
fun DeviceInfoDetail.toLocalDeviceNew(): DeviceEntity {
    val devices = DeviceEntity(
        id = id,
        deviceName = deviceName,
        ip = ip,
        macAddress = macAddress,
        wifiMacAddress = wifiMacAddress,
        serialNumber = serialNumber,
        lastUpdatedTime = lastUpdatedTime,
        deviceStatus = if (deviceStatus == DeviceStatus.BatteryAlert) DeviceStatus.PowerOn else deviceStatus,
        deviceBatteryLevel = deviceBatteryLevel,
        devicePowerSource = devicePowerSource,
        deviceContentInfo = deviceContentInfo,
        firmwareVersion = firmwareVersion,
        contactSamsung = contactSamsung,
        modifiedAt = System.currentTimeMillis()
    )
    return devices
}

/**
 * Builds a reduced row: deviceStatus and deviceContentInfo are not passed, and modifiedAt is taken
 * from the clock each time the function is called.
 */
fun DeviceInfo.toLocalSummary(): DevicePartialEntity = DevicePartialEntity(
    id = id,
    deviceName = deviceName,
    ip = ip,
    macAddress = macAddress,
    wifiMacAddress = wifiMacAddress,
    serialNumber = serialNumber,
    lastUpdatedTime = lastUpdatedTime,
    deviceBatteryLevel = deviceBatteryLevel,
    devicePowerSource = devicePowerSource,

    firmwareVersion = firmwareVersion,
    contactSamsung = contactSamsung,
    modifiedAt = System.currentTimeMillis()
)

/**
 * Sets the same fields as the DeviceInfo overload above, read from the detail model instead.
 */
fun DeviceInfoDetail.toLocalSummary(): DevicePartialEntity = DevicePartialEntity(
    id = id,
    deviceName = deviceName,
    ip = ip,
    macAddress = macAddress,
    wifiMacAddress = wifiMacAddress,
    firmwareVersion = firmwareVersion,
    serialNumber = serialNumber,
    lastUpdatedTime = lastUpdatedTime,
    deviceBatteryLevel = deviceBatteryLevel,
    devicePowerSource = devicePowerSource,
    contactSamsung = contactSamsung,
    modifiedAt = System.currentTimeMillis()
)

fun DeviceInfoDetailEntity.toDeviceModel(): DeviceInfoDetail {
    return DeviceInfoDetail(
        id = this@toDeviceModel.deviceEntity.id,
        deviceName = this@toDeviceModel.deviceEntity.deviceName,
        ip = this@toDeviceModel.deviceEntity.ip,
        macAddress = this@toDeviceModel.deviceEntity.macAddress,
        wifiMacAddress = deviceEntity.wifiMacAddress,
        serialNumber = this@toDeviceModel.deviceEntity.serialNumber,
        lastUpdatedTime = this@toDeviceModel.deviceEntity.lastUpdatedTime,
        deviceStatus = this@toDeviceModel.deviceEntity.deviceStatus,
        deviceBatteryLevel = this@toDeviceModel.deviceEntity.deviceBatteryLevel,
        devicePowerSource = this@toDeviceModel.deviceEntity.devicePowerSource,
        deviceContentInfo = this@toDeviceModel.deviceEntity.deviceContentInfo,
        modifiedAt = this@toDeviceModel.deviceEntity.modifiedAt,
        deviceSetting = deviceInfoSettingEntity.toDomainProfile(),
        contentPlayerDetail = contentPlayerDetailEntity.toContentPlayerDetail(),
        firmwareVersion = this@toDeviceModel.deviceEntity.firmwareVersion,
        contactSamsung = deviceEntity.contactSamsung
    )
}

/**
 * The arguments are positional, so their order must match the DeviceSetting constructor. The only
 * conversion is pin.value, which unwraps the stored pin. Both deviceId and presetSettingId are
 * kept, so the same mapping serves settings owned by a device and, through toPresetDetail,
 * settings owned by a preset.
 */
fun DeviceSettingEntity.toDomainProfile(): DeviceSetting {
    return DeviceSetting(
        id,
        networkSSID,
        language,
        deviceOrientation,
        screenRefreshTime,
        pin.value,
        backgroundColor,
        devicePictureSettings,
        isActivateBatteryWarning,
        autoSleepTime,
        isActivateNetworkStandby,
        isActivatePoEPlus,
        isActivateButtonLock,
        isActivateUSBLock,
        autoDateTime,
        ntpSettings,
        dstSettings,
        deviceId,
        presetSettingId
    )
}

/**
 * Arguments are positional, so their order must follow the DeviceSettingEntity constructor.
 * The device and preset links are carried over as they are.
 */
fun DeviceSetting.toLocalProfile(): DeviceSettingEntity {
    return DeviceSettingEntity(
        id,
        networkSSID,
        language,
        deviceOrientation,
        screenRefreshTime,
        // the pin is converted before it is stored locally
        toStoredPin(pin),
        backgroundColor,
        devicePictureSettings,
        isActivateBatteryWarning,
        autoSleepTime,
        isActivateNetworkStandby,
        isActivatePoEPlus,
        isActivateButtonLock,
        isActivateUSBLock,
        autoDateTime,
        ntpSettings,
        dstSettings,
        deviceId,
        presetSettingId
    )
}
