package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController

internal class BaseRoutePopUpNavigatorAlt(private val receiver: NavHostController) : (BaseRoute) -> Unit {
    /**
     * This works like BaseRoutePopUpNavigator, sending any BaseRoute to navigateTo.
     */
    override fun invoke(route: BaseRoute) = receiver.navigateTo(route)
}
