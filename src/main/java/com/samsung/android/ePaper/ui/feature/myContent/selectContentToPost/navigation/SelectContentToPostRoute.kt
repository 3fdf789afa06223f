/*
 * A serializable typed route for this screen whose single argument is a list of device id strings.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class SelectContentToPostRoute(
    val deviceIds: List<String>,
) : BaseRoute()
