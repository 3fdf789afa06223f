/*
 * Raw ids of Lottie animations. @JvmField makes each one a plain static field for Java callers.
 */
package animation

import androidx.annotation.RawRes
import com.samsung.android.ePaper.R

/** Lottie animation resources (raw). */
object AnimationResources {
    @JvmField @RawRes val networkError: Int = R.raw.network_error
    @JvmField @RawRes val pairingAnimation: Int = R.raw.pairing_animation
}
