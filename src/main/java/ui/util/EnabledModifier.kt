package ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Modifier helper to apply a common enabled/disabled alpha.
 *
 * When [enabled] is true the full alpha (1.0f) is used, otherwise a disabled alpha (0.4f) is used.
 */
fun Modifier.applyEnabledAlpha(enabled: Boolean) = let {
    // Multiplies with any alpha already on the chain instead of replacing it.
    then(Modifier.alpha(alpha = if (enabled) 1f else 0.4f))
}
