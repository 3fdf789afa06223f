/*
 * Room table of known devices keyed by a string id. Each row holds network identifiers, status,
 * battery level and power source, content info, firmware version and contact data.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.device.DeviceStatus
import app.device.PowerSource
import com.samsung.android.ePaper.domain.repository.device.model.ContactSamsung
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo

/**
 * isDeleted defaults to false, and both timestamps default to the wall-clock millis at
 * construction. copy() keeps the original values unless modifiedAt is passed explicitly.
 */
@Entity
data class DeviceEntity(
    @PrimaryKey val id: String,
    val deviceName: String,
    val ip: String,
    val macAddress: String,
    val wifiMacAddress: String,
    val serialNumber: String,
    val lastUpdatedTime: String,
    val deviceStatus: DeviceStatus,
    val deviceBatteryLevel: Int,
    val devicePowerSource: PowerSource,
    val deviceContentInfo: DeviceContentInfo,
    val isDeleted: Boolean = false,
    val firmwareVersion: String,
    val contactSamsung: ContactSamsung,
    val createdAt: Long = System.currentTimeMillis(),
    val modifiedAt: Long = System.currentTimeMillis()
)
