package app.appbar.menu

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Provides transitions to be used in dropdown menu to target fading visuals
 * when showing and/or hiding a dropdown menu.
 */
internal val FadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    if (false isTransitioningTo true) {
        // The fade-in ends at 200 ms, well before the 350 ms scale-up.
        tween(durationMillis = 200)
    } else {
        // The fade-out ends together with the 250 ms scale-down.
        tween(durationMillis = 250)
    }
}
