/*
 * Draws two colored bands of equal weight with a clear gap of [itemHeight] between them, so
 * content behind shows only through that central slot.
 */
package com.samsung.core_ui.picker.time

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Covers the areas above and below a free slot of [itemHeight] with [color]
@Composable
fun ItemScrollOverlay(
    modifier: Modifier = Modifier,
    color: Color,
    itemHeight: Dp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(color)
        )
        // The spacer has a fixed height and the two weight(1f) boxes split the rest evenly; for
        // example, a 200.dp column with a 40.dp itemHeight gives two 80.dp bands, which keeps the
        // gap centred.
        Spacer(Modifier.fillMaxWidth().height(itemHeight))
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(color)
        )
    }
}
