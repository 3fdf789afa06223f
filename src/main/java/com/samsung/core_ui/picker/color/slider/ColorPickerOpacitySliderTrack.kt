/*
 * Draws a full-width, 20 dp tall opacity slider track. A drawable background image is stretched to
 * fill the bounds, and a horizontal gradient from startColor to endColor is painted over it in a
 * rounded rectangle. The composable gives drawWithCache a block that returns an onDrawWithContent
 * callback. That callback draws the image first and the gradient second, so a translucent start
 * color lets the image show through.
 */
package com.samsung.core_ui.picker.color.slider

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import drawables.Drawables

@Composable
fun ColorPickerOpacitySliderTrack(
    modifier: Modifier = Modifier,
    startColor: Color = Color(0xFFF08AB7).copy(alpha = 0f),
    endColor: Color = Color(0xFFF08AB7),
) {
    Image(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .drawWithCache {
                drawOpacityTrackWithCache(startColor, endColor)
            },
        painter = painterResource(id = Drawables.opacityTrackBackground),
        contentDescription = "",
        contentScale = ContentScale.FillBounds
    )
}

private fun CacheDrawScope.drawOpacityTrackWithCache(
    startColor: Color,
    endColor: Color
) = onDrawWithContent {
    drawOpacityGradient(startColor, endColor)
}

private fun ContentDrawScope.drawOpacityGradient(
    startColor: Color,
    endColor: Color
) {
    // The content must be drawn first so the image stays under the gradient; reversing the order
    // would paint the image over the gradient.
    drawContent()
    // Gradient overlay drawn on top of the track image
    drawRoundRect(
        brush = Brush.horizontalGradient(
            listOf(
                startColor,
                endColor
            )
        ),
        cornerRadius = CornerRadius(size.height)
    )
}
