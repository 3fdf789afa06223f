package shadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a shadow of [shape] in [color] behind the content, [elevation] larger than it on every side
 * and moved down by [offsetY], scaled by [scaleX]/[scaleY] about [transformOrigin] like the content
 * that grows or shrinks over it. The shadow fades in steps outward.
 */
fun Modifier.scaledShadow(
    shape: Shape,
    color: Color,
    transformOrigin: TransformOrigin,
    scaleX: Float = 1f,
    scaleY: Float = 1f,
    elevation: Dp = 0.dp,
    offsetY: Dp = 0.dp,
): Modifier = drawBehind {
    if (color.alpha == 0f || scaleX == 0f || scaleY == 0f) return@drawBehind
    val pivot = Offset(size.width * transformOrigin.pivotFractionX, size.height * transformOrigin.pivotFractionY)
    val spread = elevation.toPx()
    val steps = 4
    scale(scaleX, scaleY, pivot) {
        translate(top = offsetY.toPx()) {
            for (i in steps downTo 1) {
                val grow = spread * i / steps
                val outline = shape.createOutline(Size(size.width + 2 * grow, size.height + 2 * grow), layoutDirection, this)
                translate(-grow, -grow) {
                    drawOutline(outline, color.copy(alpha = color.alpha / steps))
                }
            }
        }
    }
}
