/*
 * Lists the navigation targets of the preset detail screen as a sealed Payload hierarchy. Each
 * target carries the values its destination starts from, and NavigateUp carries none.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.Payload
import repository.ContentFiltersData

sealed interface PresetDetailNavigation : Payload {

    data class NavigateToSelectContent(val contentFiltersData: ContentFiltersData) : PresetDetailNavigation

    data class NavigateToInterval(val initInterval: Long) : PresetDetailNavigation

    /**
     * Unlike NavigateToInterval, this target carries the preset id along with its starting value.
     */
    data class NavigateToEditAutoSleepTime(
        val initSleepTime: Long,
        val presetId: String,
    ) : PresetDetailNavigation

    data class StartEditContent(
        val contentType: ContentType,
        val contentId: String,
    ) : PresetDetailNavigation

    data object NavigateUp : PresetDetailNavigation
}
