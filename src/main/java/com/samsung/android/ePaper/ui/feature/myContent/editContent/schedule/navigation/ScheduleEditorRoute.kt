/*
 * Route to the schedule editor. Both fields default to null, and contentItems is carried by the
 * custom JSON NavType registered for the editor.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleEditorRoute(
    val contentId: String? = null,
    val contentItems: List<SelectedContent>? = null
) : BaseRoute()
