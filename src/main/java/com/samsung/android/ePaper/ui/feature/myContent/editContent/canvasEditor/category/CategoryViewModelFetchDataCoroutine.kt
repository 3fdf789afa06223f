package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category

import kotlinx.coroutines.CoroutineScope

// Coroutine body launched when category data is fetched; it does no work.
internal suspend fun CoroutineScope.CategoryViewModelFetchDataCoroutine() {
}
