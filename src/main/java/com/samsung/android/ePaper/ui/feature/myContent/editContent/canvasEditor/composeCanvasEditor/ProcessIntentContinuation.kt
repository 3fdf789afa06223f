package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

internal suspend fun ComposeCanvasEditViewModel.processIntentContinuation() {
    val contentId = _stateFlow.value.content.id
    // The export result is ignored here, so a failure is not reported.
    exportAndSaveCurrentCanvasContent(contentId)
}
