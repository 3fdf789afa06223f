/*
 * Wraps an entity flow so that collecting it yields UI states, and each collect call starts a
 * fresh collection of the source through a new mapping collector.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.ScheduleWithContentInfoDetailEntity
import com.samsung.android.ePaper.domain.model.ScheduleWithContentInfoDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

class ScheduleWithContentInfoDetailMapFlow(
    private val source: Flow<ScheduleWithContentInfoDetailEntity>
) : Flow<UiState<ScheduleWithContentInfoDetail>> {

    override suspend fun collect(collector: FlowCollector<UiState<ScheduleWithContentInfoDetail>>) {
        // Nothing is read from the source until collect runs.
        source.collect(ScheduleWithContentInfoDetailMapCollector(collector))
    }

}
