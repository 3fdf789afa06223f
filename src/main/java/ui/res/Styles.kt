package ui.res

import androidx.annotation.StyleRes
import com.samsung.android.ePaper.R

/** Style resource ids the screens read by name. */
object Styles {
    /** Window animations of the app's dialogs: they fade in and out. */
    @JvmField @StyleRes val dialogAnimation: Int = R.style.DialogAnimation
}
