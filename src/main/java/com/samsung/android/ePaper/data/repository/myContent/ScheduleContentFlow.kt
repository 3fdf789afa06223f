/*
 * Wraps an upstream flow so that each list of schedule entities it emits is logged, mapped to
 * content info and sent downstream as a success state. Nothing runs until collect is called, and
 * emissions keep the upstream order.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.ScheduleWithContentInfoDetailEntity
import collections.toContentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.mapper.ContentInfoMapper
import result.UiState

class ScheduleContentFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collection wraps the downstream collector afresh, so no state carries over between
        // collections.
        upstream.collect(ScheduleContentCollector(collector))
    }

    // Maps each schedule entity to its content info and emits the list as a success state.
    class ScheduleContentCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            val data = value as List<ScheduleWithContentInfoDetailEntity>
            AppLogger.logger.log("getContentInfoDetailsForSchedule: $data")
            val contentList = data.map { entity ->
                ContentInfoMapper.map(entity)
            }.toContentList()
            collector.emit(UiState.SuccessState(contentList))
        }
    }
}
