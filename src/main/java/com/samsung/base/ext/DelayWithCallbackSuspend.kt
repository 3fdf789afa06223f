/*
 * Waits the given time, then runs the callback on the main dispatcher so it can touch views.
 */
package com.samsung.base.ext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayWithCallbackSuspend(timeOutMs: Long, callback: () -> Unit) {
    delay(timeOutMs)
    withContext(Dispatchers.Main) {
        callback()
    }
}
