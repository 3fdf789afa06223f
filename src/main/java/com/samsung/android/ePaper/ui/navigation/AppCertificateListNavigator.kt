/*
 * Wraps a NavHostController as a function of AppCertificateListRoute, so callers can trigger this
 * navigation without holding the controller.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.navigation.AppCertificateListRoute

internal class AppCertificateListNavigator(private val receiver: NavHostController) : (AppCertificateListRoute) -> Unit {
    override fun invoke(route: AppCertificateListRoute) = receiver.navigate(route)
}
