/*
 * Computes where the menu popup sits inside the window. It aligns the menu to the trailing edge in
 * either layout direction. It opens upward or downward depending on which half of the window the
 * anchor is in. Before returning, it passes the parent and menu rectangles to a callback.
 */
package app.appbar.menu

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.max

internal class MenuPositionProvider(

    private val contentOffset: DpOffset,

    private val density: Density,

    private val onPositionCalculated: (IntRect, IntRect) -> Unit

) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize

    ): IntOffset {

        // Dp offsets become pixels, e.g. 10dp at density 2.625 is 26.25, which rounds to 26px.
        val contentOffsetX = with(density) { contentOffset.x.roundToPx() }
        val contentOffsetY = with(density) { contentOffset.y.roundToPx() }


        // In LTR the menu's right edge sits contentOffsetX from the window's right edge: window
        // 1080, menu 500, offset 26 gives x = 554. In RTL it sits contentOffsetX from the left.
        val x = if (layoutDirection == LayoutDirection.Ltr) {
            windowSize.width - popupContentSize.width - contentOffsetX
        } else {
            contentOffsetX
        }

        // If the anchor centre is at or below the midpoint of the taller of window and anchor
        // bottom, the menu's bottom lines up with the anchor bottom and opens upward. Otherwise
        // its top starts at the anchor top and it opens downward.
        val y = if ((anchorBounds.top + anchorBounds.bottom) / 2 >=
            max(anchorBounds.bottom, windowSize.height) / 2
        ) {
            anchorBounds.bottom - popupContentSize.height - contentOffsetY
        } else {
            anchorBounds.top + contentOffsetY
        }

        // Runs on every position calculation. The parent rectangle uses the same height as the
        // midpoint test above, so the pivot chosen by the caller agrees with the up or down
        // choice.
        onPositionCalculated(
            IntRect(0, 0, windowSize.width, max(anchorBounds.bottom, windowSize.height)),
            IntRect(x, y, x + popupContentSize.width, y + popupContentSize.height)
        )
        return IntOffset(x, y)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MenuPositionProvider) return false

        if (contentOffset != other.contentOffset) return false
        if (density != other.density) return false
        // The callback is part of equality, so a provider built with a different callback never
        // equals this one.
        if (onPositionCalculated != other.onPositionCalculated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppBarMenuPositionProvider" +
            "(contentOffset=$contentOffset, " +
            "density=$density, " +
            "onPositionCalculated=$onPositionCalculated)"
    }
}
