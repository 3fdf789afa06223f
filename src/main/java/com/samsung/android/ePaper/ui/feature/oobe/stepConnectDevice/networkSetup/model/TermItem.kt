/*
 * Agreement state of one term, which Gson reads and writes under the snake-case keys request_item
 * and is_agreed.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TermItem(

    @SerializedName("request_item")
    val requestItem: String,

    @SerializedName("is_agreed")
    val isAgreed: Boolean
)
