package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import app.appbar.menu.OneUiSelectableMenuItem
import app.device.InputSource
import app.device.options.ContentPlayerDetail
import app.settings.action.DisplayAction.PlayerTypeSetting
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import com.samsung.uiComponent.ext.MultipleEventsCutter

/**
 * The entries of the content player menu: one per player type, the custom app only when
 * hasCustomApp. Picking the custom app opens the URL dialog (the switch is sent when the URL is
 * confirmed); picking another type sends it at once. The current type is checked unless isFirst.
 */
@Composable
fun AddButtonSheet(
    hasCustomApp: Boolean,
    customAppInputSource: ContentPlayerDetail,
    actionDispatcher: MultipleEventsCutter,
    onDismissRequest: () -> Unit,
    showCustomAppUrlDialog: (Boolean) -> Unit,
    isFirst: Boolean,
    onEvent: (PresetDetailEvent) -> Unit,
    playerType: PlayerTypeSetting,
) {
    InputSource.entries
        .filter { it != InputSource.CustomApp || hasCustomApp }
        .forEach { source ->
            OneUiSelectableMenuItem(
                label = source.name,
                checked = !isFirst && source == customAppInputSource.contentPlayer,
                onClick = {
                    actionDispatcher.dispatch {
                        onDismissRequest()
                        if (source == InputSource.CustomApp) {
                            showCustomAppUrlDialog(true)
                        } else {
                            onEvent(PresetDetailEvent.OnPresetSettingUpdate(playerType.copy(player = source)))
                        }
                    }
                },
            )
        }
}
