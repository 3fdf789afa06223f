/*
 * Collects the flow only while the owner is at least STARTED, passing each value to a plain
 * callback, and suspends until collection ends.
 */
package com.samsung.base.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

suspend  fun <T>  Flow<T>.observeSuspend(owner: LifecycleOwner, collector: (T) -> Unit){
    flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
        .collect { value -> collector(value) }
}
