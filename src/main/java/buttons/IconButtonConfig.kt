package buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** IconButton sizing. */
data class IconButtonConfig(
    val buttonSize: Dp = 48.0.dp,
    val iconSize: Dp = 24.dp
)
