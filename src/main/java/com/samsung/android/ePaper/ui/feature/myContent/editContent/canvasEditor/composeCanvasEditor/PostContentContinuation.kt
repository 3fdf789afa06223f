package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import logging.AppLogger

internal suspend fun ComposeCanvasEditViewModel.postContentContinuation(
    isExportRequired: Boolean,
    contentGroupId: String
) {
    // Export runs only when required; otherwise the step counts as succeeded and navigation
    // proceeds.
    val isSuccess = when {
        isExportRequired -> {
            val contentId = _stateFlow.value.content.id
            exportAndSaveCurrentCanvasContent(contentId, false)
        }

        else -> {
            true
        }
    }

    when {
        isSuccess -> {
            setEffect(
                CanvasEditorEvent.OnReplaceToSelectDeviceScreen(
                    contentGroupId = contentGroupId,
                    contentType = ContentType.CanvasContent
                )
            )
        }

        else -> {
            // On failure, loading is cleared so the screen does not stay waiting, and no
            // navigation happens.
            onAction(CanvasEditorAction.Loading(false))
            AppLogger.recordError("postContent error: Error when export and save image.")
        }
    }
}
