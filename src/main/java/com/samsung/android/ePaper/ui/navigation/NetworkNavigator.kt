/*
 * Lets callers open ChangeNetworkRoute by invoking this object as a function, which forwards the
 * route to the wrapped controller.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.navigation.ChangeNetworkRoute

internal class NetworkNavigator(private val receiver: NavHostController) : (ChangeNetworkRoute) -> Unit {
    override fun invoke(route: ChangeNetworkRoute) = receiver.navigate(route)
}
