/*
 * Shows a screen with one list item for picking a certificate file, and reports the loaded file to
 * the caller. Tapping the item hands the activity-result launcher to the file helper. The result
 * goes to handleFileResult, which loads the file's info on the IO dispatcher and sends a
 * CertFileLoaded intent through onEvent. Snackbar messages come from state and go to one
 * SnackbarHostState, which the Scaffold's host also uses.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import card.OneUiCard
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.core_ui.widgets.snackbar.ProvideSnackbarController
import com.samsung.core_ui.widgets.snackbar.SnackbarMessageHandler
import epaper.helper.FilePicker
import epaper.helper.rememberGetCertFileHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.list.OneUiListItemStrings
import logging.AppLogger
import app.resources.ResourceIds
import theme.AppTheme

/**
 * Of state, only snackbarMessage is read.
 */
@Composable
fun WifiCertificatePage(
    modifier: Modifier = Modifier,
    state: WifiCertificateUiState = WifiCertificateUiState(),
    onNavigateUp: () -> Unit,
    onEvent: (FactoryMenuIntent) -> Unit,
    onDismissSnackBar: () -> Unit,
) {
    // May be null. Every use goes through ?., so a null helper makes both the tap and the result
    // handling do nothing.
    val filePicker = rememberGetCertFileHelper()
    // This scope is cancelled when the page leaves composition, which also cancels any file load
    // still running.
    val coroutineScope = rememberCoroutineScope()

    val requestFileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            handleFileResult(coroutineScope, filePicker, onEvent, result)
        }
    )

    // Remembered, so queued snackbars survive recomposition. The same instance feeds both the
    // controller and the Scaffold's SnackbarHost.
    val snackbarHostState = remember { SnackbarHostState() }
    ProvideSnackbarController(snackbarHostState = snackbarHostState, coroutineScope = coroutineScope) {
        SnackbarMessageHandler(
            message = state.snackbarMessage,
            onDismissSnackbar = onDismissSnackBar
        )

        Scaffold(
            modifier = modifier,
            topBar = {
                topAppBarSimple(onNavigateUp = onNavigateUp, largeTitle = DeleteDialogLambdas.selectContentTextSlot)
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = DeleteDialogLambdas.containedButtonLabelOne
                )
            },
            containerColor = AppTheme.colors.background
        )
        { paddingValues ->
            OneUiCard(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 10.dp)
            ) {
                // Passes the launcher to the helper, so the chosen file comes back through
                // requestFileLauncher's onResult.
                OneUiListItemStrings(
                    onClick = { filePicker?.launch(requestFileLauncher) },
                    title = stringResource(ResourceIds.certificateFileItemTitle),
                    subTitle = stringResource(ResourceIds.certificateFileItemSubtitle)
                )
            }
        }
    }
}

private fun handleFileResult(
    coroutineScope: CoroutineScope,
    filePicker: FilePicker?,
    onEvent: (FactoryMenuIntent) -> Unit,
    result: ActivityResult
) {
    // Any other result code, such as a cancelled pick, is dropped without feedback.
    if (result.resultCode == Activity.RESULT_OK) {
        // Skips the result if the returned Intent or its Uri is null.
        result.data?.data?.let { uri ->
            coroutineScope.launch(Dispatchers.IO) {
                // A null result from loadFileInfo sends no event.
                filePicker?.loadFileInfo(uri)?.let { fileInfo ->
                    AppLogger.log("Cert file info: $fileInfo")
                    // Runs on the IO dispatcher, so onEvent is called off the main thread.
                    onEvent(FactoryMenuIntent.CertFileLoaded(fileInfo))
                }
            }
        }
    }
}
