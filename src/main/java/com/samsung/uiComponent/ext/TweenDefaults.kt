package com.samsung.uiComponent.ext

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.staticCompositionLocalOf

/** Default timing of the app's animations. */
object TweenDefaults {
    const val DURATION_MILLIS = 300
}

/** The default tween for animated values. */
fun TweenDefaults.createDefaultTween(): FiniteAnimationSpec<Float> = tween(durationMillis = TweenDefaults.DURATION_MILLIS)

/** The tween that composables inside the theme animate with. */
val LocalDefaultTween = staticCompositionLocalOf { TweenDefaults.createDefaultTween() }
