/*
 * Lays out a column with a fixed gap between items, placing the last item against the bottom edge.
 * Each earlier item is clamped so it ends within totalSize. With totalSize 100, three items of
 * height 20 and a 10px gap, items land at 0, 30 and 80.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.min

class SpacedVerticalArrangement(
    private val spacingValue: Dp,
) : Arrangement.Vertical {
    /**
     * Reports the configured gap as the arrangement's spacing.
     */
    override val spacing: Dp
        get() = spacingValue

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
    ) {
        if (sizes.isEmpty()) return
        val spacingPx = spacingValue.roundToPx()
        var occupied = 0
        // The last item is pinned to the end; the others are spaced but kept inside totalSize.
        sizes.forEachIndexed { index, size ->
            outPositions[index] =
                if (index == sizes.lastIndex) {
                    totalSize - size
                } else {
                    // If the running offset would push this item past the end, it is moved back so
                    // that it ends exactly at totalSize.
                    min(occupied, totalSize - size)
                }
            // The gap after an item is shrunk to the room left after it, so occupied never goes
            // past totalSize.
            val spacingForElement = min(spacingPx, totalSize - outPositions[index] - size)
            occupied = outPositions[index] + size + spacingForElement
        }
    }
}
