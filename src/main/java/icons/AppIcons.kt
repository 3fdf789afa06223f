package icons

import androidx.annotation.DrawableRes
import com.samsung.android.ePaper.R

/** Drawable resource ids the screens read by name. */
object AppIcons {
    @JvmField @DrawableRes val Check: Int = R.drawable.check
    @JvmField @DrawableRes val cancel: Int = R.drawable.cancel
    @JvmField @DrawableRes val more: Int = R.drawable.more
}
