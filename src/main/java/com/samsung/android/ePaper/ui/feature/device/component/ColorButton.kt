/*
 * Draws a 36dp circular colour swatch with a thin theme outline, which calls onClick when tapped
 * unless disabled and shows a check mark while selected. The caller keeps the selection and passes
 * it back in through isSelected.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import icons.R as IconR

// Moved here from PictureSettingCard.kt (the same package) so the preset picture card can use the
// swatch while the device picture card is not built yet.
@Composable
fun ColorButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    enabled: Boolean = true,
    color: Color,
    onClick: () -> Unit,
) {
    // Clipping to the circle before clickable keeps the press ripple inside the circle; with
    // enabled false the swatch looks the same but ignores taps.
    Box(
        modifier =
            modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(color, CircleShape)
                .border(0.5.dp, AppTheme.colors.outline, CircleShape)
                .clickable(enabled = enabled) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // Check mark shown on the selected color
        if (isSelected) {
            // Only exactly White gets the dark check, so a near-white swatch still gets the light
            // one; tint Unspecified keeps the drawables' own colours.
            Icon(
                painter =
                    painterResource(
                        if (color == Color.White) IconR.drawable.ic_check_dark else IconR.drawable.ic_check_light,
                    ),
                contentDescription = "",
                tint = Color.Unspecified,
            )
        }
    }
}
