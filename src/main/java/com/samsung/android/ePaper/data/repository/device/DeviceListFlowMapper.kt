/*
 * Converts each emitted list of device entities into a success state holding a content list of
 * device models, logging only the list size.
 */
package com.samsung.android.ePaper.data.repository.device

import collections.ContentList
import collections.toContentList
import com.samsung.android.ePaper.data.local.device.DeviceEntity
import com.samsung.android.ePaper.domain.model.DeviceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import logging.AppLogger
import mapper.toDeviceModel
import result.UiState

/**
 * Maps [DeviceEntity] list Flow to [UiState]-wrapped [ContentList] of [DeviceModel].
 */
internal class DeviceListFlowMapper(
    private val upstream: Flow<List<DeviceEntity>>
) : Flow<UiState<ContentList<DeviceModel>>> {

    /**
     * With no catch operator, an exception from the upstream or from toDeviceModel reaches the
     * collector. An empty list still yields a success state with an empty content list.
     */
    override suspend fun collect(collector: FlowCollector<UiState<ContentList<DeviceModel>>>) =
        upstream
            .map { list: List<DeviceEntity> ->
                AppLogger.logger.info("getDeviceList: ${list.size}")
                UiState.SuccessState(
                    list.map { it.toDeviceModel() }.toContentList()
                )
            }
            .collect(collector)
}
