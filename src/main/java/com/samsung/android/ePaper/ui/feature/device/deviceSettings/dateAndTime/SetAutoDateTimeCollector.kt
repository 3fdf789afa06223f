/*
 * Takes an epoch-millisecond response and logs it with the source's date. It then turns the
 * response into a calendar date and stores that date in the current auto date-time setting through
 * the view model's repository.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import action.DateAction
import app.settings.action.DeviceSettingsSource
import logging.AppLogger
import java.time.Instant
import java.time.ZoneId

class SetAutoDateTimeCollector(
    private val deviceSettingsSource: DeviceSettingsSource,
    private val viewModel: DateAndTimeViewModel
) {
    suspend operator fun invoke(command: Long) {
        // The cast requires a SetDate source; any other type throws here, before the repository is
        // touched.
        AppLogger.logger.log("set DeviceAutoDateTimeSetting response: $command, ${(deviceSettingsSource as DateAction.SetDate).date.atStartOfDay()}")
        // The current state must be a DateAndTimeUiState, or this cast throws.
        val coreUiState = viewModel.stateFlowView.value as DateAndTimeUiState
        val deviceRepository = viewModel.deviceRepository
        val dateSetting = coreUiState.deviceSetting.autoDateTime
        // The date is taken in the system default zone. For example, 0 gives 1970-01-01 where the
        // zone is at or ahead of UTC, and 1969-12-31 where it is behind UTC.
        val utcSetDate =
            Instant.ofEpochMilli(command).atZone(ZoneId.systemDefault()).toLocalDate()
        // Only setDate is replaced; every other field of the setting is copied unchanged.
        val updatedPeriod =
            coreUiState.deviceSetting.copy(
                autoDateTime = dateSetting.copy(
                    setDate = utcSetDate
                )
            )
        deviceRepository.updateDeviceSetting(updatedPeriod)
    }
}
