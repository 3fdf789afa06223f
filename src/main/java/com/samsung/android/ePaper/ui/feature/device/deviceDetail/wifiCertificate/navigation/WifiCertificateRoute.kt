/*
 * Type-safe, serializable navigation destination for the Wi-Fi certificate screen, keyed by a
 * device id.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class WifiCertificateRoute(
    val deviceId: String,
) : BaseRoute()
