/*
 * Declares an internal coroutine continuation that keeps the resumed result and a label. Resuming
 * it sets the label's sign bit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.samsung.android.ePaper.data.network.common

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MapEmitContinuation protected constructor() : ContinuationImpl(null) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
