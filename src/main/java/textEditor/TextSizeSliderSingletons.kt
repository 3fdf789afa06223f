/*
 * Holds one composable lambda that takes a SliderState, ignores it, and draws a full-width, 3 dp
 * high rounded bar in black at 30 percent alpha as a slider track.
 */
package textEditor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The opt-in is required because SliderState is part of the experimental Material 3 API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal object TextSizeSliderSingletons {
    var `lambda-1`: @Composable (SliderState) -> Unit = {
        Box(
            Modifier.fillMaxWidth().height(3.dp).clip(RoundedCornerShape(3.dp))
                .background(Color.Black.copy(alpha = 0.3f))
        )
    }
}
