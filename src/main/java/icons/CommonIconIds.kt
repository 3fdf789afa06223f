package icons

import androidx.annotation.DrawableRes
import com.samsung.android.ePaper.R

/** Drawable resource ids the screens read by name. */
object CommonIconIds {
    @JvmField @DrawableRes val icArrow: Int = R.drawable.ic_arrow
}
