package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

internal suspend fun ComposeCanvasEditViewModel.processIntentContinuation() {
    val contentId = uiState.value.canvasContent.id
    // The export result is ignored here, so a failure is not reported. exitAfterSave makes
    // saveCanvas emit CloseEditor after SaveResult once it is reached, whatever the result.
    exportAndSave(contentId, true)
}
