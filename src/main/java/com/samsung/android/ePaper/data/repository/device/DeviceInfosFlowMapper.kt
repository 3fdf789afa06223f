package com.samsung.android.ePaper.data.repository.device

import collections.ContentList
import collections.toContentList
import com.samsung.android.ePaper.data.local.device.DeviceInfoEntity
import com.samsung.android.ePaper.domain.model.DeviceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import logging.AppLogger
import mapper.toDeviceModelFromRelation
import result.UiState

/**
 * Maps a raw device-info relation Flow to a [UiState]-wrapped ContentList Flow.
 *
 * This class transforms a Flow of [DeviceInfoEntity] lists into a Flow of
 * [UiState.SuccessState] wrapping a converted [ContentList] of [DeviceModel].
 */
internal class DeviceInfosFlowMapper(
    private val upstream: Flow<List<DeviceInfoEntity>>
) : Flow<UiState<ContentList<DeviceModel>>> {

    /**
     * There is no catch here, so a failing upstream or conversion throws to whoever collects this
     * flow.
     */
    override suspend fun collect(collector: FlowCollector<UiState<ContentList<DeviceModel>>>) =
        upstream
            .map { list: List<DeviceInfoEntity> ->
                AppLogger.logger.info("getDeviceInfos: $list")
                // An empty list still yields SuccessState with an empty ContentList, never an
                // error. Element order is kept, and the whole list is logged on every emission.
                UiState.SuccessState(
                    list.map { it.toDeviceModelFromRelation() }.toContentList()
                )
            }
            .collect(collector)
}
