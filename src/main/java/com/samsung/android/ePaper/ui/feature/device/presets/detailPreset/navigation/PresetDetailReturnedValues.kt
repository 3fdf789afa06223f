package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation

import app.settings.action.SleepAction
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailUiState
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetSettingDetailViewModel
import settings.UsbPlayerSetting

/**
 * The slide show interval (minutes) handed back by the interval screen: set on the preset's USB
 * player unless nothing came back or it is the one the preset already holds.
 */
internal fun applyInitInterval(
    interval: Long?,
    viewModel: PresetSettingDetailViewModel,
    uiState: PresetDetailUiState,
) {
    if (interval == null || interval == uiState.presetSettingDetail.contentPlayerDetail.usbPlayer?.contentInterval) return
    viewModel.processIntent(PresetDetailEvent.OnPresetSettingUpdate(UsbPlayerSetting.SlideShowIntervalSetting(interval)))
}

/**
 * The auto sleep time (minutes) handed back by the auto sleep screen: set on the preset unless
 * nothing came back or it is the one the preset already holds.
 */
internal fun applyInitSleepTime(
    sleepTime: Long?,
    viewModel: PresetSettingDetailViewModel,
    uiState: PresetDetailUiState,
) {
    if (sleepTime == null || sleepTime == uiState.presetSettingDetail.deviceSetting.autoSleepTime) return
    viewModel.processIntent(
        PresetDetailEvent.OnPresetSettingUpdate(SleepAction.AutoSleepSetting(SleepTime.fromMinutes(sleepTime)))
    )
}
