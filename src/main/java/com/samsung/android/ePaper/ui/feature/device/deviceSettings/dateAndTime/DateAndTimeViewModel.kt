package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import result.ResultError
import result.UiState
import java.time.ZoneId

class DateAndTimeViewModel constructor(
    onError: (ResultError?) -> Unit,
    initialUiState: DateAndTimeUiState = DateAndTimeUiState(),
) : BaseViewModel<DateAndTimeUiState, DateAndTimeNavRoute>(
    onError = onError,
    initialUiState = initialUiState
) {

    // The detailed settings are fetched only once, after the first successful load
    private var isSettingFetched = false

    fun getDeviceSetting() {
        viewModelScope.launch {
            deviceSettingRepository.getDeviceSetting().collect { result ->
                if (result is UiState.Success) {
                    updateState {
                        it.copy(deviceSetting = result.data as DeviceSetting)
                    }
                    // fetchSettingData only launches a coroutine, so the flag is set at once and
                    // later emissions never start a second fetch.
                    if (!isSettingFetched) {
                        fetchSettingData()
                        isSettingFetched = true
                    }
                }
            }
        }
    }

    private fun fetchSettingData() {
        viewModelScope.launch {
            val currentUiState = uiState
            // Mutable holder shared by the success lambdas below, so each fetch builds on the
            // result of the ones before it.
            val deviceSetting = Ref.ObjectRef<DeviceSetting>()
            deviceSetting.element = currentUiState.deviceSetting

            deviceDateTimeRepository.fetchAutoDateTime()
                .onSuccessNonNull { response ->
                    AppLogger.logger.log("get DeviceAutoDateTimeSetting response: $response")
                    // The response is epoch milliseconds shown in the phone's time zone, e.g. 0 in
                    // UTC becomes 1970-01-01 00:00.
                    val instant: java.time.Instant = java.time.Instant.ofEpochMilli(response)
                    val localDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
                    deviceSetting.element = deviceSetting.element.copy(
                        autoDateTime = currentUiState.deviceSetting.autoDateTime.copy(
                            setDate = localDateTime.toLocalDate(),
                            time = localDateTime.toLocalTime()
                        )
                    )
                }.onError { }

            deviceNtpSettingRepository.fetchAndUpdateMcdNtpSettings()
                .onSuccessNonNull { ntpSettings ->
                    AppLogger.logger.log("MDCNTPSettingsCommand.Get: $ntpSettings")
                    deviceSetting.element = deviceSetting.element.copy(ntpSettings = ntpSettings)
                }.onError {

                }

            // Must run after the NTP settings fetch, since that call replaces ntpSettings as a
            // whole and would discard this list.
            deviceNtpSettingRepository.fetchNtpSettingsList()
                .onSuccessNonNull { response ->
                    deviceSetting.element = deviceSetting.element.copy(
                        ntpSettings = deviceSetting.element.ntpSettings.copy(
                            list = response
                        )
                    )
                }.onError { }

            deviceDSTSettingRepository.fetchDeviceDSTSetting()
                .onSuccessNonNull { dstSettings ->
                    deviceSetting.element = deviceSetting.element.copy(dstSettings = dstSettings)
                }.onError { }

            // One state update after all four fetches; a failed fetch leaves its part as it was
            // when the snapshot was taken.
            updateState {
                it.copy(deviceSetting = deviceSetting.element)
            }
        }
    }

    /**
     * isLoading is cleared on both outcomes before the caller's callback runs.
     */
    fun <T> sendSettingToDevice(
        request: suspend () -> UiState<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (ResultError?) -> Unit,
    ) {
        viewModelScope.launch {
            request()
                .onSuccess { data ->
                    updateState { it.copy(isLoading = false) }
                    onSuccess(data)
                }
                .onError { error ->
                    updateState { it.copy(isLoading = false) }
                    onError(error)
                }
        }
    }

}
