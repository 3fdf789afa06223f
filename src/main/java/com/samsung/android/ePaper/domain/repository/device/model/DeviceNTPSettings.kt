/*
 * Carries a device's network time settings: whether the feature is active, the server, the chosen
 * time zone and the zone choices.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import com.samsung.base.ext.emptyText

data class DeviceNTPSettings(
    val isActivate: Boolean,
    val serverUrl: String,
    val timeZone: String,
    val timeZoneList: List<String>,
) {
    companion object {
        /**
         * Starts inactive, with emptyText placeholders for the server and zone and an empty zone
         * list.
         */
        fun createDefault(): DeviceNTPSettings {
            return DeviceNTPSettings(
                isActivate = false,
                serverUrl = String.emptyText(),
                timeZone = String.emptyText(),
                timeZoneList = listOf(),
            )
        }
    }
}
