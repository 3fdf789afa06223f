/*
 * Serializable navigation route for the device settings screen, keyed by the device identifier.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSettingRoute(val deviceId: String) : BaseRoute()
