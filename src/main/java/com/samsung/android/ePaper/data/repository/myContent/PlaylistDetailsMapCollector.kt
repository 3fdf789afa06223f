/*
 * Bridges a flow of playlist entity lists to collectors of ContentList states.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import collections.toContentList
import com.samsung.android.ePaper.data.local.content.PlaylistDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

/**
 * Maps a [List]<[PlaylistDetailEntity]> emission to [UiState.SuccessState] of [ContentList]
 * and passes it on to [collector].
 */
class PlaylistDetailsMapCollector(
    private val collector: FlowCollector<UiState<ContentList>>
) : FlowCollector<List<PlaylistDetailEntity>> {
    override suspend fun emit(value: List<PlaylistDetailEntity>) {
        AppLogger.logger.debug("getPlaylistDetails: $value")
        // Maps each element through ContentInfoMapper.toContentInfo while keeping its order, so
        // three entities give three items, and an empty list still produces one success state
        // rather than none.
        collector.emit(UiState.SuccessState(value.map { ContentInfoMapper.toContentInfo(it) }.toContentList()))
    }
}
