/*
 * Describes the destination for the playlist editor, carrying an optional playlist id and an
 * optional list of selected contents, both null by default.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class PlaylistEditorRoute(
    val playlistId: String? = null,
    val selectedContents : List<SelectedContent>? = null
) : BaseRoute()
