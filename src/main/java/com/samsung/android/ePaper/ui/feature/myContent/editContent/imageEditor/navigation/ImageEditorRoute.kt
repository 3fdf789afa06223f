/*
 * Serializable navigation route for the image editor, with an optional content id.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class ImageEditorRoute(
    val contentId: String? = null,
) : BaseRoute() {
    companion object {
        /**
         * Names each new image after the current epoch milliseconds, e.g. ImageContent_1234.jpg.
         */
        fun generateFileName(): String =
            "ImageContent_${System.currentTimeMillis()}.jpg"
    }
}
