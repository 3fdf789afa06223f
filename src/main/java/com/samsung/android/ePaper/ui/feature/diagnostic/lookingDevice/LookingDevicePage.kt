/*
 * Shows the diagnostic step that looks for the device on the current Wi-Fi network, with a
 * percentage ring driven by the shared diagnostic state. On first composition the page sends
 * StartDiagnostic, and after that it only reads progress and loading flags from DiagnosticUiState.
 * Both the top bar's navigation action and the bottom Retry button report CheckNetworkRoute
 * through a route callback and then send ResetProgress. Those two steps always run in that order.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic.lookingDevice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appbar.topAppBarSimple
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticEvent
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import theme.AppTheme

@Composable
fun LookingDevicePage(
    onEvent: (DiagnosticEvent) -> Unit = {},
    uiState: DiagnosticUiState,
    navigateTo: (DiagnosticRoute) -> Unit,
    onValue: (DiagnosticRoute) -> Unit = {}
) {

    // Keyed on Unit, this runs once when the page enters composition, not on each recomposition.
    // Leaving the page and coming back starts the diagnostic again.
    LaunchedEffect(Unit) {
        onEvent(DiagnosticEvent.StartDiagnostic)
    }

    // The navigation click follows the same sequence as Retry: it first hands CheckNetworkRoute to
    // onValue, then resets progress. With the default onValue, only the reset happens.
    Scaffold(
        topBar = {
            topAppBarSimple(
                title = { Text(text = "Device check is in progress") },
                onNavigationClick = {
                    onValue(DiagnosticRoute.CheckNetworkRoute)
                    onEvent(DiagnosticEvent.ResetProgress)
                }
            )
        },
        bottomBar = {
            BottomLayoutLookingDevice(uiState, onEvent, navigateTo, onValue)
        },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).padding(horizontal = 10.dp, vertical = 0.dp),
        ) {
            // The weight makes this inner column take all height left over inside the scaffold
            // padding, which keeps the indicator above the bottom bar.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                LoadingText(prefix = "Looking device on current wifi network")
                Spacer(modifier = Modifier.height(52.dp))
                // The ring is 70% of the column width, and the 1:1 aspect ratio gives it the same
                // height, so it draws as a square area.
                LoadingPercent(
                    modifier = Modifier.fillMaxWidth(0.7f).aspectRatio(1f),
                    percent = uiState.progress,
                    progressColor = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    textStyle = MaterialTheme.typography.titleMedium.copy(fontSize = 32.sp, fontWeight = FontWeight.Bold)
                )

            }
        }
    }
}

@Composable
fun BottomLayoutLookingDevice(
    uiState: DiagnosticUiState,
    onEvent: (DiagnosticEvent) -> Unit,
    navigateTo: (DiagnosticRoute) -> Unit,
    onRetry: (DiagnosticRoute) -> Unit = {},
) {
    // The bottom padding comes from the navigation bar inset so the button is not drawn under the
    // system navigation bar.
    Row(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp)
    ) {
        // The button is enabled only while uiState.isLoading is false, so a retry cannot be sent
        // while a check is still running.
        ContainedButton(
            onClick = {
                onRetry(DiagnosticRoute.CheckNetworkRoute)
                onEvent(DiagnosticEvent.ResetProgress)
            },
            colors = ContainedButtonDefaults.colors.copy(
                contentColor = Color.White,
            ),
            modifier = Modifier
                .weight(0.5f),
            enabled = !uiState.isLoading,
            content = {
                Text(text = "Retry")
            }
        )
    }
}
