/*
 * Turns each list of detail entities from the source into a success state holding the mapped
 * content list. Each entity is mapped on its own, then the results are packed into a ContentList.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ArrayUtils
import collections.ContentList
import com.samsung.android.ePaper.data.local.content.DetailContentInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

class ImageAndCanvasMapFlow(
    private val source: Flow<List<DetailContentInfoEntity>>
) : Flow<UiState<ContentList>> {
    override suspend fun collect(collector: FlowCollector<UiState<ContentList>>) {
        source.collect(object : FlowCollector<List<DetailContentInfoEntity>> {
            override suspend fun emit(value: List<DetailContentInfoEntity>) {
                AppLogger.logger.info("getContentInfoDetailsForImageAndCanvas: $value")
                // Entity order is kept, since map works in list order.
                val mapped = value.map(ContentInfoMapper::mapDetailEntity)
                val result = ArrayUtils.toContentList(mapped)
                // An empty entity list still gives SuccessState with an empty list; unlike the
                // merged detail list, it is not turned into an error.
                collector.emit(UiState.SuccessState(result))
            }
        })
    }
}
