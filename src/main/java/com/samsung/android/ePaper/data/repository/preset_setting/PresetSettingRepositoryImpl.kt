/*
 * Bridges preset-setting storage to the app's result type: each suspend method converts domain
 * objects to entities with the mapper extension functions, makes one call on the injected DAO, and
 * turns the outcome into UiState.SuccessState or UiState.ErrorState carrying a DatabaseError code.
 * The two Flow methods map every emission the same way and turn an upstream exception into a
 * single error emission. The class keeps no mutable state of its own; the DAO is its only
 * collaborator.
 */
package com.samsung.android.ePaper.data.repository.preset_setting

import collections.ContentList
import collections.toContentList
import app.device.InputSource
import app.device.options.ContentPlayerDetail
import app.device.options.UsbPlayer
import logging.AppLogger
import app.mapper.toContentPlayerDetailEntity
import app.mapper.toLocalPreset
import app.mapper.toLocalPresetDetail
import app.mapper.toLocalProfile
import app.mapper.toPresetBundle
import app.mapper.toPresetDetail
import app.mapper.toPresetInfo
import app.mapper.toTimedPreset
import app.mapper.toTimedPresetDetail
import app.mapper.toUsbPlayerEntity
import app.preset.PresetDetail
import app.preset.PresetInfo
import app.repository.PresetSettingRepository
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import result.ResultError.DatabaseError
import result.UiState

class PresetSettingRepositoryImpl(
    private val presetSettingDao: PresetSettingDao
) :
    PresetSettingRepository {


    override suspend fun addPresetSettingWithDeviceSettingAndContentPlayer(presetDetail: PresetDetail): UiState<Boolean> {

        // For USB, CustomApp and MobileCMS, the matching player object must be non-null; any other
        // input source passes unchecked. This runs before the try block, so a missing player
        // throws IllegalArgumentException out to the caller instead of becoming INSERT_ERROR.
        when (presetDetail.contentPlayerDetail.contentPlayer) {
            InputSource.USB -> requireNotNull(presetDetail.contentPlayerDetail.usbPlayer)
            InputSource.CustomApp -> requireNotNull(presetDetail.contentPlayerDetail.customAppPlayer)
            InputSource.MobileCMS -> requireNotNull(presetDetail.contentPlayerDetail.mobileCMSPlayer)
            else -> Unit
        }

        return try {
            AppLogger.d("addPresetSettingWithDeviceSettingAndContentPlayer: $presetDetail")
            val presetSettingEntity = presetDetail.toLocalPresetDetail()
            // The device-setting entity is stamped with the preset's id through copy. On the
            // update path, toLocalProfile's result is used as is, without this copy.
            val deviceSettingEntity = presetDetail.deviceSetting.toLocalProfile().copy(presetSettingId = presetDetail.id)
            val contentPlayerDetailEntity = presetDetail.toPresetBundle()
            // The DAO call returns nothing that is checked here. Success is reported whenever it
            // returns without throwing.
            presetSettingDao.addPresetSettingWithDeviceSettingAndContentPlayer(
                presetSettingEntity, deviceSettingEntity, contentPlayerDetailEntity
            )
            AppLogger.d("addPresetSettingWithDeviceSettingAndContentPlayer: ${presetDetail.presetName} success")
            UiState.SuccessState(true)
        } catch (e: Exception) {
            // Every Exception is both printed and logged, then reported only as INSERT_ERROR, so
            // the cause is not passed to the caller.
            e.printStackTrace()
            AppLogger.e("addPresetSettingWithDeviceSettingAndContentPlayer: ${presetDetail.presetName} failed - ${e.message}")
            UiState.ErrorState(DatabaseError.INSERT_ERROR)
        }
    }

    override suspend fun updatePresetSettingDetail(presetDetail: PresetDetail): UiState<Boolean> {

        when (presetDetail.contentPlayerDetail.contentPlayer) {
            InputSource.USB -> requireNotNull(presetDetail.contentPlayerDetail.usbPlayer)
            InputSource.CustomApp -> requireNotNull(presetDetail.contentPlayerDetail.customAppPlayer)
            InputSource.MobileCMS -> requireNotNull(presetDetail.contentPlayerDetail.mobileCMSPlayer)
            else -> Unit
        }

        return try {
            // Update builds its preset entity with toTimedPresetDetail, not the
            // toLocalPresetDetail used on insert. The other two entities come from the same
            // mappers as on insert.
            val presetSettingPartialEntity = presetDetail.toTimedPresetDetail()
            val deviceSettingEntity = presetDetail.deviceSetting.toLocalProfile()
            val contentPlayerDetailEntity = presetDetail.toPresetBundle()

            presetSettingDao.updatePresettingDetail(
                presetSettingPartialEntity = presetSettingPartialEntity,
                deviceSettingEntity = deviceSettingEntity,
                contentPlayerDetailEntity = contentPlayerDetailEntity
            )
            AppLogger.d("updatePresetSettingDetail: ${presetDetail.presetName} success")
            UiState.SuccessState(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updatePresetSettingDetail: ${presetDetail.presetName} failed - ${e.message}")
            UiState.ErrorState(DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun getPresetSettingDetailById(presetSettingId: String): UiState<PresetDetail> {
        return try {
            // Any exception here, whether from the query or from toPresetDetail, is reported as
            // NO_ITEM_FOUND. The error is logged only at debug level.
            val presetSettingDetail = presetSettingDao.getPresetSettingDetailById(presetSettingId)
            AppLogger.d("getPresetSettingDetailId: $presetSettingDetail")
            UiState.SuccessState(presetSettingDetail.toPresetDetail())
        } catch (e: Exception) {
            AppLogger.d("getPresetSettingDetailId error: ${e.message}")
            UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
        }
    }

    override suspend fun getPresetSettingDetail(presetSettingId: String): UiState<PresetDetail> {
        return try {
            // Same handling as getPresetSettingDetailById; the two differ only in which DAO query
            // they call.
            val presetSettingDetail = presetSettingDao.getPresetSettingDetail(presetSettingId)
            AppLogger.d("getPresetSettingDetail: $presetSettingDetail")
            UiState.SuccessState(presetSettingDetail.toPresetDetail())
        } catch (e: Exception) {
            AppLogger.d("getPresetSettingDetail error: ${e.message}")
            UiState.ErrorState(DatabaseError.NO_ITEM_FOUND)
        }
    }

    override fun getPresetSettingDetailFlow(presetSettingId: String): Flow<UiState<PresetDetail>> {
        // The explicit type arguments widen each emission to UiState<PresetDetail>, so catch can
        // emit an ErrorState into the same flow. catch sees only errors from the DAO flow and this
        // map. After it emits, the flow completes and stops delivering later database changes.
        return presetSettingDao.getPresetSettingDetailFlow(presetSettingId).map<_, UiState<PresetDetail>> {
            AppLogger.d("getPresetSettingDetailFlow: $it")
            UiState.SuccessState(it.toPresetDetail())
        }.catch { e ->
            AppLogger.d("getPresetSettingDetailFlow error: ${e.message}")
            emit(UiState.ErrorState(DatabaseError.NO_ITEM_FOUND))
        }
    }

    override suspend fun deletePresetSetting(presetSettingId: String): UiState<Boolean> {
        return try {
            // Only -1 counts as failure. For example, a result of 0 still yields
            // SuccessState(true), so deleting an id that matches no row reports success.
            val result = presetSettingDao.deleteById(presetSettingId)
            if (result != -1) {
                AppLogger.d("deletePresetSetting: $presetSettingId success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("deletePresetSetting: $presetSettingId failed")
                UiState.ErrorState(DatabaseError.DELETE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("deletePresetSetting: $presetSettingId failed - ${e.message}")
            UiState.ErrorState(DatabaseError.DELETE_ERROR)
        }
    }


    override suspend fun getPresetSettings(): UiState<ContentList<PresetInfo>> {
        return try {
            // Each entity is mapped to PresetInfo in order. An empty table gives a successful
            // empty ContentList, not an error. Exceptions become UNKNOWN and are not logged.
            val data = presetSettingDao.getPresetSettings().map {
                it.toPresetInfo()
            }.toContentList()
            UiState.SuccessState(data)
        } catch (e: Exception) {
            UiState.ErrorState(DatabaseError.UNKNOWN)
        }
    }

    /**
     * Not part of the PresetSettingRepository interface. The DAO returns a Long, and -1L is
     * treated as a failed insert; any other value counts as success. Because try is used as a
     * statement here, both branches and the catch need their own return.
     */
    suspend fun addPresetSetting(presetInfo: PresetInfo): UiState<Boolean> {
        try {
            val presetSettingEntity = presetInfo.toLocalPreset()
            val result = presetSettingDao.addPresetSetting(presetSettingEntity)
            return if (result != -1L) {
                AppLogger.d("addPresetSetting: ${presetInfo.presetName} success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("addPresetSetting: ${presetInfo.presetName} failed")
                UiState.ErrorState(DatabaseError.INSERT_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("addPresetSetting: ${presetInfo.presetName} failed - ${e.message}")
            return UiState.ErrorState(DatabaseError.INSERT_ERROR)
        }

    }

    /**
     * Follows the same pattern as addPresetSetting. The UsbPlayer is converted with
     * toUsbPlayerEntity, and -1L from the DAO becomes INSERT_ERROR.
     */
    suspend fun addUsbPlayer(usbPlayer: UsbPlayer): UiState<Boolean> {
        try {
            val usbPlayerEntity = usbPlayer.toUsbPlayerEntity()
            val result = presetSettingDao.addUsbPlayer(usbPlayerEntity)
            return if (result != -1L) {
                AppLogger.d("addUsbPlayer: $usbPlayer success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("addUsbPlayer: $usbPlayer failed")
                UiState.ErrorState(DatabaseError.INSERT_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("addUsbPlayer: $usbPlayer failed - ${e.message}")
            return UiState.ErrorState(DatabaseError.INSERT_ERROR)
        }
    }


    override fun getPresetSettingList(): Flow<UiState<ContentList<PresetInfo>>> {
        // The mapped flow is built once per call. It is cold, so each collector of the returned
        // flow runs its own DAO query.
        val presetSettingListFlow = presetSettingDao.getPresetSettingList()
            .map<_, UiState<ContentList<PresetInfo>>> {
                AppLogger.d("getPresetSettingList: ${it.size}")
                UiState.SuccessState(it
                    .map { presetSettingEntity ->
                        presetSettingEntity.toPresetInfo()
                    }
                    .toContentList()
                )
            }.catch { e ->
                AppLogger.e("getPresetSettingList err: ${e.message}")
                // An upstream failure produces one UNKNOWN error state, and then the list flow
                // ends.
                emit(UiState.ErrorState(DatabaseError.UNKNOWN))
            }
        // LoadingState(true) is emitted once before the first list result. No LoadingState(false)
        // follows, so the next success or error emission takes its place.
        return flow {
            emit(UiState.LoadingState(true))
            emitAll(presetSettingListFlow)
        }
    }

    override suspend fun getPresetSettingCount(): UiState<Int> {
        return try {
            // The count is passed through unchanged. Exceptions become UNKNOWN without being
            // logged.
            val result = presetSettingDao.getPresetSettingCount()
            UiState.SuccessState(result)
        } catch (e: Exception) {
            UiState.ErrorState(DatabaseError.UNKNOWN)
        }
    }

    suspend fun updatePresetSetting(presetInfo: PresetInfo): UiState<Boolean> {
        return try {
            val presetSettingPartialEntity = presetInfo.toTimedPreset()
            val result = presetSettingDao.updatePresetSetting(presetSettingPartialEntity)
            // The Int result is compared only against -1. A result of 0 still returns
            // SuccessState(true). The failure branch logs at debug level, not error.
            if (result != -1) {
                AppLogger.d("updatePresetSetting: ${presetInfo.presetName} success")
                UiState.SuccessState(true)
            } else {
                AppLogger.d("updatePresetSetting: ${presetInfo.presetName} failed")
                UiState.ErrorState(DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updatePresetSetting: ${presetInfo.presetName} failed - ${e.message}")
            UiState.ErrorState(DatabaseError.UPDATE_ERROR)
        }
    }

    /**
     * Follows the same pattern as updatePresetSetting, applied to the USB player entity produced
     * by toUsbPlayerEntity.
     */
    suspend fun updateUsbPlayer(usbPlayer: UsbPlayer): UiState<Boolean> {
        return try {
            val usbPlayerEntity = usbPlayer.toUsbPlayerEntity()
            val result = presetSettingDao.updateUsbPlayer(usbPlayerEntity)
            if (result != -1) {
                AppLogger.d("updateUsbPlayer: $usbPlayer success")
                UiState.SuccessState(true)
            } else {
                AppLogger.d("updateUsbPlayer: $usbPlayer failed")
                UiState.ErrorState(DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateUsbPlayer: $usbPlayer failed - ${e.message}")
            UiState.ErrorState(DatabaseError.UPDATE_ERROR)
        }
    }

    suspend fun updateContentPlayerDetail(contentPlayerDetail: ContentPlayerDetail): UiState<Boolean> {
        // The incoming value is logged before validation, so it appears in the log even when
        // requireNotNull throws.
        AppLogger.d("updateContentPlayerDetail $contentPlayerDetail")

        // This is the same player check as in the insert and update methods, and it also sits
        // outside try. A null player for USB, CustomApp or MobileCMS escapes as
        // IllegalArgumentException.
        when (contentPlayerDetail.contentPlayer) {
            InputSource.USB -> requireNotNull(contentPlayerDetail.usbPlayer)
            InputSource.CustomApp -> requireNotNull(contentPlayerDetail.customAppPlayer)
            InputSource.MobileCMS -> requireNotNull(contentPlayerDetail.mobileCMSPlayer)
            else -> Unit
        }
        return try {
            val contentPlayerDetailEntity = contentPlayerDetail.toContentPlayerDetailEntity()
            // Any value returned by the DAO is ignored. Success means only that no exception was
            // thrown.
            presetSettingDao.updateContentPlayerDetail(contentPlayerDetailEntity)
            AppLogger.d("updateContentPlayerDetail: ${contentPlayerDetail.id} success")
            UiState.SuccessState(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateContentPlayerDetail: ${contentPlayerDetail.id} failed - ${e.message}")
            UiState.ErrorState(DatabaseError.UPDATE_ERROR)
        }
    }
}
