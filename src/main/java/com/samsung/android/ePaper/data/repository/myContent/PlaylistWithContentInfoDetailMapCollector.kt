/*
 * Turns a stream of playlist detail entities into UI states: each entity received is logged,
 * converted to the domain model by ContentInfoMapper and sent downstream as a success state.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.PlaylistWithContentInfoDetailEntity
import com.samsung.android.ePaper.domain.model.PlaylistWithContentInfoDetail
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

class PlaylistWithContentInfoDetailMapCollector(
    private val collector: FlowCollector<UiState<PlaylistWithContentInfoDetail>>
) : FlowCollector<PlaylistWithContentInfoDetailEntity> {

    /**
     * One entity in gives exactly one success state out, with no filtering or deduplication here.
     */
    override suspend fun emit(value: PlaylistWithContentInfoDetailEntity) {
        AppLogger.logger.info("getPlaylistWithContentInfoDetail: " + value)
        collector.emit(
            element = UiState.SuccessState(
                data = ContentInfoMapper.toPlaylistWithContentInfoDetail(value)
            )
        )
    }

}
