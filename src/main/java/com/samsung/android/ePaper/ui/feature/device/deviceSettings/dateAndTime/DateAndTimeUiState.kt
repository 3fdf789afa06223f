/*
 * Holds the date and time page's state: the device settings, which start from defaults, plus
 * loading and sleep flags.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.base.common.Event

data class DateAndTimeUiState(
    val deviceSetting: DeviceSetting = DeviceSetting.createDefault(),
    val isLoading: Boolean = false,
    val isSleep: Boolean = false,
) : Event
