/*
 * Holds one device's identifying and version strings as a single immutable value, which DeviceInfo
 * carries as contactSamsung; DeviceInfo.createDefault takes its placeholder from createDefault
 * here.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import com.samsung.base.ext.emptyText

data class ContactSamsung(
    val modelCode: String,
    val serialNumber: String,
    val softwareVersion: String,
    val statusCode: String,
    val subMiComVersion: String,
    val wiredMACAddress: String,
    val wirelessMACAddress: String,
    val bleMACAddress: String,
    val uniqueID: String,
    val uniqueDeviceID: String,
) {
    companion object {
        /**
         * Every field takes String.emptyText(), and no clock or random value is involved, so any
         * two defaults are equal under the generated equals and hashCode.
         */
        fun createDefault(): ContactSamsung {
            return ContactSamsung(
                modelCode = String.emptyText(),
                serialNumber = String.emptyText(),
                softwareVersion = String.emptyText(),
                statusCode = String.emptyText(),
                subMiComVersion = String.emptyText(),
                wiredMACAddress = String.emptyText(),
                wirelessMACAddress = String.emptyText(),
                bleMACAddress = String.emptyText(),
                uniqueID = String.emptyText(),
                uniqueDeviceID = String.emptyText()
            )
        }
    }
}
