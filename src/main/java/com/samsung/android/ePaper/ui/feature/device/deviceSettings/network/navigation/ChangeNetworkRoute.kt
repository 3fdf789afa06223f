/*
 * Serializable route for the Network screen, carrying the target device id.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class ChangeNetworkRoute(
    val deviceId: String
) : BaseRoute()
