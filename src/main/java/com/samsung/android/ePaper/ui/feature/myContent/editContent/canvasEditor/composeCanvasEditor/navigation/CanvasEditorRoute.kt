/*
 * Serializable navigation route to the canvas editor, with all-optional arguments and a helper
 * that builds a child image's relative path from an id.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class CanvasEditorRoute(
    val templateFileName: String? = null,
    val contentId: String? = null,
    val isPortrait: Boolean? = null
): BaseRoute() {
    companion object {
        fun getChildImagePath(id:String): String {
            // For id "42" this yields "canvas/CHILD_42.jpg"; the id is inserted as given.
            return "canvas/CHILD_${id}.jpg"
        }
    }
}
