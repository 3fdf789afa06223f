package strings

import androidx.annotation.StringRes
import com.samsung.android.ePaper.R

/** String resource ids the screens read by name. */
object StringRes {
    @JvmField @StringRes val next: Int = R.string.next
    @JvmField @StringRes val noPresets: Int = R.string.noPresets
    @JvmField @StringRes val presetTitle: Int = R.string.presetTitle
    @JvmField @StringRes val previous: Int = R.string.previous
}
