/*
 * Invoking this with a ScheduleEditorRoute hands it to navigate on the held controller, without
 * any pop-up or launch options.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation.ScheduleEditorRoute

internal class ScheduleNavigator(private val receiver: NavHostController) : (ScheduleEditorRoute) -> Unit {
    override fun invoke(route: ScheduleEditorRoute) = receiver.navigate(route)
}
