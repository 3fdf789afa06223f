/*
 * Defines the closed set of events for the preset detail screen as a sealed Marker hierarchy, so a
 * when over it can be exhaustive. Events that need input carry it as a field (a setting source,
 * selected content, a name or a flag), and the rest are data objects with no data.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset

import app.settings.action.DeviceSettingsSource
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.Marker

sealed interface PresetDetailEvent : Marker {

    data class OnPresetSettingUpdate(val setting: DeviceSettingsSource) : PresetDetailEvent

    data class OnPresetAddContent(val selectContent: SelectedContent) : PresetDetailEvent

    data object OnPresetSetContent : PresetDetailEvent
    data object OnPresetEditContent : PresetDetailEvent

    /**
     * isExit defaults to false, so OnSavePreset() built without an argument has isExit = false.
     */
    data class OnSavePreset(val isExit: Boolean = false) : PresetDetailEvent

    data object OnChangeAutoSleepTime : PresetDetailEvent

    data object OnChangeInterval : PresetDetailEvent

    /**
     * The Boolean gives the wanted visibility, so this one event both shows and hides the dialog.
     */
    data class OnShowConfirmBackDialog(val isShow: Boolean) : PresetDetailEvent

    data class OnPresetNameChanged(val name: String) : PresetDetailEvent

    data class ShowRenamePresetDialog(val isShow: Boolean) : PresetDetailEvent

    data object OnDuplicatePreset : PresetDetailEvent

    data object OnDeletePreset : PresetDetailEvent

    data object OnExitWithoutSave : PresetDetailEvent
}
