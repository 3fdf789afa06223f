package com.samsung.android.ePaper.domain.repository.device.model

import collections.ContentList

/**
 * True for the ids of the mock devices of the developer menu: they all start with "MOCK_DEVICE".
 */
fun String.isMockDevice(): Boolean = startsWith("MOCK_DEVICE")

@JvmName("isMockDeviceId")
fun isMockDevice(deviceId: String): Boolean = deviceId.isMockDevice()

/**
 * The mock devices the developer menu shows in place of found ones.
 */
fun mockDeviceInfos(): ContentList<DeviceInfo> = mockDevices
