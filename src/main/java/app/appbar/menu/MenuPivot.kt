/*
 * Computes where a menu's scale animation pivots, as fractions of the menu's own width and height,
 * from where the menu sits relative to its parent. Each axis is handled alike: a menu entirely
 * past the parent's far edge pivots at 0, one entirely before the near edge pivots at 1, and an
 * overlapping menu pivots at the center of the overlap. Both results are logged.
 */
package app.appbar.menu

import android.util.Log

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect

import kotlin.math.max
import kotlin.math.min

// Computes the transform origin of a menu relative to the bounds of its parent
fun calculateTransformOrigin(
    parentBounds: IntRect,
    menuBounds: IntRect
): TransformOrigin {
    // Example with parent 100..200 and menu 150..350 (width 200): the overlap is 150..200 and its
    // center is 175, so pivotX = (175 - 150) / 200 = 0.125.
    val pivotX = if (menuBounds.left < parentBounds.right) {
        if (menuBounds.right <= parentBounds.left) {
            1f
        } else {
            // Guards against dividing by a zero width.
            if (menuBounds.width == 0) {
                0f
            } else {
                // The Int sum is halved with integer division, so odd sums truncate; for example,
                // (150 + 201) / 2 gives 175.
                val menuCenterX = (max(
                    parentBounds.left,
                    menuBounds.left
                ) +
                        min(parentBounds.right, menuBounds.right)) / 2
                ((menuCenterX - menuBounds.left) / menuBounds.width.toFloat())
            }
        }
    } else {
        // A menu starting at or past the parent's right edge pivots at its own left edge.
        0f
    }

    Log.d("OneUiDropdownMenu", "pivotX: $pivotX, menuBounds.left: ${menuBounds.left}, parentBounds.right: ${parentBounds.right}, menuBounds.right: ${menuBounds.right} , parentBounds.left: ${parentBounds.left}")

    // Mirrors the horizontal logic on top and bottom, including the zero-height guard.
    val pivotY = if (menuBounds.top < parentBounds.bottom) {
        if (menuBounds.bottom <= parentBounds.top) {
            1f
        } else {
            if (menuBounds.height == 0) {
                0f
            } else {
                val menuCenterY = (max(
                    parentBounds.top,
                    menuBounds.top
                ) +
                        min(parentBounds.bottom, menuBounds.bottom)) / 2
                ((menuCenterY - menuBounds.top) / menuBounds.height.toFloat())
            }
        }
    } else {
        0f
    }

    Log.d("OneUiDropdownMenu", "pivotY: $pivotY")

    return TransformOrigin(pivotX, pivotY)
}
