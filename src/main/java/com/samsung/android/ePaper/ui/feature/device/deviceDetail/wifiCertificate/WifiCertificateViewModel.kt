package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate

import logging.AppLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.device.ConnectionInfo
import app.resources.ResourceIds
import certificate.AuthType
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.DownloadFileCertCommand
import com.samsung.android.ePaper.data.mdc.NetworkCertListCommand
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.navigation.WifiCertificateRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.mdc.MdcManager
import model.toCertificateInfo
import result.ResultError as ErrorResult
import result.UiState
import snackbar.message.SnackbarMessage
import snackbar.message.UserMessage

/**
 * ViewModel for managing Wi-Fi certificates
 * This ViewModel handles UI state, user actions, and MDC command interactions
 * for certificate installation.
 */
class WifiCertificateViewModel(
    private val mdcManager: MdcManager,
    private val mdcIODispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<WifiCertificateUiState, Marker, Unit>() {

    // Extract the device ID from the navigation route for device-specific operations
    private val deviceId: String = savedStateHandle.toRoute<WifiCertificateRoute>().deviceId

    // Request the network certificate list on screen load
    init {
        // Both callbacks are empty, so the list result is only logged and never reaches the UI
        // state.
        viewModelScope.launch(mdcIODispatcher) {
            sendMDCCommand(
                mdcCommand = NetworkCertListCommand.Get,
                onSuccess = { },
                onError = { }
            )
        }
    }

    // Override parent class method for handling generic UI interactions
    // @param viewId The ID of the clicked view
    override fun onViewClicked(viewId: Int) {

    }

    // Create initial state for the certificate management screen
    // @return Empty WifiCertificateUiState instance
    override fun createInitialState() = WifiCertificateUiState()

    // Clears any pending snackbar message and returns the updated state
    fun dismissSnackbar(): WifiCertificateUiState =
        updateUiState {
            // Each read of uiState also clears the stored snackbar message, so a message is
            // returned at most once.
            copy(snackbarMessage = null)
        }

    override fun processIntent(intent: Marker) {
        // Only InstallCertificate is handled; any other Marker does nothing.
        when (intent) {
            is FactoryMenuIntent.CertFileLoaded -> {
                viewModelScope.launch(mdcIODispatcher) {
                    val fileName = intent.certificate.fileName
                    // Takes the text after the last dot, so "ca.cert.pem" gives "pem". A name with
                    // no dot yields the whole name. The extension is lowercased, so "PEM" matches
                    // "pem".
                    val fileExt = fileName.split(".").last().lowercase()
                    // Certificate slots to install into, chosen by file extension
                    val fileTypes = when (fileExt) {
                        "cer", "der" -> listOf(AuthType.AUTH_ROOT)
                        "pem" -> listOf(AuthType.AUTH_ROOT, AuthType.AUTH_CLIENT)
                        "p12", "pfx" -> listOf(AuthType.AUTH_CLIENT)
                        else -> listOf(AuthType.AUTH_CLIENT)
                    }

                    AppLogger.log("Install wifi cert: fileExt: $fileExt, fileTypes: $fileTypes")
                    // Commands run one after another in list order, so a "pem" file installs
                    // AUTH_ROOT before AUTH_CLIENT. Once a command fails, a later success does not
                    // replace the failure message.
                    var anyFailed = false
                    fileTypes.forEach { fileType ->
                        val command = DownloadFileCertCommand.Set(intent.certificate.copy(authType = fileType).toCertificateInfo())
                        // Each command carries a copy of the certificate with only authType
                        // changed for that slot.
                        sendMDCCommand(command, onSuccess = {
                            if (!anyFailed) updateUiState {
                                copy(
                                    snackbarMessage = SnackbarMessage.create(
                                        UserMessage.formatted(
                                            ResourceIds.installCertificateSuccess,
                                            intent.certificate.fileName
                                        )
                                    )
                                )
                            }
                        }, onError = {
                            anyFailed = true
                            updateUiState {
                                copy(
                                    snackbarMessage = SnackbarMessage.create(
                                        UserMessage.formatted(
                                            ResourceIds.installCertificateFailed,
                                            intent.certificate.fileName
                                        )
                                    )
                                )
                            }
                        })
                    }
                }
            }
        }
    }

    private suspend fun sendMDCCommand(
        mdcCommand: BaseCommand<*>,
        onSuccess: suspend (Any?) -> Unit,
        onError: suspend (ErrorResult) -> Unit
    ) {
        // Apart from the device ID, every connection field keeps the value from
        // ConnectionInfo.empty().
        val connectionInfo = ConnectionInfo.Default.copy(deviceId = deviceId)
        val result = mdcManager.sendRequest(connectionInfo, mdcCommand)
        AppLogger.log("send command: $mdcCommand(${mdcCommand.javaClass.name}) with result: $result")
        // Result states other than success or error invoke neither callback.
        when (result) {
            is UiState.SuccessState -> {
                onSuccess(result.data)
            }

            is UiState.ErrorState -> {
                onError(result.error)
            }

            else -> {}
        }
    }
}
