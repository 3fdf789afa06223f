package drawables

import androidx.annotation.DrawableRes
import com.samsung.android.ePaper.R

/** Drawable resource ids the screens read by name. */
object ListDrawables {
    @JvmField @DrawableRes val listItemIcon: Int = R.drawable.list_item_icon
}
