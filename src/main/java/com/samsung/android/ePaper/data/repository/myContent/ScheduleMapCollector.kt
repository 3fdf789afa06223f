/*
 * Maps each received list of schedule entities to a content list and forwards it as a success
 * state to the wrapped collector.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ArrayUtils
import collections.ContentList
import com.samsung.android.ePaper.data.local.content.ScheduleWithContentInfoDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

class ScheduleMapCollector(
    private val collector: FlowCollector<UiState<ContentList>>
) : FlowCollector<List<ScheduleWithContentInfoDetailEntity>> {
    override suspend fun emit(value: List<ScheduleWithContentInfoDetailEntity>) {
        AppLogger.logger.info("getContentInfoDetailsForSchedule: $value")
        // Entity order is kept; an empty input gives a success holding an empty content list, not
        // an error.
        val mapped = value.map(ContentInfoMapper::mapScheduleEntity)
        val result = ArrayUtils.toContentList(mapped)
        collector.emit(UiState.SuccessState(result))
    }
}
