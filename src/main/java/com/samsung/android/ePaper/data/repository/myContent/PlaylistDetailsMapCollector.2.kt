package com.samsung.android.ePaper.data.repository.myContent

import collection.ArrayUtils
import collection.ContentList
import com.samsung.android.ePaper.data.local.content.PlaylistDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

class PlaylistDetailsMapCollector(
    private val collector: FlowCollector<UiState<ContentList>>
) : FlowCollector<List<PlaylistDetailEntity>> {

    /**
     * Called once per list from the source. Each list, even an empty one, yields exactly one
     * SuccessState downstream.
     */
    override suspend fun emit(value: List<PlaylistDetailEntity>) {
        AppLogger.logger.info("getPlaylistDetails: " + value)

        // map keeps the entity order.
        val list = value.map { ContentInfoMapper.toContentInfo(it) }
        val result = ArrayUtils.toContentList(list)
        collector.emit(
            element = UiState.SuccessState(
                data = result
            )
        )
    }
}
