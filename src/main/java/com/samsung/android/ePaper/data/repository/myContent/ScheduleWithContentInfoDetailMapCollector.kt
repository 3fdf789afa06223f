/*
 * Turns a stream of schedule detail entities into UI states: each entity received is logged,
 * converted to the domain model by ContentInfoMapper and sent downstream as a success state.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.ScheduleWithContentInfoDetailEntity
import com.samsung.android.ePaper.domain.model.ScheduleWithContentInfoDetail
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

class ScheduleWithContentInfoDetailMapCollector(
    private val collector: FlowCollector<UiState<ScheduleWithContentInfoDetail>>
) : FlowCollector<ScheduleWithContentInfoDetailEntity> {

    /**
     * One entity in gives exactly one success state out, with no filtering or deduplication here.
     */
    override suspend fun emit(value: ScheduleWithContentInfoDetailEntity) {
        AppLogger.logger.info("getScheduleWithContentInfoDetail: " + value)
        collector.emit(
            element = UiState.SuccessState(
                data = ContentInfoMapper.toScheduleWithContentInfoDetail(value)
            )
        )
    }

}
