/*
 * Serializable navigation route for the device-detail screen, carrying the selected device's id.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class DeviceDetailRoute(val deviceId: String) : BaseRoute()
