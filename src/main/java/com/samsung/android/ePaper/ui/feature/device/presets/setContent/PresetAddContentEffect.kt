/*
 * One-off effects from the add-content screen: emit the selected content and exit, or exit with an
 * optional message that defaults to null.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.Payload

internal sealed interface PresetAddContentEffect : Payload {
    data class EmitSelectContentAndExit(val selectContent: SelectedContent) : PresetAddContentEffect
    data class ExitAddContent(val message: String? = null) : PresetAddContentEffect
}
