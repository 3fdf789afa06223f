/*
 * Adapts a downstream collector of UiState values so it can collect ImageAndCanvasDetailEntity
 * rows, turning each row into a success state.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.ImageAndCanvasDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

class ImageCanvasDetailMapCollector(
    private val collector: FlowCollector<UiState<Any>>
) : FlowCollector<ImageAndCanvasDetailEntity> {
    /**
     * Each entity is logged, converted by ContentInfoMapper.toImageCanvasDetailModel and emitted
     * once; exceptions from the mapper or from downstream propagate to whoever called emit.
     */
    override suspend fun emit(value: ImageAndCanvasDetailEntity) {
        AppLogger.logger.debug("getImageAndCanvasContentDetail: $value")
        collector.emit(UiState.SuccessState(ContentInfoMapper.toImageCanvasDetailModel(value)))
    }
}
