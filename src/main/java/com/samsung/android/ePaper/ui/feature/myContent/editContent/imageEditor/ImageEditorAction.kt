/*
 * Names the edit kinds the image editor state can record as its lastAction.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor

enum class ImageEditorAction {
    TITLE_UPDATE,
    IMAGE_CONTENT_DELETE,
    IMAGE_ADD,
    IMAGE_CHANGE,
}
