package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController

internal class BaseRoutePopUpNavigator(private val receiver: NavHostController) : (BaseRoute) -> Unit {
    /**
     * This takes any BaseRoute, and the back-stack popping is left to navigateTo.
     */
    override fun invoke(route: BaseRoute) = receiver.navigateTo(route)
}
