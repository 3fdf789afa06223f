/*
 * Holds the suspended state of handleError257 by subclassing the stdlib's internal
 * ContinuationImpl, which the file-level suppression allows. On resume it keeps the delivered
 * result, sets the top bit of label, and re-enters handleError257 with a null gatt and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.samsung.android.ePaper.data.ble

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of BleGattCallback.handleError257
internal class HandleErrorContinuation(val gattCallback: BleGattCallback,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.`result` = `$result`
        label = label or Int.MIN_VALUE
        return gattCallback.handleError257(null, this@HandleErrorContinuation)
    }
}
