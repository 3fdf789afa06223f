/*
 * Picks the scale animation spec per transition segment: a 350 ms tween when going from false to
 * true, otherwise a 250 ms tween.
 */
package app.appbar.menu

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Timing of the scale animation used when the dropdown menu opens and closes.
 */
internal val ExpandTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    if (false isTransitioningTo true) {
        // isTransitioningTo is true only for the false-to-true segment, so closing takes the
        // shorter 250 ms branch.
        tween(
            durationMillis = 350,
            easing = CubicBezierEasing(0.22f, 0.25f, 0.0f, 1.0f),
        )
    } else {
        tween(
            durationMillis = 250,
            easing = CubicBezierEasing(0.33f, 0.0f, 0.67f, 1.0f),
        )
    }
}
