/*
 * Renders a card with two list items: one sends AppCertificate.Clicked, and the other opens a
 * certificate file picker through an activity-result launcher. A successful pick is read on a
 * background dispatcher and returned to the caller as a CertFileLoaded event. uiState supplies the
 * snackbar message and the sleep flag that sets the items' state, and dismissal is reported back
 * through onDismissSnackBar.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import appbar.topAppBarSimple as TopAppBarSimple
import card.OneUiCard
import com.samsung.core_ui.widgets.snackbar.ProvideSnackbarController
import com.samsung.core_ui.widgets.snackbar.SnackbarMessageHandler
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import epaper.helper.FilePicker
import epaper.helper.rememberGetCertFileHelper
import ui.list.ItemState
import ui.list.LocalItemState
import ui.list.OneUiListItemStrings
import logging.AppLogger
import resources.R
import theme.AppTheme

@Composable
fun AppCertificatePage(
    modifier: Modifier = Modifier,
    uiState: AppCertificateUiState = AppCertificateUiState(),
    onNavigateUp: () -> Unit,
    onEvent: (AppCertificate) -> Unit,
    onDismissSnackBar: () -> Unit,
) {
    // The host state is remembered so that it survives recomposition, and it is shared by the
    // snackbar controller and the Scaffold's SnackbarHost so that messages appear in this page.
    val localSnackBarHostState = remember { SnackbarHostState() }
    // set file launcher
    val filePicker = rememberGetCertFileHelper()
    // This scope is tied to the composition and serves both the snackbar controller and file
    // loading, so leaving the page cancels a load that has not finished.
    val coroutineScope = rememberCoroutineScope()
    // The launcher has to be registered during composition, before a click can launch the picker.
    val requestFileLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilePickResult(coroutineScope, filePicker, onEvent, result)
        }
    ProvideSnackbarController(
        snackbarHostState = localSnackBarHostState, coroutineScope = coroutineScope
    ) {
        SnackbarMessageHandler(
            message = uiState.snackbarMessage, onDismissSnackbar = onDismissSnackBar
        )
        Scaffold(
            modifier = modifier, topBar = {
                TopAppBarSimple(
                    title = AppCertificatePageComposables.topBarIconLambda,
                    onNavigateUp = onNavigateUp
                )
            }, snackbarHost = {
                SnackbarHost(
                    hostState = localSnackBarHostState, snackbar = { snackbarData -> Snackbar(snackbarData) }
                )
            }, containerColor = AppTheme.colors.background
        ) { padding ->
            val clickEventHandler = LocalMultipleEventsCutter.current
            // items are disabled while the device sleeps
            val itemState = if (uiState.isSleep) ItemState.DISABLE else ItemState.EDITABLE
            CompositionLocalProvider(LocalItemState provides itemState) {
                OneUiCard(
                    modifier = Modifier
                        .padding(padding)
                        .padding(horizontal = 10.dp)
                ) {
                    OneUiListItemStrings(
                        title = stringResource(R.string.app_certificate_title),
                        subTitle = stringResource(R.string.app_certificate_summary),
                        onClick = { clickEventHandler.handle { onEvent(AppCertificate.Clicked) } }
                    )

                    OneUiListItemStrings(
                        title = stringResource(R.string.select_cert_file_title),
                        subTitle = stringResource(R.string.select_cert_file_summary),
                        isDivider = true,
                        onClick = { clickEventHandler.handle { filePicker?.launch(requestFileLauncher) } }
                    )

                }
            }

        }
    }
}

/**
 * Handles the file picker result from the cert file selection.
 */
private fun handleFilePickResult(
    coroutineScope: CoroutineScope,
    filePicker: FilePicker?,
    onEvent: (AppCertificate) -> Unit,
    result: ActivityResult
) {
    // A cancelled pick, or a result without an intent, ends here without sending an event.
    if (result.resultCode == Activity.RESULT_OK && result.data != null) {
        // An intent that carries no URI also returns without sending anything.
        val uri = result.data?.data ?: return
        // onEvent is called from this IO coroutine, so the receiver must accept events that arrive
        // off the main thread.
        coroutineScope.launch(Dispatchers.IO) {
            // Call loadFileInfo and wait for the result
            val fileInfo = filePicker?.loadFileInfo(uri)
            // A null picker or null file info produces neither a log line nor an event.
            fileInfo?.let {
                AppLogger.i("Cert file info: $it")
                onEvent(AppCertificate.CertFileLoaded(it))
            }
        }
    }
}
