/*
 * Collects a flow in lifecycleScope only while the lifecycle is at least activeState, restarting
 * on each re-entry; cancelling the returned Job ends it.
 */
package com.samsung.android.ePaper.util.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.collectIn(
    activeState: Lifecycle.State,
    flow: Flow<T>,
    block: suspend (T) -> Unit
): Job = lifecycleScope.launch {
    lifecycle.repeatOnLifecycle(activeState) {
        flow.collect {
            block(it)
        }
    }
}
