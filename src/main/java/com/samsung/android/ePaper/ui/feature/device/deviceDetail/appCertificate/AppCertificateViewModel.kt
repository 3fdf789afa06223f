/*
 * Drives the app certificate screen for one device, whose id comes from the navigation route. On
 * creation it connects through MdcManager and turns the channel's connection state into isSleep.
 * processIntent turns a loaded certificate file into a DownloadFileCertCommand sent through
 * sendMDCCommand. Its success or error callback stores a snackbar message naming the file, and
 * dismissSnackbar later clears it. A click emits a navigation effect toward the certificate list.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import certificate.CertType
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.DownloadFileCertCommand
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.navigate.AppCertificateRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import app.device.ConnectionInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import snackbar.message.SnackbarMessage
import snackbar.message.UserMessage
import app.resources.ResourceIds
import result.ResultError
import result.UiState
import net.renvanix.ConnectionState
import app.mdc.MdcManager
import model.toCertificateInfo

class AppCertificateViewModel(
    private val mdcManager: MdcManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val mdcIODispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<AppCertificateUiState, Marker, AppCertificateUiEffect>() {

    /**
     * Decoded once from the AppCertificateRoute arguments in the saved state. It is then reused
     * for the connection, every MDC request and navigation.
     */
    private val deviceId: String = savedStateHandle.toRoute<AppCertificateRoute>().deviceId

    init {
        observeDeviceStatus()
    }


    override fun onViewClicked(viewId: Int) {

    }

    override fun createInitialState(): AppCertificateUiState =
        AppCertificateUiState(
        )


    /**
     * Sets snackbarMessage to null and hands back the result of updateUiState.
     */
    fun dismissSnackbar(): AppCertificateUiState {
        return updateUiState {
            copy(
                snackbarMessage = null
            )
        }
    }

    private fun observeDeviceStatus() {
        viewModelScope.launch(ioDispatcher) {
            // When connect yields null the coroutine ends here, so isSleep keeps its initial
            // value.
            val channel = mdcManager.connect(deviceId) ?: return@launch
            // collectLatest drops work for an older state once a newer one arrives. Any state
            // other than CONNECTED, such as a disconnect, marks the device as sleeping.
            channel.stateFlow.collectLatest { connectionState ->
                updateUiState {
                    copy(
                        isSleep = connectionState != ConnectionState.CONNECTED
                    )
                }
            }
        }
    }



    /**
     * Sends one command and routes the outcome to exactly one of the callbacks, or to neither for
     * other result kinds.
     */
    private suspend fun <T> sendMDCCommand(
        command: BaseCommand<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (ResultError) -> Unit
    ) {
        // Each request uses ConnectionInfo.Default with only deviceId replaced by this screen's
        // device.
        val result =
            mdcManager.sendRequest(ConnectionInfo.Default.copy(deviceId = deviceId), command)
        AppLogger.log("send command: $command(${command::class.java.name}) with result: $result")
        // Only SuccessState and ErrorState invoke a callback; any other UiState is silently
        // ignored.
        when (result) {
            is UiState.SuccessState -> {
                @Suppress("UNCHECKED_CAST")
                onSuccess(result.data)
            }

            is UiState.ErrorState -> {
                onError(result.error)
            }

            else -> {}
        }
    }



    /**
     * Intents other than the two handled below fall through and do nothing.
     */
    override fun processIntent(intent: Marker) {
        when (intent) {
            is AppCertificate.CertFileLoaded -> {
                viewModelScope.launch(mdcIODispatcher) {
                    // The copy forces certType to APP_CERT before conversion, so the request is
                    // always for an app certificate, whatever type the loaded file carried.
                    // Success and failure each replace snackbarMessage with a message formatted
                    // with the file name.
                    sendMDCCommand<Boolean?>(
                        DownloadFileCertCommand.Set(
                            intent.device.copy(
                                certType = CertType.APP_CERT
                            ).toCertificateInfo()
                        ),
                        onSuccess = {
                            updateUiState {
                                copy(
                                    snackbarMessage = SnackbarMessage.create(
                                        userMessage = UserMessage.formatted(
                                            ResourceIds.certificate_download_success,
                                            intent.device.fileName
                                        )
                                    )
                                )
                            }
                        },
                        onError = {
                            updateUiState {
                                copy(
                                    snackbarMessage = SnackbarMessage.create(
                                        userMessage = UserMessage.formatted(
                                            ResourceIds.certificate_download_failed,
                                            intent.device.fileName
                                        )
                                    )
                                )
                            }
                        }
                    )
                }
            }

            is AppCertificate.Clicked -> {
                // Navigation is emitted as an effect carrying this screen's deviceId rather than
                // stored in the UI state.
                setEffect(AppCertificateUiEffect.NavigateToAppCertificateList(deviceId))
            }

            else -> {}
        }

    }

}
