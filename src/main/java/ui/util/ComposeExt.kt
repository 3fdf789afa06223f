package ui.util

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Compose helpers:
 *  - dropShadow
 *  - measureTextWidth
 *  - clickableWithoutRipple
 */

fun Modifier.dropShadow(
    shape: Shape,
    color: Color = Color.Black.copy(alpha = 0.25f),
    offset: TransformOrigin = TransformOrigin(0f, 0f),
    scaleX: Float = 1f,
    scaleY: Float = 1f,
    blurRadius: Dp = 4.dp,
    offsetY: Dp = 4.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
) = drawBehind {
    // Arguments are positional and must stay in drawShadow's parameter order.
    this.drawShadow(spread, scaleY, shape, color, blurRadius, scaleX, offset, offsetX, offsetY)
}

/**
 * Draws a shadow with the specified color, size, shape, and offsets.
 *
 * @param spread The amount added to the width and height of the shadow, in Dp
 * @param scaleY The vertical scaling factor of the shadow
 * @param shape The shape of the shadow
 * @param color The color of the shadow
 * @param blurRadius The blur radius of the shadow, in Dp
 * @param scaleX The horizontal scaling factor of the shadow
 * @param offset The pivot of the scaling, as fractions of the size
 * @param offsetX The horizontal offset of the shadow, in Dp
 * @param offsetY The vertical offset of the shadow, in Dp
 */
private fun DrawScope.drawShadow(
    spread: Dp,
    scaleY: Float,
    shape: Shape,
    color: Color,
    blurRadius: Dp,
    scaleX: Float,
    offset: TransformOrigin,
    offsetX: Dp,
    offsetY: Dp,
) {
    // Spread is added once to each dimension, not per side; the outline starts at the top-left, so
    // spread grows it right and down only.
    val outline = shape.createOutline(
        Size(
            size.width + spread.toPx(),
            size.height + spread.toPx(),
        ),
        layoutDirection,
        this,
    )
    val paint = Paint()
    paint.color = color
    // Only a positive radius gets a blur mask; otherwise the outline is drawn with hard edges.
    if (blurRadius.toPx() > 0) {
        paint.asFrameworkPaint().maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
    }

    drawContext.canvas.apply {
        // save/restore keeps the scale and translate below from affecting later drawing in this
        // scope.
        save()
        // The pivot is given as fractions of the size; (0.5, 0.5) on 100x40 px scales about (50,
        // 20).
        scale(scaleX, scaleY, offset.pivotFractionX * size.width, offset.pivotFractionY * size.height)
        // This runs after the scale, so the offset is scaled by scaleX and scaleY too.
        translate(offsetX.toPx(), offsetY.toPx())
        drawOutline(outline, paint)
        restore()
    }
}

/**
 * Measures the width of the provided text with the given style.
 * @param text The text to measure.
 * @param style The TextStyle to apply.
 * @return The measured width in density-independent pixels (dp).
 */
@Suppress("ModifierComposable")
@Composable
fun measureTextWidth(text: String, style: TextStyle): Dp {
    // Only the measurer is remembered; the measuring runs on every recomposition. The width is in
    // px.
    val widthInPixels = rememberTextMeasurer().measure(text, style).size.width
    // Uses the current density; 300 px at density 2 gives 150 dp.
    return with(LocalDensity.current) { widthInPixels.toDp() }
}

/**
 * indication = null removes the ripple, while clicks and the enabled flag still work.
 */
fun Modifier.clickableWithoutRipple(
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = composed {
    then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick,
        ),
    )
}
