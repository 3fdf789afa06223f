/*
 * Gathers what the app keeps for one device: identity, status, display settings, power, network
 * addresses, versions, the content now shown as a DeviceContentInfo and identifying strings as a
 * ContactSamsung. createDefault builds a placeholder whose nested parts come from those classes'
 * own createDefault, and toString prints every constructor field. As a data class it is immutable;
 * copy gives a changed instance and keeps any field not passed, id and createdAt included.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import app.device.BackgroundColor
import app.device.DeviceStatus
import app.device.InputSource
import app.device.Orientation
import app.device.PowerSource
import com.samsung.base.ext.emptyText
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class DeviceInfo(
    val id: String,
    val deviceName: String,
    val lastUpdatedTime: String,
    val deviceStatus: DeviceStatus,
    val orientation: Orientation, // this model is in the landscape by default
    val backgroundColor: BackgroundColor,
    val deviceBatteryLevel: Int,
    val devicePowerSource: PowerSource,
    val deviceContentInfo: DeviceContentInfo,
    val ip: String,
    val pin: String,
    val serialNumber: String,
    val macAddress: String,
    val wifiMacAddress: String,
    val firmwareVersion: String,
    val contentPlayer: InputSource,
    val contactSamsung:ContactSamsung,
    val isLoading: Boolean,
    val isAutoDateTime: Boolean,
    val createdAt: Long,
    val modifiedAt: Long,
) {
    companion object {
        /**
         * Uuid.random is part of the experimental kotlin.uuid API, so this function has to opt in
         * to it.
         */
        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): DeviceInfo {
            // Each call draws a random UUID for id, so two defaults get distinct ids and are not
            // equal; createdAt and modifiedAt read the clock separately, so they may differ by a
            // millisecond.
            return DeviceInfo(
                id = "device_info_${Uuid.random()}",
                deviceName = String.emptyText(),
                lastUpdatedTime = String.emptyText(),
                deviceStatus = DeviceStatus.PowerOff,
                orientation = Orientation.Landscape, // this model is in the landscape by default
                backgroundColor = BackgroundColor.White,
                deviceBatteryLevel = 0,
                devicePowerSource = PowerSource.None,
                deviceContentInfo = DeviceContentInfo.createDefault(),
                ip = String.emptyText(),
                pin = "000000",
                serialNumber = String.emptyText(),
                macAddress = String.emptyText(),
                wifiMacAddress = String.emptyText(),
                firmwareVersion = String.emptyText(),
                contentPlayer = InputSource.MobileCMS,
                contactSamsung = ContactSamsung.createDefault(),
                isLoading = false,
                isAutoDateTime = false,
                createdAt = System.currentTimeMillis(),
                modifiedAt = System.currentTimeMillis(),
            )
        }
    }

    /**
     * Prints all 21 constructor properties in declaration order, in the data class format;
     * deviceContentInfo and contactSamsung print through their own toString, so hasContent does
     * not appear.
     */
    override fun toString(): String {
        return "DeviceInfo(id=$id" +
                ", deviceName=$deviceName" +
                ", lastUpdatedTime=$lastUpdatedTime" +
                ", deviceStatus=$deviceStatus" +
                ", orientation=$orientation" +
                ", backgroundColor=$backgroundColor" +
                ", deviceBatteryLevel=$deviceBatteryLevel" +
                ", devicePowerSource=$devicePowerSource" +
                ", deviceContentInfo=$deviceContentInfo" +
                ", ip=$ip" +
                ", pin=$pin" +
                ", serialNumber=$serialNumber" +
                ", macAddress=$macAddress" +
                ", wifiMacAddress=$wifiMacAddress" +
                ", firmwareVersion=$firmwareVersion" +
                ", contentPlayer=$contentPlayer" +
                ", contactSamsung=$contactSamsung" +
                ", isLoading=$isLoading" +
                ", isAutoDateTime=$isAutoDateTime" +
                ", createdAt=$createdAt" +
                ", modifiedAt=$modifiedAt" +
                ")"
    }
}
