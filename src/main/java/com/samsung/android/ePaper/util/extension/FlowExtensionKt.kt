/*
 * Composable helpers that collect a flow only while the current lifecycle owner is at least
 * STARTED. The flow is wrapped once per flow and owner, and a LaunchedEffect keyed on that wrapper
 * collects it until the composable leaves composition.
 */
package com.samsung.android.ePaper.util.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * A Collect from flow with a {Lifecycle.State.STARTED} from a Compose environment.
 */
@Composable
fun <T> LaunchedEffectAndCollect(flow: Flow<T>, function: suspend (T) -> Unit) {
    val flowWithLifecycle: Flow<T> = rememberFlowWithLifecycle(flow, LocalLifecycleOwner.current)
    LaunchedEffect(flowWithLifecycle) {
        flowWithLifecycle.collect(function)
    }
}

/**
 * The same, called on the flow: `viewModel.effectFlow.LaunchedEffectAndCollect { .. }`.
 */
@Composable
@JvmName("launchedEffectAndCollectOn")
fun <T> Flow<T>.LaunchedEffectAndCollect(collector: suspend (T) -> Unit) =
    LaunchedEffectAndCollect(this, collector)

/**
 * A remember with {Lifecycle.State.STARTED}.
 */
@Composable
fun <T> rememberFlowWithLifecycle(
    flow: Flow<T>,
    lifecycleOwner: LifecycleOwner,
): Flow<T> = remember(flow, lifecycleOwner) {
    // Remembering keeps one wrapper across recompositions, so the LaunchedEffect keyed on it does
    // not restart; a new flow or owner gives a new wrapper and restarts collection.
    flow.flowWithLifecycle(
        lifecycle = lifecycleOwner.lifecycle,
        minActiveState = Lifecycle.State.STARTED,
    )
}
