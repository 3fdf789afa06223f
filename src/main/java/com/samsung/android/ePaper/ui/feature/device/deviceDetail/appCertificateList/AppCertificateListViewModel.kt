/*
 * Loads the app certificate list of one device when created and exposes it as AppCertListUiState.
 * The device id comes from the navigation route. The init block sends the Get command on the given
 * IO dispatcher through sendMDCCommand, which logs the result and routes it to a success or error
 * callback. A success replaces the state's list by mapping each returned item to a Certificate.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.MdcCommand
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.navigation.AppCertificateListRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import app.device.ConnectionInfo
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import logging.AppLogger
import result.ResultError as BaseErrorResult
import result.UiState
import app.mdc.MdcManager

class AppCertificateListViewModel(
    private val mdcManager: MdcManager,
    private val mdcIODispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AppCertListUiState, Marker, Unit>() {

    /**
     * Holds the route's deviceId, which sendMDCCommand uses to address each request.
     */
    private val certificateListId: String = savedStateHandle.toRoute<AppCertificateListRoute>().deviceId

    init {
        viewModelScope.launch(mdcIODispatcher) {
            sendMDCCommand(MdcCommand.AppCertListCommand.Get, onSuccess = { certList ->
                updateState {
                    // The whole list is replaced each time, not merged with earlier entries.
                    this.copy(certLists = certList.map { Certificate(it) }.toImmutableList())
                }
            }, onError = {

            })
        }
    }

    override fun createInitialState(): AppCertListUiState = AppCertListUiState()

    override fun processIntent(intent: Marker) = when (intent) {
        else -> Unit
    }

    override fun onViewClicked(viewId: Int) = when (viewId) {
        else -> Unit
    }

    private suspend fun <T> sendMDCCommand(
        mdcCommand: BaseCommand<T>,
        onSuccess: suspend (data: T) -> Unit,
        onError: suspend (error: BaseErrorResult) -> Unit,
    ) {
        // Only the device id differs from ConnectionInfo.Default.
        val connectionInfo = ConnectionInfo.Default.copy(deviceId = certificateListId)
        val result = mdcManager.sendRequest(connectionInfo = connectionInfo, mdcCommand)
        AppLogger.log("send command: $mdcCommand(${mdcCommand::class.java.name}) with result: $result")
        // Results that are neither error nor success are dropped, so no callback runs for them.
        when (result) {
            is UiState.ErrorState -> onError.invoke(result.error)
            is UiState.SuccessState -> onSuccess.invoke(result.data)
            else -> Unit
        }
    }
}
