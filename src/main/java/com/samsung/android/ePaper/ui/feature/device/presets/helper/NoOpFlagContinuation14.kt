/*
 * Suspending callback that takes a Boolean and returns at once with no effect.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

/**
 * Ignores the Boolean flag.
 */
private class NoOpFlagContinuation14() {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") flag: Boolean) {
    }
}
