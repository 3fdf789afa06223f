/*
 * Turns a NavHostController into a PlaylistEditorRoute consumer; every call navigates to the given
 * route with default navigation options.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation.PlaylistEditorRoute

internal class PlaylistEditorNavigator(private val receiver: NavHostController) : (PlaylistEditorRoute) -> Unit {
    override fun invoke(route: PlaylistEditorRoute) = receiver.navigate(route)
}
