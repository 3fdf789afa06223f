/*
 * Gson model of one terms entry. @SerializedName maps the upper-case JSON keys, such as HEADER,
 * TERMLIST and URL, onto camel-case properties, and header, param and support each hold key/value
 * lists.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TermCondition(
    @SerializedName("HEADER") val header: List<HeaderTermCondition>,
    @SerializedName("ID") val id: String,
    @SerializedName("OPENAPI") val openApi: String,
    @SerializedName("PARAM") val param: List<ParamTermCondition>,
    @SerializedName("SUPPORT") val support: List<SupportTermCondition>,
    @SerializedName("TERMLIST") val termList: List<String>,
    @SerializedName("URL") val url: String
)
