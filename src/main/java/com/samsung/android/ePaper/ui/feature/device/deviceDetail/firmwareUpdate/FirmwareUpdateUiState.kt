/*
 * Immutable state the firmware update page reads. By default there is no update status, the device
 * is a default one, the device is not asleep and the dialog is hidden.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.base.common.Event

data class FirmwareUpdateUiState(
    val updateStatus: UpdateStatus = UpdateStatus.None,
    val deviceInfo: DeviceInfo = DeviceInfo.createDefault(),
    val isSleep: Boolean = false,
    val isShowUpdateDialog: Boolean = false
) : Event
