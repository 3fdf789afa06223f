/*
 * Holds the full detail record for one device: identity, status, power, network addresses,
 * firmware and nested content, contact, setting and player sections. createDefault builds a
 * placeholder record whose nested sections come from their own createDefault factories.
 * isPoweredOff is derived from deviceStatus when the object is built, and toString writes out
 * every constructor property in declaration order.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import app.device.DeviceStatus
import app.device.PowerSource
import app.device.options.ContentPlayerDetail
import com.samsung.base.ext.emptyText

data class DeviceInfoDetail(
    val id: String,
    val deviceName: String,
    val lastUpdatedTime: String,
    val deviceStatus: DeviceStatus,
    val deviceBatteryLevel: Int,
    val devicePowerSource: PowerSource,
    val deviceContentInfo: DeviceContentInfo,
    val ip: String,
    val macAddress: String,
    val wifiMacAddress: String,
    val serialNumber: String,
    val firmwareVersion: String,
    val contactSamsung: ContactSamsung,
    val modifiedAt: Long,
    val deviceSetting: DeviceSetting,
    val contentPlayerDetail: ContentPlayerDetail
) {
    companion object {
        /**
         * The text fields get the emptyText placeholder, the status is PowerOff and the battery
         * level is 0, so a default reads as an unreachable device. modifiedAt is read from the
         * clock on each call, so two defaults made at different milliseconds are not equal under
         * data-class equality.
         */
        fun createDefault(): DeviceInfoDetail {
            return DeviceInfoDetail(
                id = String.emptyText(),
                deviceName = String.emptyText(),
                lastUpdatedTime = String.emptyText(),
                deviceStatus = DeviceStatus.PowerOff,
                deviceBatteryLevel = 0,
                devicePowerSource = PowerSource.None,
                deviceContentInfo = DeviceContentInfo.createDefault(),
                ip = String.emptyText(),
                macAddress = String.emptyText(),
                wifiMacAddress = String.emptyText(),
                serialNumber = String.emptyText(),
                firmwareVersion = String.emptyText(),
                contactSamsung = ContactSamsung.createDefault(),
                modifiedAt = System.currentTimeMillis(),
                deviceSetting = DeviceSetting.createDefault(),
                contentPlayerDetail = ContentPlayerDetail.createDefault()
            )
        }
    }

    /**
     * True for every status except PowerOn, so BatteryAlert or NetworkStandbyOn also count as
     * powered off. It is declared in the body, so equals, hashCode and copy ignore it, and it is
     * recomputed from deviceStatus on each new instance.
     */
    val isPoweredOff = deviceStatus != DeviceStatus.PowerOn

    /**
     * Hand-written, so a new constructor property does not show up here until it is added by hand.
     * isPoweredOff is not printed.
     */
    override fun toString(): String {
        return "DeviceInfoDetail(" +
                "id=${id}, " +
                "deviceName=${deviceName}, " +
                "lastUpdatedTime=${lastUpdatedTime}, " +
                "deviceStatus=${deviceStatus}, " +
                "deviceBatteryLevel=${deviceBatteryLevel}, " +
                "devicePowerSource=${devicePowerSource}, " +
                "deviceContentInfo=${deviceContentInfo}, " +
                "ip=${ip}, " +
                "macAddress=${macAddress}, " +
                "wifiMacAddress=${wifiMacAddress}, " +
                "serialNumber=${serialNumber}, " +
                "firmwareVersion=${firmwareVersion}, " +
                "contactSamsung=${contactSamsung}, " +
                "modifiedAt=${modifiedAt}, " +
                "deviceSetting=${deviceSetting}, " +
                "contentPlayerDetail=${contentPlayerDetail})"
    }
}
