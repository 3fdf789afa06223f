package com.samsung.android.ePaper.ui.feature.diagnostic

import com.samsung.base.common.Payload

/** The diagnostic steps' one-shot effects, sent by DiagnosticViewModel. */

/** The current step is done: the screens go on to the result page. */
data object NavigateBackEffect : Payload

/** A short message for a toast. */
data class ShowToastEffect(val message: String) : Payload

/** The display was found over BLE again: the BLE page goes back to its first child page. */
data object ScrollBackEffect : Payload
