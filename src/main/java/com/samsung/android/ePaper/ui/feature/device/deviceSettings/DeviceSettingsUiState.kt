/*
 * Immutable state for the device-settings screen.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings

import com.samsung.android.ePaper.domain.repository.device.model.SupportContactInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText

/**
 * The defaults give a blank state: default device info, empty language text, not loading and empty
 * support contact info; changes are made by copy.
 */
data class DeviceSettingsUiState(
    val deviceInfo: DeviceInfo = DeviceInfo.createDefault(),
    val language: String = String.emptyText(),
    val isLoading: Boolean = false,
    val supportContactInfo: SupportContactInfo = SupportContactInfo.empty(),
) : Event
