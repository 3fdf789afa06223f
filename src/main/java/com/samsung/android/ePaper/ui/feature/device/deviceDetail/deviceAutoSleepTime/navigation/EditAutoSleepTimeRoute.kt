/*
 * Serializable typed route to the auto-sleep-time editor, carrying the target id and initial
 * interval.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class EditAutoSleepTimeRoute(
    val id: String,
    val initInterval: Long,
) : BaseRoute()
