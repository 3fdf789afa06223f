/*
 * Immutable device detail screen state marked as Event, where every field has a default, so
 * DeviceDetailUiState() is a valid initial state and updates can be made with copy.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.base.common.Event
import snackbar.message.SnackbarMessage

data class DeviceDetailUiState(
    val isDisplayPopupRetry: Boolean = false,
    val isLoading: Boolean = false,
    val isShowCantWakeUpDeviceDialog: Boolean = false,
    val deviceInfoDetail: DeviceInfoDetail = DeviceInfoDetail.createDefault(),
    val isNetworkStandbyFTE: Boolean = false,
    val snackbarMessage: SnackbarMessage? = null,
    val isEnableCustomAppPlayer: Boolean = false
) : Event
