/*
 * Shows a label with animated trailing dots: a coroutine changes a remembered counter, and the
 * Text reads that counter when it recomposes.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic.lookingDevice

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

@Composable
fun LoadingText(
    prefix: String = ""
) {
    var dotCount by remember { mutableIntStateOf(0) }

    // Cycles the number of trailing dots through 1, 2, 3 every 500 ms
    LaunchedEffect(Unit) {
        // The counter starts at 0, so the label shows only the prefix for the first 500 ms.
        delay(500)
        while (true) {
            // From 3, (3 % 3) + 1 wraps back to 1.
            dotCount = (dotCount % 3) + 1
            delay(500)
        }
    }
    Text(
        text = prefix + ".".repeat(dotCount),
        style = MaterialTheme.typography.bodyLarge
    )
}
