/*
 * Serializable navigation key for the debug log screen; @Keep stops shrinking from removing it.
 */
package com.samsung.android.ePaper.ui.common.log.navigation

import androidx.annotation.Keep
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Keep
@Serializable
data object LogDebugRoute : BaseRoute()
