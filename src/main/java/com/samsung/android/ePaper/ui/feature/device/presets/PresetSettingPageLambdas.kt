/*
 * Holds composable lambdas that render localized labels through StringResolver, plus a sample
 * PresetSettingPage fed by a four-preset state builder and callbacks that do nothing.
 */
package com.samsung.android.ePaper.ui.feature.device.presets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.ResourceIds
import app.preset.PresetInfo
import collections.ArrayUtils
import strings.StringResolver

internal object PresetSettingPageLambdas {
    val titleText: @Composable () -> Unit = { Text(StringResolver.resolve(ResourceIds.presetSettingTitle)) }
    val button: @Composable RowScope.() -> Unit = { Text(StringResolver.resolve(ResourceIds.presetSettingButtonLabel)) }
    val containedBodyButton: @Composable RowScope.() -> Unit = {
        Text(StringResolver.resolve(ResourceIds.presetSettingContainedButtonLabel))
    }

    // Sample page content with four presets and no-op callbacks.
    val presetPageComposable: @Composable () -> Unit = {
        PresetSettingPage(
            uiStateProvider = ::createPresets,
            onNavigateUp = ::emptyAction,
            onEvent = ::onPresetClick,
        )
    }

    /**
     * Passed as the uiStateProvider reference, so each call builds a fresh state: names repeat
     * Preset 1 to Preset 4, but ids come from newId and differ on every call.
     */
    private fun createPresets(): PresetSettingUiState {
        val preset1 = PresetInfo(id = newId(), presetName = "Preset 1")
        val preset2 = PresetInfo(id = newId(), presetName = "Preset 2")
        val preset3 = PresetInfo(id = newId(), presetName = "Preset 3")
        val preset4 = PresetInfo(id = newId(), presetName = "Preset 4")
        return PresetSettingUiState(presets = ArrayUtils.toContentList(preset1, preset2, preset3, preset4))
    }

    /**
     * The opt-in is needed because kotlin.uuid is experimental; the random UUID after the prefix
     * keeps ids distinct.
     */
    @OptIn(kotlin.uuid.ExperimentalUuidApi::class)
    private fun newId(): String = "preset_setting_${kotlin.uuid.Uuid.random()}"

    private fun emptyAction() = Unit
    /**
     * Drops every FactoryMenuIntent, so clicks in the sample page change nothing.
     */
    private fun onPresetClick(it: FactoryMenuIntent) = Unit
}
