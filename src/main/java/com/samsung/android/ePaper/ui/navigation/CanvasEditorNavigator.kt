/*
 * Adapts a NavHostController into a plain function of CanvasEditorRoute, so each call navigates to
 * that route on the held controller.
 */
package com.samsung.android.ePaper.ui.navigation

import androidx.navigation.NavHostController
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation.CanvasEditorRoute

internal class CanvasEditorNavigator(private val receiver: NavHostController) : (CanvasEditorRoute) -> Unit {
    override fun invoke(route: CanvasEditorRoute) = receiver.navigate(route)
}
