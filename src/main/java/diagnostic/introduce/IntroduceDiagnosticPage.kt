/*
 * Draws the introduction screen of the diagnostic flow: a top bar with a back action, a
 * left-aligned block of resolved texts, and two full-width buttons near the bottom. The only state
 * read is the device name in uiState. Each button reports a NetworkChanged event with its own flag
 * and then asks the caller to navigate to a route, so the caller owns both the event handling and
 * the navigation.
 */
package diagnostic.introduce

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.ContainedButtonDefaults
import buttons.ContainedBodyButton
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticEvent
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import app.resources.ResourceIds
import strings.StringResolver
import theme.AppTheme

/**
 * All three callbacks default to no-ops, so a caller that passes only uiState gets a screen whose
 * back action and buttons do nothing.
 */
@Composable
fun IntroduceDiagnosticPage(
  uiState: DiagnosticUiState,
  onEvent: (DiagnosticEvent) -> Unit = {},
  onBack: () -> Unit = {},
  onNavigate: (Any) -> Unit = {}
) {
  // The top bar's back arrow just forwards to onBack, and the screen background comes from the
  // theme.
  Scaffold(
    topBar = {
      topAppBarSimple(
        title = {
          Text(
            text = StringResolver.resolve(ResourceIds.diagnosticTitle),
          )
        },
        onBack = { onBack() },
      )
    },
    containerColor = AppTheme.colors.background,
    content = { innerPadding ->
      Column(
        modifier = Modifier
          .padding(innerPadding)
          .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // The inner column uses Start alignment, so the texts line up on the left while the outer
        // column still centers its children horizontally.
        Column (
          modifier = Modifier,
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Spacer(modifier = Modifier.height(32.dp))
          Text(
            text = StringResolver.resolve(ResourceIds.introduceHeading),
          )
          Spacer(modifier = Modifier.height(8.dp))
          Text(
            text = StringResolver.resolve(ResourceIds.introduceBody1),
            style = AppTheme.typography.body1,
          )
          Spacer(modifier = Modifier.height(4.dp))
          Text(
            text = StringResolver.resolve(ResourceIds.introduceBody2),
            style = AppTheme.typography.body1,
          )
          Spacer(modifier = Modifier.height(4.dp))
          Text(
            text = StringResolver.resolve(ResourceIds.introduceBody3),
            style = AppTheme.typography.body1,
          )
          Spacer(modifier = Modifier.height(24.dp))
          Text(
            text = StringResolver.resolve(ResourceIds.introduceSubheading),
          )
          // The name row and its 16.dp spacer appear only when deviceInfo is present and its name
          // is non-null and non-empty; otherwise the subheading is followed directly by the 16.dp
          // gap before the footer.
          if (uiState.deviceInfo?.deviceName?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
              text = uiState.deviceInfo.deviceName,
              modifier = Modifier.fillMaxWidth(),
              style = AppTheme.typography.caption,
            )
          }
          Spacer(modifier = Modifier.height(16.dp))
          Text(
            text = StringResolver.resolve(ResourceIds.introduceFooter),
          )
        }
        // As the only weighted child, this spacer takes all the height the other children leave
        // over, pushing the buttons toward the bottom with 50.dp kept below them.
        Spacer(modifier = Modifier.weight(0.7f))
        Column (
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.SpaceEvenly,
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // Picking BLE sends NetworkChanged(true) before navigating to ConnectToBLE; both buttons
          // share the same colors and differ only in the flag, the route and the label.
          ContainedBodyButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
              onEvent(DiagnosticEvent.NetworkChanged(true))
              onNavigate(DiagnosticRoute.ConnectToBLE)
            },
            colors = ContainedButtonDefaults.colors.copy(
              containerColor = AppTheme.colors.primary,
              contentColor = Color(0xFFFAFAFF),
            )
          ) {
            Text(
              text = StringResolver.resolve(ResourceIds.connectBleButton),
            )
          }
          Spacer(modifier = Modifier.height(16.dp))
          // Picking the network check sends NetworkChanged(false) before navigating to
          // CheckNetworkRoute.
          ContainedBodyButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
              onEvent(DiagnosticEvent.NetworkChanged(false))
              onNavigate(DiagnosticRoute.CheckNetworkRoute)
            },
            colors = ContainedButtonDefaults.colors.copy(
              containerColor = AppTheme.colors.primary,
              contentColor = Color(0xFFFAFAFF),
            )
          ) {
            Text(
              text = StringResolver.resolve(ResourceIds.checkNetworkButton),
            )
          }
        }

        // Fixed gap that keeps the buttons off the bottom edge of the padded content area.
        Spacer(modifier = Modifier.height(50.dp))
      }
    },
  )


}
