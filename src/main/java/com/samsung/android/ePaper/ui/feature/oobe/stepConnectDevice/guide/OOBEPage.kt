/*
 * Draws the out-of-box setup flow from a single OobeState. It shows a toast when a message id is
 * set, an error page when errorState is non-null, and otherwise the page for currentStep. User
 * actions go back up through onEventOOBE, and onFlagChanged passes a flag to the caller.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import theme.AppTheme
import app.ui.pinentry.connectingDevicePage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.NetworkSetupPage
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataPage
import result.ResultError

@Composable
fun OOBEPage(
    enabled : Boolean = false,
    state: OobeState,
    onNavigateToPresetSetting: (String) -> Unit,
    onFlagChanged: (Boolean) -> Unit = {},
    onEventOOBE: (GuideEvent) -> Unit) {

    val context = LocalContext.current
    // Keyed on the message id, so the effect runs again each time the id changes. Sending
    // ToastMessage(null) afterwards clears the id, so the same toast is not shown again.
    LaunchedEffect(state.toastMessageId) {
        state.toastMessageId?.let {
            val text = context.getString(it)
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            onEventOOBE(GuideEvent.ToastMessage(null))
        }
    }

    if(state.errorState != null){
        when(state.errorState){
            is ResultError.MdcError -> when(state.errorState.errorCode){
                // An MdcError with code 5001 gets the network error page. Any other MdcError code,
                // and every other error type, gets the general error page, which also receives
                // onFlagChanged.
                5001 -> ErrorOOBENetworkPage(state, onEventOOBE)
                else -> ErrorOOBEPage(state,onEventOOBE,onFlagChanged)
            }
            else -> ErrorOOBEPage(state,onEventOOBE,onFlagChanged)
        }
    }else{
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 0: connect device, 1: network setup, 2: setup data
            when(state.currentStep){
                // The enabled flag is passed as isForeground, and the trailing callback clears the
                // OOBE data and sets the flag to false.
                0 -> connectingDevicePage(state = state, isForeground = enabled, onEventOOBE = onEventOOBE) {
                    onEventOOBE(GuideEvent.ClearData)
                    onFlagChanged(false)
                }
                1 -> NetworkSetupPage(state, onEventOOBE, onFlagChanged)
                // Only this step gets the navigate-to-preset callback. Steps outside 0 to 2 leave
                // the column empty.
                2 -> SetupDataPage(state,onNavigateToPresetSetting,onFlagChanged,onEventOOBE)
                else -> {}
            }
        }
    }
}
