/*
 * Callback taking a ResultError.MdcError; invoke delegates to invokeTyped, which has an empty body
 * and changes nothing.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import result.ResultError

internal class ApplyPresetStep17() : suspend (ResultError.MdcError) -> Unit {
    
    operator override suspend fun invoke(p1: ResultError.MdcError) {
        invokeTyped(p1)
    }
    
    suspend fun invokeTyped(it: ResultError.MdcError) {
    }
    
}
