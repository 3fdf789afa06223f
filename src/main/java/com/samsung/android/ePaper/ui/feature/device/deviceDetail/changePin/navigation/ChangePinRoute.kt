/*
 * Serializable type-safe navigation route for the change-PIN screen, carrying the target device's
 * id.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class ChangePinRoute(
    val deviceId: String,
) : BaseRoute()
