/*
 * Update states handed to the dialog: none, in progress with a progress value and message, or
 * finished with a success flag and error text.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate

/** Sealed interface for update states */
sealed interface UpdateStatus {
    data object None : UpdateStatus
    data class Updating(val progress: Int, val message: String) : UpdateStatus
    data class UpdateResult(val isSuccess: Boolean, val errorMessage: String) : UpdateStatus
}
