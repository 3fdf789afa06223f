package com.samsung.base.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Observes a Flow safely within the Fragment's view lifecycle.
 *
 * @param flow The Flow to observe
 * @param context Coroutine context for launching the collection
 * @param start When to start the collection (default: DEFAULT)
 * @param minActiveState Minimum lifecycle state for collection to be active
 * @param collector FlowCollector to handle emitted values
 * @return The view LifecycleOwner the collection is bound to
 */
fun <T> Fragment.observeFlow(
    flow: Flow<T>,
    context: CoroutineContext = Dispatchers.Main.immediate,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>
): LifecycleOwner {
    // Binding to the view lifecycle stops collection at onDestroyView; this throws when no view
    // exists.
    val lifecycleOwner = viewLifecycleOwner
    
    // Upstream collection restarts each time minActiveState is re-entered; Main.immediate skips
    // redispatch when already on main.
    lifecycleOwner.lifecycleScope.launch(context, start) {
        flow
            .flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
            .collect(collector)
    }
    
    return lifecycleOwner
}
