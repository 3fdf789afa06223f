/*
 * Key/value pair held in TermCondition's PARAM list.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model

import androidx.annotation.Keep

@Keep
data class ParamTermCondition(
    val key: String,
    val value: String
)
