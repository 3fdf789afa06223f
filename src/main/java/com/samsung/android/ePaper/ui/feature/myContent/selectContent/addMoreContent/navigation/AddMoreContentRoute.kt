/*
 * Describes the add-more-content destination and its two arguments, an optional list of excluded
 * content strings and an optional ContentType, both null by default.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.navigation

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class AddMoreContentRoute(
    val excludeContents: ArrayList<String>? = null,
    val targetAddMoreContentType: ContentType? = null,
) : BaseRoute()
