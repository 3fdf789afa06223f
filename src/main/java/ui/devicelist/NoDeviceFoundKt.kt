/*
 * Shows an empty-state screen with a message and a button whose click is handed straight to the
 * onAddDevice callback. The caller's modifier gets fillMaxSize, so the Box fills the available
 * space and centers the Column inside it. In the Column, two weighted spacers share the leftover
 * height around the text and the button, which sit a fixed 36dp apart. Colors are read from
 * EPaperTheme.colorScheme.
 */
package ui.devicelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import buttons.ContainedBodyButton
import buttons.ContainedButtonDefaults
import app.resources.ResourceIds
import theme.EPaperTheme

@Composable
fun NoDeviceFound(
    modifier: Modifier = Modifier,
    onAddDevice: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uneven weights place the content slightly above the vertical center
            Spacer(modifier = Modifier.weight(0.94f))
            
            Text(
                text = stringResource(ResourceIds.no_device_found),
                color = EPaperTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge
            )

            Spacer(modifier = Modifier.height(36.dp))
            
            // The default button colors are copied with only the container and content colors
            // replaced, so every other value from colors() is kept.
            ContainedBodyButton(
                onClick = onAddDevice,
                colors = ContainedButtonDefaults.colors().copy(
                    containerColor = EPaperTheme.colorScheme.primary,
                    contentColor = Color(0xFFFAFAFF)
                ),
                content = {
                    Text(text = stringResource(ResourceIds.add_device))
                }
            )

            // The weights are 0.94 and 1.06, which sum to 2.0, so the free height is split 47%
            // above and 53% below. With 200dp free, that gives 94dp over the text and 106dp under
            // the button.
            Spacer(modifier = Modifier.weight(1.06f))
        }
    }
}
