/*
 * Renders the page shown while a connection is in progress. The shared connect layout sits on top,
 * followed by a bold heading and a lighter guide text. Both texts are formatted with the device
 * name taken from the UI state. The heading and the guide read the name once through a single
 * local value, so the two texts always show the same name.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic.connectBLE

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticEvent
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import com.samsung.uiComponent.components.ConnectLayout

@Composable
fun ConnectingPage(
    state: DiagnosticUiState,
    onEvent: (DiagnosticEvent) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Uses the same 26dp rounded clip and transparent background as the animation box on the
        // result page.
        ConnectLayout(modifier = Modifier.clip(RoundedCornerShape(26.dp)).background(Color.Transparent))
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp)
        ) {
            // If deviceInfo or its deviceName is null, this falls back to an empty string, so both
            // texts still format without a name.
            val deviceName = state.deviceInfo?.deviceName ?: ""
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                stringResource(ResourceIds.connectingToDevice, deviceName),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The guide text uses bodyMedium tinted dark gray, so it reads as secondary to the
            // bold heading above it.
            Text(
                stringResource(ResourceIds.connectingGuide, deviceName),
                style = MaterialTheme.typography.bodyMedium.copy(color = Color.DarkGray)
            )
        }
    }
}
