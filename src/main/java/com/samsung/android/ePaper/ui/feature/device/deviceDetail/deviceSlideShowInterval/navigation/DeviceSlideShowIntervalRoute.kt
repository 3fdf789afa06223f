/*
 * Serializable route to the interval screen, carrying the starting interval in minutes.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class DeviceSlideShowIntervalRoute(
    val initInterval: Long,
) : BaseRoute()
