/*
 * Top-level composable for the device detail page. It wraps the content with a snackbar host and
 * its controller, shows a retry-connect dialog and keeps the saveable tab index. While the state
 * reports loading, it overlays a loading page on the content. Snackbar text from the state is
 * passed to SnackbarMessageHandler along with onDismissSnackBar.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.device.component.RetryConnectDialog
import com.samsung.core_ui.widgets.snackbar.ProvideSnackbarController
import com.samsung.core_ui.widgets.snackbar.SnackbarMessageHandler
import com.samsung.uiComponent.components.EPaperLoadingPage
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.collections.immutable.persistentListOf

@Composable
fun DeviceDetailPage(
    modifier: Modifier = Modifier,
    uiStateProvider: () -> DeviceDetailUiState,
    onNavigateUp: () -> Unit,
    onSnackbarMessage: (String) -> Unit = {},
    onContentAction: () -> Unit = {},
    isEnabled: Boolean = false,
    onEvent: (DeviceDetailIntent) -> Unit,
    onDismissSnackBar: () -> Unit,
) {
    // This scope is tied to this composition and is handed, with the host state, to
    // ProvideSnackbarController.
    val snackbarConfig = rememberCoroutineScope()
    // remember keeps one host state across recompositions so queued snackbars are not lost.
    val snackbarHostState = remember { SnackbarHostState() }

    val snackbarHost = @Composable {
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = { snackbarData -> Snackbar(snackbarData) }
        )
    }

    val uiState = uiStateProvider()

    // The dialog shows only when retry is requested and nothing is loading. For example, retry
    // true with loading true keeps it hidden behind the loading overlay.
    RetryConnectDialog(
        message = uiState.deviceInfoDetail.deviceName,
        show = uiState.isDisplayPopupRetry && !uiState.isLoading,
        onEvent = onEvent
    )

    ProvideSnackbarController(snackbarHostState, snackbarConfig) {
        SnackbarMessageHandler(
            message = uiStateProvider().snackbarMessage,
            onDismissSnackbar = onDismissSnackBar,
        )
        // The two titles are read from resources on each composition. Their order matches tab
        // indices 0 and 1, and the saved index below starts at 0 and survives recreation.
        val tabTitles = persistentListOf(
            stringResource(ResourceIds.FIRST_TAB_TITLE),
            stringResource(ResourceIds.SECOND_TAB_TITLE),
        )
        // Index of the selected tab, shared by the bottom bar and the body
        val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }

        // The Box stacks its children, so the loading page, drawn after the content, covers it.
        Box {
            DeviceDetailContent(
                modifier = modifier,
                uiStateProvider = uiStateProvider,
                onNavigateUp = onNavigateUp,
                onEvent = onEvent,
                snackbarHost = snackbarHost,
                tabTitles = tabTitles,
                selectedTabIndex = selectedTabIndex,
                onContentAction = onContentAction,
                onSnackbarMessage = onSnackbarMessage,
                isEnabled = isEnabled,
            )

            // The state is read again here so the overlay tracks the current loading flag.
            if (uiStateProvider().isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}
