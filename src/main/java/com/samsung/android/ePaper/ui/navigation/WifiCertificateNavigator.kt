/*
 * Wraps a NavHostController so that invoking this object with a WifiCertificateRoute navigates
 * there using default options.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.navigation.WifiCertificateRoute

internal class WifiCertificateNavigator(private val receiver: NavHostController) : (WifiCertificateRoute) -> Unit {
    override fun invoke(route: WifiCertificateRoute) = receiver.navigate(route)
}
