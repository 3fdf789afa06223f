/*
 * Shows the end of a diagnosis: a top bar, then the result text the state carries, with the action
 * buttons pinned to the bottom. Which buttons appear depends only on whether state.connectedIp is
 * empty. Both branches pass the caller's callbacks straight to the buttons. The page keeps no
 * state of its own, so every change comes from a new DiagnosticUiState.
 */
package diagnostic.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.ContainedButton
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticEvent
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import theme.AppTheme

/**
 * The last diagnostic step: the outcome message the view model left in the state, then either the
 * way back to the device list (the display was reached: connectedIp is set) or, after a failed
 * diagnosis, try again and back to the device list.
 */
@Composable
fun DiagnosticResultPage(
    onIntent: (DiagnosticEvent) -> Unit = {},
    state: DiagnosticUiState,
    onTryAgainClick: () -> Unit = {},
    onConsoleClick: () -> Unit = {},
) {
    // The Scaffold measures the top bar and hands its height back as innerPadding, which the
    // column applies first so the content starts below the bar.
    Scaffold(
        topBar = {
            topAppBarSimple(title = DiagnosticResultSingletons.lambda1)
        },
        containerColor = AppTheme.colors.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // This is the first child of a SpaceBetween column, so it stays at the top while the
            // button row is pushed to the bottom edge.
            Column {
                // Fixed 32dp gap between the top bar and the message.
                Spacer(modifier = Modifier.height(32.dp))
                // Shows whatever message the state holds; an empty string leaves only the spacer.
                Text(text = state.diagnosticResultMessage, style = AppTheme.typography.body1)
            }
            // The branch rests on the string alone: any non-empty value, such as a set IP address,
            // picks the single button, and "" picks FailedDiagnostic.
            if (state.connectedIp.isNotEmpty()) {
                // Bottom padding equals the navigation bar inset, so the button stays above a
                // gesture or button bar rather than under it.
                Row(
                    modifier = Modifier
                        .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                        .fillMaxWidth()
                ) {
                    // This single button is not tied to isLoading, unlike the two buttons in the
                    // failed branch.
                    ContainedButton(
                        onClick = onConsoleClick,
                        modifier = Modifier.fillMaxWidth(),
                        content = DiagnosticResultSingletons.lambda2,
                    )
                }
            } else {
                // Gets the whole state because its buttons read isLoading.
                FailedDiagnostic(
                    uiState = state,
                    onTryAgainClick = onTryAgainClick,
                    onConsoleClick = onConsoleClick,
                )
            }
        }
    }
}

/**
 * The buttons after a failed diagnosis: back to the device list, or run the diagnosis again.
 */
@Composable
fun FailedDiagnostic(
    uiState: DiagnosticUiState,
    onTryAgainClick: () -> Unit = {},
    onConsoleClick: () -> Unit = {},
) {
    // Two weighted children with an 8dp gap split the remaining width equally, each taking half of
    // the width minus the gap.
    Row(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both buttons are disabled while isLoading is true, so neither callback runs during a
        // diagnosis in progress.
        ContainedButton(
            onClick = onConsoleClick,
            modifier = Modifier.weight(1f),
            enabled = !uiState.isLoading,
            content = DiagnosticResultSingletons.lambda3,
        )
        // Hands the retry to the caller, which decides how the diagnosis runs again.
        ContainedButton(
            onClick = onTryAgainClick,
            modifier = Modifier.weight(1f),
            enabled = !uiState.isLoading,
            content = DiagnosticResultSingletons.lambda4,
        )
    }
}
