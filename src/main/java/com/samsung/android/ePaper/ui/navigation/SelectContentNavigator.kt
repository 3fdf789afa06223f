/*
 * Acts as a function of SelectContentRoute that passes each route straight to the wrapped
 * controller's navigate call.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.navigation.SelectContentRoute

internal class SelectContentNavigator(private val receiver: NavHostController) : (SelectContentRoute) -> Unit {
    override fun invoke(route: SelectContentRoute) = receiver.navigate(route)
}
