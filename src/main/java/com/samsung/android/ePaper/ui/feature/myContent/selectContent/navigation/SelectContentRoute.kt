/*
 * Route to the content picker, where nextEditScreen optionally records which editor the chosen
 * items go back to and is absent by default.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.navigation

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class SelectContentRoute(
    val nextEditScreen: ContentEditorScreen? = null
) : BaseRoute()
