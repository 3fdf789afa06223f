/*
 * Holds four border dimension resource ids as JvmField constants, so Kotlin and Java code reaches
 * them by name through one object.
 */
package res

import androidx.annotation.DimenRes
import com.samsung.android.ePaper.R

/** Dimension resource ids. */
object Dimens {
    @JvmField @DimenRes val borderCornerRadius: Int = R.dimen.borderCornerRadius
    @JvmField @DimenRes val borderDashGap: Int = R.dimen.borderDashGap
    @JvmField @DimenRes val borderDashLength: Int = R.dimen.borderDashLength
    @JvmField @DimenRes val borderStrokeWidth: Int = R.dimen.borderStrokeWidth
}
