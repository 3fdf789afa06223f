/*
 * Forwards each ScanQrCodeRoute it is invoked with to the wrapped controller's navigate, adding
 * that destination.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController
import com.samsung.android.ePaper.ui.feature.oobe.navigation.ScanQrCodeRoute

internal class OobeNavigator(private val receiver: NavHostController) : (ScanQrCodeRoute) -> Unit {
    override fun invoke(route: ScanQrCodeRoute) = receiver.navigate(route)
}
