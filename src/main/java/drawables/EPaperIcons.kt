package drawables

import androidx.annotation.DrawableRes
import com.samsung.android.ePaper.R

/** Drawable resource ids the screens read by name. */
object EPaperIcons {
    @JvmField @DrawableRes val add: Int = R.drawable.add
}
