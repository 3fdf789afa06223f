/*
 * Serializable route carrying the device id, so navigation can encode it as an argument.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class FirmwareUpdateRoute(
    val deviceId: String,
) : BaseRoute()
