/*
 * A serializable route whose deviceId field becomes the navigation argument that identifies the
 * device.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.navigate

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class AppCertificateRoute(
    val deviceId: String,
) : BaseRoute()
