/*
 * Serializable route object for the My Content start screen; @Keep stops code shrinking from
 * removing it.
 */
package com.samsung.android.ePaper.ui.feature.myContent.navigation

import androidx.annotation.Keep
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Keep
@Serializable data object MyContentRoute : BaseRoute()
