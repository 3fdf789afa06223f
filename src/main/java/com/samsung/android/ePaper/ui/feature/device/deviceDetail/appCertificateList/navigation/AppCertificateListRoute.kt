/*
 * Serializable navigation route to the certificate list, carrying the device ID.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class AppCertificateListRoute(val deviceId: String) : BaseRoute()
