/*
 * Pairs an action and an acceptAll flag with per-term agreements; termsList is empty unless given.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model

import androidx.annotation.Keep

@Keep
data class TermConditionResponse(
    val action: String,
    val acceptAll: Boolean,

    val termsList: List<TermItem> = emptyList()
)
