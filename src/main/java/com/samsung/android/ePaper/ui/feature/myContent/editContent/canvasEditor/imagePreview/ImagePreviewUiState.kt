/*
 * Holds the image preview state shown on screen plus a loading flag, emitted as an Event.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview

import com.samsung.base.common.Event
import preview.ImagePreviewState

data class ImagePreviewUiState(
    val imagePreviewState: ImagePreviewState = ImagePreviewState(),
    val loading: Boolean = false
) : Event
