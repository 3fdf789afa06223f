/*
 * A flow that turns ImageAndCanvasDetailEntity values into UiState success states by collecting
 * source through ImageCanvasDetailMapCollector.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.ImageAndCanvasDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

/**
 * Upstream flow: maps [ImageAndCanvasDetailEntity] → [UiState.SuccessState].
 * First stage of the `getImageAndCanvasContentDetail` flow.
 */
class ImageCanvasDetailMapFlow(
    private val source: Flow<ImageAndCanvasDetailEntity>
) : Flow<UiState<Any>> {
    /**
     * Each call collects source anew with a fresh adapter around the given collector, so separate
     * collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<UiState<Any>>) {
        source.collect(ImageCanvasDetailMapCollector(collector))
    }
}
