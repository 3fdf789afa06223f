/*
 * Holds the immutable state of the preset detail screen. With no arguments it has an empty preset,
 * no current content info, PREVIEW mode and every flag false. The three getters at the end derive
 * mode checks from viewMode.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset

import app.content.model.ContentInfo
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation.PresetDetailViewMode
import com.samsung.base.common.Event
import app.preset.PresetDetail

data class PresetDetailUiState(
    val presetSettingDetail: PresetDetail = PresetDetail.empty(),
    val presetCurrentContentInfo: ContentInfo? = null,
    val isShowConfirmBackDialog: Boolean = false,
    val showRenamePresetDialog: Boolean = false,
    val isPresetModified: Boolean = false,
    val viewMode: PresetDetailViewMode = PresetDetailViewMode.PREVIEW,
    val isEnableCustomAppPlayer: Boolean = false,
    val isNetworkStandbyFTE: Boolean = false,

    ) : Event {
    /**
     * These body properties have getters and no backing field, so equals(), copy() and
     * componentN() ignore them, and they always follow the current viewMode.
     */
    val isPreview get(): Boolean = viewMode == PresetDetailViewMode.PREVIEW
    val isCreateNew get(): Boolean = viewMode == PresetDetailViewMode.CREATE_NEW
    val isEdit get(): Boolean = viewMode == PresetDetailViewMode.EDIT
}
