/*
 * Drives a screen that checks a device's current PIN and then replaces it with a new one. On
 * creation it starts three concurrent coroutines on ioDispatcher: one keeps the device setting in
 * sync, one resumes a wrong-PIN lockout when the repository reports one pending, and one restores
 * the stored count of failed tries. Intents from the screen fill in state fields. SubmitConfirmPin
 * checks the entered PIN against deviceSetting.pin, and SaveNewPin sends a PinSetCommand through
 * mdcManager. The wrong-try count and the lockout start time are written to changePinRepository,
 * so they outlive this ViewModel.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.PinCommand
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.navigation.ChangePinRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import app.device.ConnectionInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import app.mdc.MdcManager
import devicepin.DeviceChangePinRepository as ChangePinRepository
import repository.DeviceRepository
import app.resources.ResourceIds
import result.ResultError
import result.UiState
import snackbar.message.SnackbarMessage
import snackbar.message.UserMessage

class ChangePinViewModel(
    private val deviceRepository: DeviceRepository,
    private val mdcManager: MdcManager,
    private val changePinRepository: ChangePinRepository,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ChangePinUiState, ChangePinIntent, ChangePinEvent>() {
    /**
     * The device id is read once from the navigation route. It is used both to load the setting
     * and as the target in every ConnectionInfo sent.
     */
    private val deviceId = savedStateHandle.toRoute<ChangePinRoute>().deviceId

    override fun createInitialState(): ChangePinUiState {
        return ChangePinUiState()
    }

    /**
     * Clicks are ignored, so all input arrives through processIntent.
     */
    override fun onViewClicked(viewId: Int) {
        // Do nothing
    }

    init {
        viewModelScope.launch(ioDispatcher) {
            // collectLatest keeps deviceSetting updated for as long as viewModelScope lives. A
            // success whose data is null keeps the previous setting, and an error is only logged,
            // so the state keeps whatever setting it had.
            deviceRepository.getDeviceSettingByDeviceId(deviceId).collectLatest { result ->
                if (result is UiState.SuccessState) {
                    updateUiState {
                        copy(deviceSetting = result.data ?: deviceSetting)
                    }
                } else if (result is UiState.ErrorState) {
                    Logger.log("get device setting err: $result")
                }
            }
        }

        viewModelScope.launch(ioDispatcher) {
            // pair.first says whether a countdown must run, and pair.second is the duration handed
            // to the countdown.
            val pair = changePinRepository.isNeedRunCountDown()
            Logger.log("last timeout: $pair")
            if (pair.first) {
                updateUiState {
                    copy(
                        isDisableEnterPin = true
                    )
                }

                // Each tick writes the remaining time to countdownTime. The reset below runs only
                // once this call returns.
                changePinRepository.startWrongPinTimeoutCountDown(pair.second.toLong()) { time ->
                    updateUiState {
                        copy(countdownTime = time)
                    }
                }

                // When the countdown ends, entry is re-enabled, the timer is cleared and the
                // in-memory count goes back to zero.
                updateUiState {
                    copy(
                        wrongPinCount = 0,
                        isDisableEnterPin = false,
                        countdownTime = null,
                    )
                }
            }
        }

        // No order between the three launches is guaranteed, so this count may land before or
        // after the countdown coroutine touches wrongPinCount.
        viewModelScope.launch(ioDispatcher) {
            val count = changePinRepository.getWrongPinCount()
            Logger.log("last count: $count")
            updateUiState {
                copy(
                    wrongPinCount = count
                )
            }
        }
    }

    /**
     * Drops the pending snackbar message and returns the state that updateUiState produces.
     */
    fun resetUiState(): ChangePinUiState = updateUiState {
        copy(
            snackbarMessage = null,
        )
    }

    /**
     * Sends cmd to this device over the default connection info. The callbacks are suspend
     * functions, so they may delay. A result that is neither success nor error runs no callback
     * but is still logged.
     */
    private fun sendSettingToDevice(
        cmd: BaseCommand<String>,
        onSuccess: suspend (String) -> Unit,
        onError: suspend (ResultError) -> Unit
    ) {
        viewModelScope.launch(ioDispatcher) {
            val result = mdcManager.sendRequest(
                ConnectionInfo.Default.copy(deviceId = deviceId),
                cmd
            )

            if (result is UiState.SuccessState) {
                onSuccess(result.data)
            } else if (result is UiState.ErrorState) {
                onError(result.error)
            }
            Logger.log("send command: $cmd with result: $result")
        }
    }

    override fun processIntent(intent: ChangePinIntent) {
        when (intent) {
            is ChangePinIntent.SetNewPin -> {
                Logger.log("OnSetNewPin")
                updateUiState { copy(newPin = intent.pin) }
            }

            is ChangePinIntent.SetNewConfirmPin -> {
                Logger.log("OnSetNewConfirmPin")
                updateUiState {
                    copy(newPinConfirm = intent.pin)
                }
            }

            is ChangePinIntent.SaveNewPin -> {
                // This snapshot is used only for the length and match checks. The command itself
                // reads uiState.value.newPin again.
                val state = uiState.value

                Logger.log("OnSaveNewPin")
                // Only a whole 6-digit PIN is sent, as on the setup's PIN page; a shorter one does
                // nothing.
                if (state.newPin.length != 6) return

                // Example: newPin "123456" with confirmation "123456" sends the command. With
                // confirmation "123457" only the mismatch message is shown and nothing is sent.
                if (state.newPin == state.newPinConfirm) {
                    // On success, the saved setting takes the PIN string the device returned, not
                    // newPin. The navigate-up effect is set one second after the success message
                    // is posted. A failure only posts a message and stays on the screen.
                    sendSettingToDevice(
                        PinCommand.PinSetCommand(uiState.value.newPin),
                        onSuccess = {
                            deviceRepository.saveDeviceSetting(uiState.value.deviceSetting.copy(pin = it))
                            updateUiState {
                                copy(
                                    snackbarMessage = SnackbarMessage.create(
                                        UserMessage.formatted(ResourceIds.pinChangedMessage)
                                    )
                                )
                            }

                            delay(1000)

                            setEffect(ChangePinEvent.OnNavigateUp.INSTANCE)
                        },
                        onError = {
                            updateUiState {
                                copy(
                                    snackbarMessage = SnackbarMessage.create(
                                        UserMessage.formatted(ResourceIds.pinChangeFailedMessage)
                                    )
                                )
                            }
                        })
                } else {
                    updateUiState {
                        copy(
                            snackbarMessage = SnackbarMessage.create(
                                UserMessage.formatted(ResourceIds.pinMismatchMessage)
                            )
                        )
                    }
                }

            }

            is ChangePinIntent.SetConfirmPin -> {
                updateUiState {
                    copy(confirmPin = intent.pin)
                }
            }

            is ChangePinIntent.SubmitConfirmPin -> {
                // Worked case: with wrongPinCount at 4 and a wrong confirmPin, 4 + 1 == 5, so this
                // branch locks entry instead of counting a fifth failure.
                viewModelScope.launch(ioDispatcher) {
                    // The fifth wrong attempt locks PIN entry until the countdown ends
                    if (uiState.value.wrongPinCount + 1 == 5 &&
                        uiState.value.confirmPin != uiState.value.deviceSetting.pin
                    ) {
                        updateUiState {
                            copy(pinConfirmed = false, isDisableEnterPin = true)
                        }

                        // The start time is stored before the countdown begins, so the
                        // isNeedRunCountDown check on a later launch has it to read.
                        changePinRepository.saveWrongPinTimeout(System.currentTimeMillis())

                        // The stored count is cleared at once, while the in-memory count stays at
                        // its old value until the countdown finishes.
                        changePinRepository.saveWrongPinCount(0)

                        // A fixed 60_000 duration is used here, unlike the resumed countdown,
                        // which takes its duration from the repository.
                        changePinRepository.startWrongPinTimeoutCountDown(60_000L) { time ->
                            updateUiState {
                                copy(countdownTime = time)
                            }
                        }

                        updateUiState {
                            copy(
                                wrongPinCount = 0,
                                isDisableEnterPin = false,
                                countdownTime = null,
                            )
                        }
                    } else {
                        // Both fields are computed inside copy against the current state. A match
                        // sets pinConfirmed and resets the count to 0, while a miss adds one, for
                        // example 2 becomes 3.
                        updateUiState {
                            copy(
                                pinConfirmed = confirmPin == deviceSetting.pin,
                                wrongPinCount = if (confirmPin != deviceSetting.pin) {
                                    wrongPinCount + 1
                                } else {
                                    0
                                }
                            )
                        }
                        // This reads the state just written, so the comparison gives the same
                        // answer as the copy above.
                        if (uiState.value.confirmPin != uiState.value.deviceSetting.pin
                        ) {
                            updateUiState {
                                copy(
                                    snackbarMessage = SnackbarMessage.create(
                                        UserMessage.formatted(ResourceIds.wrongPinMessage)
                                    )
                                )
                            }

                            // The count is saved on a mismatch, so a later launch restores
                            // the number of failed tries.
                            changePinRepository.saveWrongPinCount(uiState.value.wrongPinCount)
                        } else {
                            // A correct PIN clears the stored count, so a later launch starts from
                            // zero failed tries.
                            changePinRepository.saveWrongPinCount(0)
                        }
                    }
                }
            }
        }
    }
}
