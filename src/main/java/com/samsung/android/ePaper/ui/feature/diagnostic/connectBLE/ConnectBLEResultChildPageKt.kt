/*
 * Shows the result of a Bluetooth LE connection attempt: an animation area on top and a bold
 * message below. Both are chosen from one flag, uiState.isBLEConnected. The animation and the text
 * switch between success and failure together, so the picture and the message always agree. The
 * outer column fills the screen, and the text column takes whatever height the animation box
 * leaves.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic.connectBLE

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import com.samsung.uiComponent.components.LottieCommon
import lottie.LottieAnimationType

@Composable
fun ConnectBLEResult(uiState: DiagnosticUiState) {
    Column(modifier = Modifier.fillMaxSize()) {

        // The box is 1.8 times as wide as it is tall. For example, at 360dp wide it is 200dp tall.
        // The clip rounds the corners at 26dp and also trims the animation drawn inside.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(26.dp))
                .background(Color.Transparent)
                .aspectRatio(1.8f),
            contentAlignment = Alignment.Center
        ) {
            // sizeIn limits the animation to 120dp wide but lets it shrink inside a narrow box.
            // isPlaying and iterations are passed to LottieCommon as they are.
            LottieCommon(
                modifier = Modifier.sizeIn(maxWidth = 120.dp),
                rawResId = (if (uiState.isBLEConnected) LottieAnimationType.CONNECT_SUCCESS else LottieAnimationType.CONNECT_FAIL).rawResId,
                isPlaying = false,
                iterations = 1
            )
        }

        // weight(1f) gives this column all the height left below the animation box, because it is
        // the only weighted child of the outer column.
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp).weight(1f)
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // Reads the same flag as the animation above, so the success or failure text matches
            // the picture.
            Text(
                stringResource(
                    if (uiState.isBLEConnected) ResourceIds.bleConnectSuccess
                    else ResourceIds.bleConnectFail
                ),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            // Adds a fixed gap below the message inside the weighted column.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
