package com.samsung.core_ui.picker.time

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The two lines that frame the centre row of a picker column whose rows are [height] tall: one
 * above and one below the middle row of the box.
 */
@Composable
internal fun SpacerGridDevider(
    modifier: Modifier = Modifier,
    color: Color,
    height: Dp,
) {
    Box(
        modifier.drawBehind {
            val row = height.toPx()
            val top = (size.height - row) / 2f
            val stroke = 1.dp.toPx()
            drawLine(color, Offset(0f, top), Offset(size.width, top), stroke)
            drawLine(color, Offset(0f, top + row), Offset(size.width, top + row), stroke)
        }
    )
}
