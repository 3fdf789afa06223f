/*
 * Sealed set of intents the add-content screen sends: add content, change the content-type filter,
 * select one content item, or leave selection.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent

import app.content.model.ContentInfo
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.BaseIntent

internal sealed interface PresetAddContentAction : BaseIntent {
    data object AddContent : PresetAddContentAction
    data class ChangeFilter(val contentType: ContentType) : PresetAddContentAction
    data class SelectContent(val content: ContentInfo) : PresetAddContentAction
    data object ExitSelectContent : PresetAddContentAction
}
