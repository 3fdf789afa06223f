package com.samsung.android.ePaper.domain.repository.device.model

import app.device.DeviceStatus
import app.device.Orientation
import app.device.PowerSource
import app.device.BackgroundColor
import collections.contentListOf

/**
 * Fields not named in a copy keep the DeviceInfo default. For example, the second and tenth
 * entries set no orientation, and the second sets no deviceStatus either. On each entry, id and
 * serialNumber hold the same string. The entries cover AcPower, Usb, Wireless and None power
 * sources, battery levels from 5 to 100, and the statuses BatteryAlert, PowerOn, NetworkStandbyOn
 * and NetworkStandbyOff. deviceName is not unique: two entries are both named "Mock EPaper 10".
 * Look entries up by id.
 */
val mockDevices = contentListOf(
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_1",
        deviceName = "Mock EPaper 1",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.BatteryAlert,
        orientation = Orientation.Portrait,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 70,
        devicePowerSource = PowerSource.AcPower,
        ip = "192.168.0.111",
        serialNumber = "MOCK_DEVICE_info_1",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_2",
        deviceName = "Mock EPaper 2",
        lastUpdatedTime = "24 Apr",
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 50,
        devicePowerSource = PowerSource.Usb,
        ip = "192.168.0.112",
        serialNumber = "MOCK_DEVICE_info_2",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_3",
        deviceName = "Mock EPaper 3",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.PowerOn,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 5,
        devicePowerSource = PowerSource.None,
        ip = "192.168.0.113",
        serialNumber = "MOCK_DEVICE_info_3",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_4",
        deviceName = "Mock EPaper 4",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.PowerOn,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 100,
        devicePowerSource = PowerSource.None,
        ip = "192.168.0.114",
        serialNumber = "MOCK_DEVICE_info_4",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_5",
        deviceName = "Mock EPaper 5",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.PowerOn,
        orientation = Orientation.Portrait,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 60,
        devicePowerSource = PowerSource.Usb,
        ip = "192.168.0.115",
        serialNumber = "MOCK_DEVICE_info_5",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_6",
        deviceName = "Mock EPaper LAND",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.PowerOn,
        orientation = Orientation.Landscape,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 90,
        devicePowerSource = PowerSource.Usb,
        ip = "192.168.0.116",
        serialNumber = "MOCK_DEVICE_info_6",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_7",
        deviceName = "Mock EPaper 8",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.PowerOn,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 75,
        devicePowerSource = PowerSource.AcPower,
        ip = "192.168.0.117",
        serialNumber = "MOCK_DEVICE_info_7",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_8",
        deviceName = "Mock EPaper PORT",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.PowerOn,
        orientation = Orientation.Portrait,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 30,
        devicePowerSource = PowerSource.Wireless,
        ip = "192.168.0.118",
        serialNumber = "MOCK_DEVICE_info_8",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_9",
        deviceName = "Mock EPaper 10",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.NetworkStandbyOn,
        orientation = Orientation.Portrait,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 40,
        devicePowerSource = PowerSource.None,
        ip = "192.168.0.119",
        serialNumber = "MOCK_DEVICE_info_9",
        contactSamsung = ContactSamsung.createDefault(),
    ),
    DeviceInfo.createDefault().copy(
        id = "MOCK_DEVICE_info_10",
        deviceName = "Mock EPaper 10",
        lastUpdatedTime = "24 Apr",
        deviceStatus = DeviceStatus.NetworkStandbyOff,
        backgroundColor = BackgroundColor.White,
        deviceBatteryLevel = 10,
        devicePowerSource = PowerSource.AcPower,
        ip = "192.168.0.120",
        serialNumber = "MOCK_DEVICE_info_10",
        contactSamsung = ContactSamsung.createDefault(),
    )
)

/**
 * The receiver is matched by a case-sensitive prefix, but otherDeviceId only by exact equality.
 * "MOCK_DEVICE_info_3".isMockDevice() is true. "abc".isMockDevice("MOCK_DEVICE") is true.
 * "abc".isMockDevice("MOCK_DEVICE_info_3") is false, because the argument is not a prefix match.
 * With the default null argument, only the receiver decides the result.
 */
fun String.isMockDevice(otherDeviceId: String? = null): Boolean {
    return this.startsWith("MOCK_DEVICE") || otherDeviceId == "MOCK_DEVICE"
}
