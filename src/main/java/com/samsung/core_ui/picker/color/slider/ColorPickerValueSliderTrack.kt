/*
 * Draws a full-width, 20 dp tall value slider track as a rounded horizontal gradient from
 * startColor to endColor. The composable gives drawWithCache a block that registers an
 * onDrawBehind callback, which paints the gradient behind the Spacer's empty content.
 */
package com.samsung.core_ui.picker.color.slider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun ColorPickerValueSliderTrack(
    modifier: Modifier = Modifier,
    startColor: Color = Color(0xFF000102),
    endColor: Color = Color(0xFFF3009D),
) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .drawWithCache {
                drawValueTrackWithCache(startColor, endColor)
            }
    )
}

private fun CacheDrawScope.drawValueTrackWithCache(
    startColor: Color,
    endColor: Color
) = onDrawBehind {
    drawValueGradient(startColor, endColor)
}

private fun DrawScope.drawValueGradient(
    startColor: Color,
    endColor: Color
) {
    // Unlike the opacity track, there is no image here, so drawing behind the content is enough. A
    // corner radius equal to the height rounds both ends fully.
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
