/*
 * Maps fixed names to drawable resource ids as @JvmField statics, so Java reads them without
 * getters.
 */
package drawables

import androidx.annotation.DrawableRes
import com.samsung.android.ePaper.R

/** Drawable resource ids the screens read by name. */
object Drawables {
    @JvmField @DrawableRes val buttonIcon: Int = R.drawable.button_icon
    @JvmField @DrawableRes val ic_image: Int = R.drawable.ic_image
    @JvmField @DrawableRes val ic_text: Int = R.drawable.ic_text
    @JvmField @DrawableRes val ic_theme: Int = R.drawable.ic_theme
    /**
     * The drawable behind the opacity slider's track.
     */
    @JvmField @DrawableRes val opacityTrackBackground: Int = R.drawable.opacity_track_background
    /**
     * Paired with orientationPortrait below; each orientation has its own drawable.
     */
    @JvmField @DrawableRes val orientationLandscape: Int = R.drawable.orientation_landscape
    @JvmField @DrawableRes val orientationPortrait: Int = R.drawable.orientation_portrait
}
