/*
 * Runs the block directly in the caller's coroutine and starts no new coroutine.
 */
package com.samsung.base.ext

suspend fun launchSuspend(block: suspend () -> Unit) {
    block()
}
