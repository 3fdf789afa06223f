/*
 * Drives a firmware update screen for a single device, whose id comes from the navigation route.
 * Construction starts two coroutines on the IO dispatcher: one loads device info into state, and
 * the other mirrors the MDC connection state into the sleep flag. An UpdateNow event sends the
 * network-update command through sendMDCCommand, and its success or error callback opens the
 * result dialog. CloseUpdateDialog hides the dialog and clears the status, and every screen change
 * goes through reduceState on FirmwareUpdateUiState.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.device.ConnectionInfo
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.SoftwareUpdateCommand
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.navigation.FirmwareUpdateRoute
import com.samsung.base.common.BaseViewModel
import repository.DeviceRepository
import logging.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.renvanix.ConnectionState
import app.mdc.MdcManager
import result.ResultError as ResultFailure
import result.UiState

class FirmwareUpdateViewModel(
    private val deviceRepository: DeviceRepository,
    private val mdcManager: MdcManager,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<FirmwareUpdateUiState, FirmwareUpdateEvent, Unit>() {

    /**
     * Read once from the route arguments; every repository and MDC call below targets this id.
     */
    private val deviceId: String = savedStateHandle.toRoute<FirmwareUpdateRoute>().deviceId

    init {
        getDeviceInfo()
        observeDeviceStatus()
    }

    private fun getDeviceInfo() {
        viewModelScope.launch(ioDispatcher) {
            val result = deviceRepository.getDeviceInfo(deviceId)
            // A success with null data, or any other result, leaves deviceInfo at its initial
            // value.
            if (result is UiState.SuccessState && result.data != null) {
                reduceState { state -> state.copy(deviceInfo = result.data) }
            }
        }
    }

    private fun observeDeviceStatus() {
        viewModelScope.launch(ioDispatcher) {
            // If connect returns null or the endpoint has no stateFlow, isSleep is never updated.
            // Any status other than CONNECTED marks the device as sleeping.
            mdcManager.connect(deviceId)?.let { endpoint ->
                endpoint.stateFlow?.collectLatest { status ->
                    val isConnected = status == ConnectionState.CONNECTED

                    reduceState { it.copy(isSleep = !isConnected) }
                }
            }
        }
    }

    /**
     * Clearing the status on close keeps an old result from showing when the next update starts.
     */
    private fun toIdleState(state: FirmwareUpdateUiState): FirmwareUpdateUiState =
        state.copy(isShowUpdateDialog = false, updateStatus = UpdateStatus.None)

    private suspend fun <T> sendMDCCommand(
        mdcCommand: BaseCommand<T>, onSuccess: suspend (T) -> Unit,
        onError: suspend (ResultFailure) -> Unit
    ) {
        // Only the device id differs from the default connection settings.
        val connectionInfo = ConnectionInfo.Default.copy(deviceId = deviceId)
        val result = mdcManager.sendRequest(connectionInfo, mdcCommand)
        AppLogger.logger.log("send command: $mdcCommand(${mdcCommand.javaClass.name}) with result: $result")
        // Results that are neither success nor error invoke no callback, so no dialog appears.
        when (result) {
            is UiState.SuccessState -> {
                // Because of type erasure, this cast to the command's result type is not checked
                // at runtime.
                @Suppress("UNCHECKED_CAST")
                onSuccess(result.data as T)
            }

            is UiState.ErrorState -> {
                onError(result.error)
            }

            else -> {

            }
        }
    }

    // No view clicks are handled on this screen.
    override fun onViewClicked(viewId: Int) {}

    override fun createInitialState(): FirmwareUpdateUiState =
        FirmwareUpdateUiState()

    override fun processIntent(intent: FirmwareUpdateEvent) {
        when (intent) {
            is FirmwareUpdateEvent.UpdateNow -> {
                viewModelScope.launch(ioDispatcher) {
                    // The returned Boolean is ignored, so any successful reply counts as success.
                    // On error, the error details are replaced by a fixed message.
                    sendMDCCommand(SoftwareUpdateCommand.SetNetworkUpdate, onSuccess = { _: Boolean ->
                        reduceState { state ->
                            state.copy(
                                isShowUpdateDialog = true,
                                updateStatus = UpdateStatus.UpdateResult(isSuccess = true, "")
                            )
                        }
                    }, onError = { error ->
                        reduceState { state ->
                            state.copy(
                                isShowUpdateDialog = true,
                                updateStatus = UpdateStatus.UpdateResult(
                                    isSuccess = false, errorMessage = "Update failed"
                                )
                            )
                        }
                    })
                }
            }

            is FirmwareUpdateEvent.CloseUpdateDialog -> {
                reduceState { state -> toIdleState(state) }
            }
        }
    }

}
