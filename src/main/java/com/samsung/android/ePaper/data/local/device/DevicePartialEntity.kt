/*
 * A subset of DeviceEntity columns that leaves out status, content info, isDeleted and createdAt.
 * modifiedAt has no default here, so callers must supply it.
 */
package com.samsung.android.ePaper.data.local.device

import app.device.PowerSource
import com.samsung.android.ePaper.domain.repository.device.model.ContactSamsung

data class DevicePartialEntity(
    val id: String,
    val deviceName: String,
    val ip: String,
    val macAddress: String,
    val wifiMacAddress: String,
    val serialNumber: String,
    val lastUpdatedTime: String,
    val deviceBatteryLevel: Int,
    val devicePowerSource: PowerSource,
    val firmwareVersion: String,
    val contactSamsung: ContactSamsung,
    val modifiedAt: Long
)
