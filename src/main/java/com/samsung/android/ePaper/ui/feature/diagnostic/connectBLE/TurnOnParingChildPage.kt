/*
 * Shows the Bluetooth pairing step: a white, rounded animation panel fills the height left over,
 * and below it a bold title and a grey description are formatted with the device name taken from
 * the state. The page only reads state; nothing in this code invokes onEvent.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic.connectBLE

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import animation.AnimationResources
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import com.samsung.uiComponent.components.LottieCommon
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun TurnOnParingPage(state: DiagnosticUiState, onEvent: (Any?) -> Unit) {
    // Falls back to an empty string when deviceInfo or deviceName is null, so both string
    // resources still receive a format argument.
    val name = state.deviceInfo?.deviceName ?: ""
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
            // The Box is the only weighted child, so the Column measures the text block first and
            // gives the Box all the height left over. The 1.8 value matters only relative to other
            // weighted siblings. Clip comes before background so the white fill takes the 26dp
            // rounded corners.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(26.dp))
                    .background(Color.White)
                    .weight(1.8f),
                contentAlignment = Alignment.Center,
            ) {
                // Plays the pairing animation resource with an effectively unbounded iteration
                // count, with playback controlled by the isPlaying flag.
                LottieCommon(
                    modifier = Modifier,
                    rawResId = AnimationResources.pairingAnimation,
                    isPlaying =false,
                    iterations = Int.MAX_VALUE,
                )
            }

            // The 18dp horizontal inset applies to the texts only, not to the animation panel
            // above.
            Column(modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp)) {
                Spacer(Modifier.height(24.dp))
                Text(
                    text = stringResource(ResourceIds.turnOnPairingTitle, name),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(ResourceIds.turnOnPairingDescription, name),
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.DarkGray),
                )
            }
        }
}
