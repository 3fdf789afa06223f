/*
 * Drives a terms-and-privacy screen over MDC commands. On creation it asks the device for the
 * terms URL and stores it in the UI state. On an AgreeTerm intent it sends the set command with a
 * loading flag around it, and emits a navigate-back effect only if the command succeeds. Both
 * paths go through sendMDCCommand, which builds the connection from the route's deviceId, sends
 * the command, logs the result and hands it to the matching callback.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.device.ConnectionInfo
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.TermConditionCommand
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.navigation.TermAndPrivacyRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import logging.AppLogger
import result.ResultError
import result.UiState
import app.mdc.MdcManager

class TermAndPrivacyViewModel(
    private val mdcManager: MdcManager,
    private val mdcIODispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<TermAndPrivacyUiState, Marker, TermAndPrivacyNavigation>() {

    // Get the termsType from navigation arguments
    private val termsType: String = savedStateHandle.toRoute<TermAndPrivacyRoute>().deviceId
    /**
     * termsType holds the route's deviceId and is declared above this block, so it is already set
     * when the launched fetch builds its connection.
     */
    init {
        // Fetch terms content in a separate coroutine
        viewModelScope.launch(mdcIODispatcher) {
            // A failed fetch is ignored, so url keeps its initial value from
            // TermAndPrivacyUiState.
            sendMDCCommand<String>(TermConditionCommand.Get,
                onSuccess = { url ->
                    updateState { state -> state.copy(url = url) }
                },
                onError = { error ->
                })
        }
    }

    override fun onViewClicked(viewId: Int) {}

    override fun createInitialState(): TermAndPrivacyUiState = TermAndPrivacyUiState()

    override fun processIntent(intent: Marker) {
        when (intent) {
            is AgreeTerm -> {
                // isLoading is cleared in both callbacks, so a failed agree leaves the user on
                // this page with loading hidden; only success navigates back.
                viewModelScope.launch(mdcIODispatcher) {
                    //show loading
                    updateState { state -> state.copy(isLoading = true) }

                    //agree term and navigate back
                    sendMDCCommand<String>(TermConditionCommand.Set, onSuccess = {
                        updateState { state -> state.copy(isLoading = false) }
                        setEffect(TermAndPrivacyNavigation.NavigateBack.INSTANCE)
                    }, onError = {
                        //hide loading. Stay in current t&p page
                        updateState { state -> state.copy(isLoading = false) }
                    })
                }
            }

            else -> {}
        }
    }

    private suspend fun <T> sendMDCCommand(
        mdcCommand: BaseCommand<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (ResultError) -> Unit
    ) {
        // Each request uses ConnectionInfo.Default with only deviceId replaced by the route's
        // value.
        val connectionInfo = ConnectionInfo.Default.copy(deviceId = this.termsType)
        val result = mdcManager.sendRequest<T>(connectionInfo, mdcCommand)

        AppLogger.log("send command: $mdcCommand with result: $result")

        result.let {
            // A result that is neither success nor error calls neither callback, so any loading
            // flag set before it stays on.
            when (it) {
                is UiState.SuccessState -> onSuccess(it.data)
                is UiState.ErrorState -> onError(it.error)
                else -> {}
            }
        }
    }
}
