package lottie

import androidx.annotation.RawRes
import animation.AnimationResources
import com.samsung.uiComponent.resources.Animations

/**
 * The outcome animations of a connection attempt (the diagnostic's BLE result page), each with
 * its Lottie raw resource.
 */
enum class LottieAnimationType(@RawRes val rawResId: Int) {
    CONNECT_SUCCESS(Animations.connect),
    CONNECT_FAIL(AnimationResources.networkError),
}
