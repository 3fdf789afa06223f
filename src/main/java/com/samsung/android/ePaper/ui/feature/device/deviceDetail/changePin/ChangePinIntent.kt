package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin

/**
 * What the change PIN page sends its view model: the current PIN typed and submitted, then the new
 * PIN, its repeat, and the save.
 */
sealed interface ChangePinIntent {
    data class SetConfirmPin(val pin: String) : ChangePinIntent
    data object SubmitConfirmPin : ChangePinIntent
    data class SetNewPin(val pin: String) : ChangePinIntent
    data class SetNewConfirmPin(val pin: String) : ChangePinIntent
    data object SaveNewPin : ChangePinIntent
}
