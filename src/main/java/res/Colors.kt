/*
 * Colour resource ids for item borders and icon tint, exposed to Java as static fields through
 * @JvmField.
 */
package res

import androidx.annotation.ColorRes
import com.samsung.android.ePaper.R

/** Colour resource ids. */
object Colors {
    @JvmField @ColorRes val borderDefault: Int = R.color.borderDefault
    @JvmField @ColorRes val borderSelected: Int = R.color.borderSelected
    @JvmField @ColorRes val iconTint: Int = R.color.iconTint
}
