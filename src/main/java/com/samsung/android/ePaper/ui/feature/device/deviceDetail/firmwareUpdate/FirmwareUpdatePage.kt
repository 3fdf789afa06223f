/*
 * Renders the firmware update screen as a stateless page: it reads everything through
 * uiStateProvider and reports user actions only through onEvent, so the caller owns every state
 * change. A Scaffold holds a top bar with back navigation and a centred column with the device
 * name, the firmware version and an update button. A FirmwareUpdateDialog sits beside the Scaffold
 * and is driven by the same state.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.ContainedBodyButton
import buttons.ContainedButtonDefaults
import dialog.FirmwareUpdateDialog
import theme.AppTheme

/**
 * Each field is read through uiStateProvider where it is used rather than once at the top. The
 * modifier applies only to the Scaffold, not to the dialog.
 */
@Composable
fun FirmwareUpdatePage(
    modifier: Modifier = Modifier,
    onNavigateUp: () -> Unit,
    uiStateProvider: () -> FirmwareUpdateUiState,
    onEvent: (FirmwareUpdateEvent) -> Unit
) {
    // The dialog is shown while isShowUpdateDialog is true. Dismissing it only sends
    // CloseUpdateDialog, so it stays up until the caller clears that flag in a new state.
    FirmwareUpdateDialog(
        show = uiStateProvider().isShowUpdateDialog,
        updateStatus = uiStateProvider().updateStatus,
        onDismiss = { onEvent(FirmwareUpdateEvent.CloseUpdateDialog.INSTANCE) }
    )

    Scaffold(
        modifier = modifier,
        containerColor = AppTheme.colors.background,
        topBar = {
            topAppBarSimple(
                title = FirmwareUpdateComposables.iconButtonLambda,
                onNavigateUp = onNavigateUp
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(horizontal = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(36.dp))
                Text(
                    text = uiStateProvider().deviceInfo.deviceName,
                    style = AppTheme.typography.title.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = uiStateProvider().deviceInfo.firmwareVersion,
                    style = MaterialTheme.typography.bodyLarge.copy(color = AppTheme.colors.textSecondary)
                )
                Spacer(modifier = Modifier.height(27.dp))

                // A click sends UpdateNow and nothing else; the page never opens the dialog
                // itself. The button is disabled while isSleep is true and then uses its own
                // disabled content colour.
                ContainedBodyButton(
                    onClick = { onEvent(FirmwareUpdateEvent.UpdateNow.INSTANCE) },
                    enabled = !uiStateProvider().isSleep,
                    colors = ContainedButtonDefaults.colors.copy(
                        contentColor = AppTheme.colors.buttonText,
                        disabledContentColor = Color(0xFFFAFAFF)
                    ),
                    content = FirmwareUpdateComposables.bodyButtonLambda
                )
            }
        }
    )
}
