package com.samsung.android.ePaper.ui.feature.diagnostic.lookingDevice

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle

/**
 * Animated circular progress indicator with a percentage label centered inside.
 *
 * @param modifier Modifier applied to the progress [Canvas].
 * @param percent Target progress value (0–100).
 * @param trackColor Color of the background circular track.
 * @param progressColor Color of the filled progress arc.
 * @param textStyle Typography style for the percentage text.
 */
@Composable
fun LoadingPercent(
    modifier: Modifier = Modifier,
    percent: Float,
    trackColor: Color,
    progressColor: Color,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
) {
    // A new percent restarts the 800 ms tween from the value currently shown, not from zero.
    val animatedPercent = animateFloatAsState(
        targetValue = percent,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        label = "",
    )
    Box(contentAlignment = Alignment.Center) {
        // The modifier sizes only the canvas; the box wraps it and centres the label over the
        // ring.
        Canvas(modifier = modifier) {
            drawProgressRing(
                trackColor = trackColor,
                progressColor = progressColor,
                percent = animatedPercent,
            )
        }
        // toInt truncates, so 99.6 shows as 99%.
        Text(
            text = "${currentPercent(animatedPercent).toInt()}%",
            style = textStyle,
        )
    }
}

private fun currentPercent(percent: State<Float>): Float = percent.value

/**
 * Both arcs start at -90 degrees (twelve o'clock) and sweep clockwise; 25 percent gives a 90
 * degree sweep. Percent is not clamped to 0–100. The 56 px stroke is centred on the canvas edge,
 * so half of it draws outside the bounds.
 */
private fun DrawScope.drawProgressRing(
    trackColor: Color,
    progressColor: Color,
    percent: State<Float>,
) {
    // Background track
    drawArc(
        color = trackColor,
        startAngle = -90f,
        sweepAngle = 360f,
        useCenter = false,
        style = Stroke(width = 56f, cap = StrokeCap.Round),
    )
    // Progress arc
    drawArc(
        color = progressColor,
        startAngle = -90f,
        sweepAngle = currentPercent(percent) / 100f * 360f,
        useCenter = false,
        style = Stroke(width = 56f, cap = StrokeCap.Round),
    )
}
