/*
 * Finishes posting canvas content: when export is required it exports and saves the current canvas
 * first, then on success asks the screen to switch to device selection for the content group,
 * otherwise stops loading and records an error.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import logging.AppLogger

internal suspend fun ComposeCanvasEditViewModel.postContentContinuation(
    isExportRequired: Boolean,
    contentGroupId: String
) {
    val isSuccess = when {
        isExportRequired -> {
            val contentId = uiState.value.canvasContent.id
            // Passes false for exitAfterSave, unlike the exit path, so no CloseEditor is requested
            // and the navigation effect below decides where the screen goes.
            exportAndSave(contentId, false)
        }

        else -> {
            true
        }
    }

    when {
        isSuccess -> {
            setEffect(
                CanvasEditorEvent.OnReplaceToSelectDeviceScreen(
                    contentId = contentGroupId,
                    contentType = ContentType.CanvasContent
                )
            )
        }

        else -> {
            processIntent(CanvasEditorAction.Loading(false))
            AppLogger.recordError("postContent error: Error when export and save image.")
        }
    }
}
