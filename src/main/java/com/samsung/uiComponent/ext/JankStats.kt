package com.samsung.uiComponent.ext

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.metrics.performance.PerformanceMetricsState

/** The performance-metrics state holder of the current view hierarchy. */
@Composable
fun rememberMetricsStateHolder(): PerformanceMetricsState.Holder {
    val view = LocalView.current
    return remember(view) { PerformanceMetricsState.getHolderForHierarchy(view) }
}

/**
 * Runs [reportMetric] as a disposable effect keyed on [keys], with the metrics state holder, so
 * the caller can put states into the jank reports and remove them on dispose.
 */
@Composable
fun TrackDisposableJank(
    vararg keys: Any,
    reportMetric: DisposableEffectScope.(state: PerformanceMetricsState.Holder) -> DisposableEffectResult,
) {
    val metrics = rememberMetricsStateHolder()
    DisposableEffect(metrics, *keys) {
        reportMetric(this, metrics)
    }
}

/**
 * Marks the jank reports with "[name]: scrolling" while [state] scrolls, and takes the mark off
 * when the scroll ends.
 */
@Composable
fun TrackListState(state: ScrollableState, name: String) {
    val metrics = rememberMetricsStateHolder()
    LaunchedEffect(metrics, state) {
        snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
            metrics.state?.let { if (scrolling) it.putState(name, "scrolling") else it.removeState(name) }
        }
    }
}
