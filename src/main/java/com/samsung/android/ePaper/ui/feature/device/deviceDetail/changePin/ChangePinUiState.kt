/*
 * Holds the change-PIN screen's state in an immutable data class that also implements Event, so an
 * updated state is a new copied instance.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText
import snackbar.message.SnackbarMessage

data class ChangePinUiState(
    val pinConfirmed : Boolean = false,
    val wrongPinCount : Int = 0,
    val isDisableEnterPin : Boolean = false,
    val newPin : String = String.emptyText(),
    val newPinConfirm : String = String.emptyText(),
    val confirmPin : String = String.emptyText(),
    val deviceSetting: DeviceSetting = DeviceSetting.createDefault(),
    val snackbarMessage: SnackbarMessage? = null,
    val countdownTime: Int? = null
) : Event
