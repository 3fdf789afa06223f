/*
 * Adapts a collector of UiState values to receive PlaylistDetailEntity rows, turning each into a
 * success state via ContentInfoMapper.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.PlaylistDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

class PlaylistDetailMapCollector(
    private val collector: FlowCollector<UiState<Any>>
) : FlowCollector<PlaylistDetailEntity> {
    /**
     * One input yields exactly one downstream emission, and the entity's string form is logged at
     * debug level before mapping.
     */
    override suspend fun emit(value: PlaylistDetailEntity) {
        AppLogger.logger.debug("getPlaylistDetail: $value")
        collector.emit(UiState.SuccessState(ContentInfoMapper.toPlaylistDetailModel(value)))
    }
}
