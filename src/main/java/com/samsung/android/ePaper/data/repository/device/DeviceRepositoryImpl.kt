/*
 * Connects domain device models to the local store behind DeviceDao, turning each read and write
 * into a UiState, so callers get SuccessState or an ErrorState with a DatabaseError code instead
 * of an exception. One-shot reads and writes are suspend calls wrapped in try/catch. Observers are
 * Flows built on the DAO's flows, and some of them are handed to helper mapper and lambda classes.
 * Composite operations chain the single ones: adding a device with its setting deletes the device
 * again if the setting fails, a status update reads the device's setting first, and the save
 * methods look the device up to choose between update and insert. The only state the class holds
 * is the DAO, so call order matters only inside those chains.
 */
package com.samsung.android.ePaper.data.repository.device

import app.device.DeviceStatus
import app.device.InputSource
import app.device.PowerSource
import app.device.options.ContentPlayerDetail
import app.mapper.toContentPlayerDetailEntity
import app.mapper.toDeviceModel
import app.mapper.toDomainProfile
import app.mapper.toLocalDevice
import app.mapper.toLocalDeviceNew
import app.mapper.toLocalProfile
import app.mapper.toLocalSummary
import app.mapper.toSettingsBundle
import com.samsung.android.ePaper.data.local.device.DeviceDao
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import logging.AppLogger
import repository.DeviceFilter
import repository.DeviceRepository
import result.ResultError
import result.UiState
import kotlinx.collections.immutable.toImmutableList
import com.samsung.android.ePaper.domain.repository.device.model.isMockDevice
import java.util.concurrent.CancellationException

/**
 * Each method reads the DAO's write results by its own fixed rule. deleteDevices, deleteDevice,
 * addDevice, updateDevice and updateDeviceStatus fail only on -1. updateDeviceBattery and both
 * thumbnail updates need exactly 1. updateNewIpDevice, updateDeviceDetail,
 * updateContentPlayerDetail and the network updates count any call that does not throw as success.
 */
class DeviceRepositoryImpl(private val deviceDao: DeviceDao) :
    DeviceRepository {
    override suspend fun getDevices(): UiState<List<DeviceInfo>> {
        return try {
            val result = deviceDao.getDevices().map {
                it.toDeviceModel()
            }
            UiState.SuccessState(result.toImmutableList())
        } catch (e: CancellationException) {
            AppLogger.e("getDevices: CancellationException failed - ${e.message}")
            throw e
        } catch (e: IllegalStateException) {
            // An IllegalStateException is reported as DB_ERROR, while any other exception falls
            // through to the clause below and becomes NO_ITEM_FOUND.
            AppLogger.e("getDevices: failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.DB_ERROR)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("getDevices: failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND)
        }
    }

    override suspend fun getFilterDevices(filter: DeviceFilter): UiState<List<DeviceInfo>> {
        return try {
            // The filter's list is handed straight to the DAO. The same exception split as in
            // getDevices follows: IllegalStateException gives DB_ERROR and anything else gives
            // NO_ITEM_FOUND.
            val result = deviceDao.getFilterDevices(filter.filterList).map {
                it.toDeviceModel()
            }
            UiState.SuccessState(result.toImmutableList())
        } catch (e: IllegalStateException) {
            AppLogger.e("getFilterDevices: failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.DB_ERROR)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("getFilterDevices: failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND)
        }
    }

    override suspend fun getDeviceBySerialNumber(serialNumber: String): UiState<DeviceInfo?> {
        return try {
            // Any exception, from the lookup or from mapping the entity, is reported as
            // NO_ITEM_FOUND and logged only at debug level, so the caller sees a missing serial
            // and a database failure the same way.
            val result = deviceDao.getDeviceBySerial(serialNumber).toDeviceModel()
            AppLogger.d("getDeviceBySerialNumber: $result")
            UiState.SuccessState(result)
        } catch (e: Exception) {
            AppLogger.d("getDeviceBySerialNumber error: ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND)
        }
    }

    override suspend fun getDeviceDetail(deviceId: String): UiState<DeviceInfoDetail> {
        return try {
            // Like the serial lookup, every failure here, including one thrown by toDeviceModel,
            // collapses into NO_ITEM_FOUND.
            val entity = deviceDao.getDeviceDetail(deviceId)
            AppLogger.d("getDeviceDetail: $entity")
            UiState.SuccessState(entity.toDeviceModel())
        } catch (e: Exception) {
            AppLogger.d("getDeviceDetail error: ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND)
        }
    }

    override fun getDeviceDetailFlow(deviceId: String): Flow<UiState<DeviceInfoDetail?>> {
        // The DAO flow is wrapped in DeviceDetailFlowMapper, which produces the emitted states;
        // this method adds no map or catch of its own.
        return DeviceDetailFlowMapper(deviceDao.getDeviceDetailFlow(deviceId))
    }

    /**
     * This is not a suspend function, so the DAO read runs on the caller's thread.
     * saveDeviceInfoDetail, loadDeviceContentInfo and saveDeviceInfo use it to test whether an id
     * is already stored, and they treat an ErrorState as absent.
     */
    override fun getDeviceInfo(deviceId: String): UiState<DeviceInfo?> {
        return try {
            val deviceInfo = deviceDao.getDeviceInfo(deviceId)
            AppLogger.d("getDeviceInfo: $deviceInfo")
            UiState.SuccessState(deviceInfo.toDeviceModel())
        } catch (e: Exception) {
            AppLogger.d("getDeviceInfo error: ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND)
        }
    }

    /**
     * Each emission maps the whole list (the DAO emits a list, empty when there are no
     * devices). A loading state comes first; an error becomes ErrorState(UNKNOWN).
     */
    override fun getDeviceList(): Flow<UiState<List<DeviceInfo>>> {
        val deviceList = deviceDao
            .getDeviceList()
            .map<_, UiState<List<DeviceInfo>>> {
                // The explicit type arguments on map widen each emission to UiState, so the error
                // lambda in the catch below can emit an ErrorState into the same flow. Each list
                // is converted element by element with toDeviceModel.
                UiState.SuccessState(
                    data = it.map { deviceEntity -> deviceEntity.toDeviceModel() }
                )
            }
            .catch { GetDeviceListErrorLambda<List<DeviceInfo>>().invokeSuspendOn(this, it) }
        // The mapped flow is not returned as is: GetDeviceListLambda runs against this flow
        // builder's collector with the mapped flow.
        return flow {
            GetDeviceListLambda(deviceList).invokeSuspendOn(this)
        }
    }

    override fun getDeviceInfos(): Flow<UiState<List<DeviceInfo>>> {
        val deviceInfos = deviceDao
            .getDeviceInfos()
            .map<_, UiState<List<DeviceInfo>>> {
                UiState.SuccessState(
                    data = it.map { deviceEntity -> deviceEntity.toDeviceModel() }
                )
            }
        // Unlike getDeviceList, this chain has no catch of its own. The mapped flow is passed to
        // DeviceInfosCollector unchanged.
        return DeviceInfosCollector(deviceInfos)
    }

    /**
     * An error (the DAO's flow fails when the device has no setting row) emits
     * ErrorState(NO_ITEM_FOUND) and ends the flow.
     */
    override fun getDeviceSettingByDeviceId(deviceId: String): Flow<UiState<DeviceSetting?>> {
        // The UiState<DeviceSetting?> type argument on map lets DeviceSettingByIdErrorLambda emit
        // into the same flow from the catch.
        return deviceDao
            .getDeviceSettingByDeviceId(deviceId)
            .map<_, UiState<DeviceSetting?>> {
                // A null setting row maps to SuccessState(null), not to an error.
                // updateDeviceStatus turns that null into UPDATE_ERROR through its !! access.
                UiState.SuccessState(
                    data = it?.toDomainProfile()
                )
            }
            .catch { DeviceSettingByIdErrorLambda<DeviceSetting?>().invokeSuspendOn(this, it) }
    }

    /**
     * Suspends until the settings flow emits a SuccessState or an ErrorState, then returns that
     * first one.
     */
    override suspend fun getDeviceSetting(deviceId: String): UiState<DeviceSetting?> {
        // first throws NoSuchElementException if the flow completes before any element passes the
        // filter. Nothing here catches it, so it reaches the caller.
        return getDeviceSettingByDeviceId(deviceId).first {
            DeviceSettingResultFilter()(it)
        }
    }

    override fun getDeviceIpFlow(deviceId: String): Flow<String> {
        // The map returns each value unchanged. catch only logs, so after an error the flow
        // completes without emitting anything more.
        return deviceDao.getDeviceIpFlow(deviceId).map {
            it
        }.catch {
            AppLogger.e("getDeviceIpFlow error: ${it.message}")
        }
    }

    suspend fun addDeviceAndDeviceSetting(
        deviceInfo: DeviceInfo,
        deviceSetting: DeviceSetting
    ): UiState<Boolean> {
        // The two writes run in order: the device row first, then its setting. The setting is only
        // attempted after the device insert succeeded.
        AppLogger.d("addDeviceAndDeviceSetting deviceSetting: ${deviceSetting.pin}")
        val resultDevice = addDevice(deviceInfo)
        return if (resultDevice is UiState.SuccessState) {
            val resultDeviceSetting = addDeviceSetting(deviceSetting)
            if (resultDeviceSetting is UiState.SuccessState) {
                UiState.SuccessState(true)
            } else if (resultDeviceSetting is UiState.ErrorState) {
                // Roll back the device row when its setting could not be stored
                deleteDevice(deviceInfo.id)
                UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
            } else {
                // A state that is neither success nor error is also reported as INSERT_ERROR, but
                // without deleting the device row.
                UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
            }
        } else {
            // A failed device insert skips the setting write entirely, so there is nothing to roll
            // back.
            UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
        }
    }

    override suspend fun addDeviceWithSettingAndContentPlayer(
        deviceInfoDetail: DeviceInfoDetail
    ): UiState<Boolean> {
        // This checks that the player for the chosen source is present. For example, contentPlayer
        // USB with a null usbPlayer throws IllegalArgumentException here, before the try, so the
        // caller gets the exception rather than INSERT_ERROR. Other sources need no player.
        when (deviceInfoDetail.contentPlayerDetail.contentPlayer) {
            InputSource.MobileCMS -> requireNotNull(deviceInfoDetail.contentPlayerDetail.mobileCMSPlayer)
            InputSource.USB -> requireNotNull(deviceInfoDetail.contentPlayerDetail.usbPlayer)
            InputSource.CustomApp -> requireNotNull(deviceInfoDetail.contentPlayerDetail.customAppPlayer)
            else -> Unit
        }
        return try {
            // The device, its setting and the content-player bundle go to the DAO in a single
            // call. Success is reported whenever that call returns without throwing.
            deviceDao.addDeviceWithSettingAndContentPlayer(
                deviceInfoDetail.toLocalDeviceNew(),
                deviceInfoDetail.deviceSetting.toLocalProfile(),
                deviceInfoDetail.toSettingsBundle()
            )
            AppLogger.d("addDeviceWithSettingAndContentPlayer: ${deviceInfoDetail.deviceName} success")
            UiState.SuccessState(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("addDeviceWithSettingAndContentPlayer: ${deviceInfoDetail.deviceName} failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
        }
    }

    override suspend fun deleteDevices(list: List<DeviceInfo>): UiState<Boolean> {
        return try {
            // All devices are deleted in one DAO call. Only -1 counts as failure, so a result of 0
            // still yields SuccessState(true).
            val result = deviceDao.deleteDevice(list.map { it.toLocalDevice() })
            if (result != -1) {
                AppLogger.d("deleteDevices success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("deleteDevices failed")
                UiState.ErrorState(ResultError.DatabaseError.DELETE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("deleteDevices failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.DELETE_ERROR)
        }
    }

    override suspend fun updateDeviceDetail(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean> {
        // This is the same player presence check as in addDeviceWithSettingAndContentPlayer, also
        // outside the try, so a missing player throws IllegalArgumentException to the caller.
        when (deviceInfoDetail.contentPlayerDetail.contentPlayer) {
            InputSource.MobileCMS -> requireNotNull(deviceInfoDetail.contentPlayerDetail.mobileCMSPlayer)
            InputSource.USB -> requireNotNull(deviceInfoDetail.contentPlayerDetail.usbPlayer)
            InputSource.CustomApp -> requireNotNull(deviceInfoDetail.contentPlayerDetail.customAppPlayer)
            else -> Unit
        }
        return try {
            // The device part is written through toLocalSummary, whereas the add path uses
            // toLocalDeviceNew. The setting and the settings bundle are converted the same way in
            // both paths.
            deviceDao.updateDeviceDetail(
                deviceInfoDetail.toLocalSummary(),
                deviceInfoDetail.deviceSetting.toLocalProfile(),
                deviceInfoDetail.toSettingsBundle()
            )
            AppLogger.d("updateDeviceDetail: ${deviceInfoDetail.deviceName} success")
            UiState.SuccessState(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateDeviceDetail: ${deviceInfoDetail.deviceName} failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun updateDeviceStatus(deviceId: String, deviceStatus: DeviceStatus): UiState<Boolean> {
        return try {
            // A mock device id returns success at once without touching the database. The return
            // exits the whole method from inside the try.
            if (deviceId.let { it.isMockDevice() }) {
                return UiState.SuccessState(true)
            }
            // BatteryAlert is never stored; it is written as PowerOn.
            val deviceStatusTemp = if (deviceStatus == DeviceStatus.BatteryAlert) {
                DeviceStatus.PowerOn
            } else {
                deviceStatus
            }
            AppLogger.d("updateDeviceStatus deviceId: $deviceId deviceStatusTemp: $deviceStatusTemp")
            // A powered-off device is stored as network standby on/off depending on its setting
            val newDeviceStatus = if (deviceStatusTemp == DeviceStatus.PowerOff) {
                // This reads the first success or error of the settings flow (an error when the
                // device has no setting row).
                val resultDeviceDetail = getDeviceSetting(deviceId)
                AppLogger.d("updateDeviceStatus resultDeviceDetail: $resultDeviceDetail")
                // Worked cases: PowerOff with isActivateNetworkStandby true is stored as
                // NetworkStandbyOn, and with false as NetworkStandbyOff. If the setting read gives
                // ErrorState, PowerOff is stored unchanged. A SuccessState with null data makes !!
                // throw, and the outer catch reports that as UPDATE_ERROR.
                if (resultDeviceDetail is UiState.SuccessState) {
                    AppLogger.d("updateDeviceStatus isActivateNetworkStandby: ${resultDeviceDetail.data!!.isActivateNetworkStandby}")
                    if (resultDeviceDetail.data!!.isActivateNetworkStandby) {
                        DeviceStatus.NetworkStandbyOn
                    } else {
                        DeviceStatus.NetworkStandbyOff
                    }
                } else {
                    deviceStatusTemp
                }
            } else {
                deviceStatusTemp
            }
            // The mapped status is written by id, and only -1 from the DAO counts as failure.
            val result = deviceDao.updateDeviceStatus(deviceId, newDeviceStatus)
            if (result != -1) {
                AppLogger.d("updateDeviceStatus: $deviceId success")
                UiState.SuccessState(true)
            } else {
                AppLogger.d("updateDeviceStatus: $deviceId  failed")
                UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateDeviceStatus: $deviceId failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun updateDevice(deviceInfo: DeviceInfo): UiState<Boolean> {
        return try {
            // The device is written in its summary form, and a result of -1 is the only failure.
            val result = deviceDao.updateDevice(deviceInfo.toLocalSummary())
            if (result != -1) {
                AppLogger.d("updateDevice: ${deviceInfo.deviceName} success")
                UiState.SuccessState(true)
            } else {
                AppLogger.d("updateDevice: ${deviceInfo.deviceName} failed")
                UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateDevice: ${deviceInfo.deviceName} failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    /**
     * This does the same write as the DeviceInfo overload, built from the detail's summary form.
     */
    override suspend fun updateDevice(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean> {
        return try {
            val result = deviceDao.updateDevice(deviceInfoDetail.toLocalSummary())
            if (result != -1) {
                AppLogger.d("updateDevice: ${deviceInfoDetail.deviceName} success")
                UiState.SuccessState(true)
            } else {
                AppLogger.d("updateDevice: ${deviceInfoDetail.deviceName} failed")
                UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateDevice: ${deviceInfoDetail.deviceName} failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun updateNewIpDevice(deviceId: String, ip: String): UiState<Boolean> {
        return try {
            // The DAO's return value is not checked, so success means only that no exception was
            // thrown.
            deviceDao.updateIpNetworkDevice(deviceId, ip)
            AppLogger.d("updateNewIpDevice: $deviceId success")
            UiState.SuccessState(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateNewIpDevice: $deviceId failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun updateNewNetworkDevice(
        deviceId: String,
        networkSSID: String,
        networkPassword: String
    ): UiState<Boolean> {
        return try {
            // This calls the DAO's three-string updateDeviceDetail overload, not the summary,
            // profile and bundle overload used by updateDeviceDetail. The return value is not
            // checked.
            deviceDao.updateDeviceDetail(deviceId, networkSSID, networkPassword)
            AppLogger.d("updateNewNetworkDevice: $deviceId success")
            UiState.SuccessState(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateNewNetworkDevice: $deviceId failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun updateDeviceBattery(
        deviceId: String,
        batteryLevel: Int,
        powerSource: PowerSource
    ): UiState<Boolean> {
        return try {
            val result = deviceDao.updateDeviceBattery(deviceId, batteryLevel, powerSource)
            // Exactly one updated row counts as success; 0 or any other count gives UPDATE_ERROR.
            if (result == 1) {
                AppLogger.d("updateDeviceBattery: $deviceId success")
                UiState.SuccessState(true)
            } else {
                AppLogger.d("updateDeviceBattery: $deviceId failed")
                UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateDeviceBattery: $deviceId failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun updateDeviceSetting(deviceSetting: DeviceSetting): UiState<Boolean> {
        return try {
            val result = deviceDao.upsertDeviceSetting(deviceSetting.toLocalProfile())
            // An upsert that updates an existing row reports -1; one that inserts reports the new row id
            if (result == -1L || result >= 0L) {
                AppLogger.d("updateDeviceSetting: $deviceSetting success")
                UiState.SuccessState(true)
            } else {
                AppLogger.d("updateDeviceSetting: $deviceSetting failed")
                UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateDeviceSetting: $deviceSetting failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override fun getDevice(deviceId: String): Flow<UiState<DeviceInfo?>> {
        // The DAO flow is wrapped in DeviceFlowMapper, and observeDevice builds on the result.
        return DeviceFlowMapper(deviceDao.getDevice(deviceId))
    }

    suspend fun addDevice(deviceInfo: DeviceInfo): UiState<Boolean> {
        return try {
            val result = deviceDao.addDevice(deviceInfo.toLocalDevice())

            // Only -1L is treated as a failed insert; any other returned row id counts as stored.
            if (result != -1L) {
                AppLogger.d("addDevice: ${deviceInfo.deviceName} success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("addDevice: ${deviceInfo.deviceName} failed")
                UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("addDevice: ${deviceInfo.deviceName} failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
        }
    }

    suspend fun addDeviceSetting(deviceSetting: DeviceSetting): UiState<Boolean> {
        return try {
            val result = deviceDao.upsertDeviceSetting(deviceSetting.toLocalProfile())

            // Here -1L from the upsert means failure, while updateDeviceSetting accepts -1L from
            // the same call as success. addDeviceAndDeviceSetting decides on its rollback from
            // this result.
            if (result != -1L) {
                AppLogger.d("addDeviceSetting: $deviceSetting success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("addDeviceSetting: $deviceSetting failed")
                UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("addDeviceSetting: $deviceSetting failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
        }
    }

    override suspend fun updateDeviceThumbnail(deviceId: String, deviceContentInfo: DeviceContentInfo): UiState<Boolean> {
        return try {
            // All content fields are written in one call keyed by device id; lastUpdatedTime is
            // passed under the DAO's lastUpdateTime name.
            val result = deviceDao.updateDeviceThumbnail(
                deviceId = deviceId,
                deviceThumbnail = deviceContentInfo.deviceThumbnail,
                contentName = deviceContentInfo.contentName,
                contentId = deviceContentInfo.contentId,
                contentType = deviceContentInfo.contentType,
                lastUpdateTime = deviceContentInfo.lastUpdatedTime
            )
            // As with the battery update, anything other than exactly one changed row is
            // UPDATE_ERROR.
            if (result == 1) {
                AppLogger.d("updateDeviceThumbnail: $deviceId success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("updateDeviceThumbnail: $deviceId failed")
                UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateDeviceThumbnail: $deviceId failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun updateDeviceThumbnailBySerialNumber(
        serialNumber: String,
        deviceContentInfo: DeviceContentInfo
    ): UiState<Boolean> {
        return try {
            // This is the same content write keyed by serial number instead of device id; its log
            // lines reuse the updateDeviceThumbnail tag.
            val result = deviceDao.updateDeviceThumbnailBySerialNumber(
                serialNumber = serialNumber,
                deviceThumbnail = deviceContentInfo.deviceThumbnail,
                contentName = deviceContentInfo.contentName,
                contentId = deviceContentInfo.contentId,
                contentType = deviceContentInfo.contentType,
                lastUpdateTime = deviceContentInfo.lastUpdatedTime
            )
            if (result == 1) {
                AppLogger.d("updateDeviceThumbnail: $serialNumber success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("updateDeviceThumbnail: $serialNumber failed")
                UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateDeviceThumbnail: $serialNumber failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun updateContentPlayerDetail(contentPlayerDetail: ContentPlayerDetail): UiState<Boolean> {
        AppLogger.d("updateContentPlayerDetail $contentPlayerDetail")
        // The selected source's player must be non-null. This throws before the try, so it is not
        // mapped to UPDATE_ERROR.
        when (contentPlayerDetail.contentPlayer) {
            InputSource.MobileCMS -> requireNotNull(contentPlayerDetail.mobileCMSPlayer)
            InputSource.USB -> requireNotNull(contentPlayerDetail.usbPlayer)
            InputSource.CustomApp -> requireNotNull(contentPlayerDetail.customAppPlayer)
            else -> Unit
        }
        return try {
            // The whole detail is converted to one entity and written; no row count is checked.
            deviceDao.updateContentPlayerDetail(
                contentPlayerDetail.toContentPlayerDetailEntity()
            )
            AppLogger.d("updateContentPlayerDetail: ${contentPlayerDetail.id} success")
            UiState.SuccessState(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("updateContentPlayerDetail: ${contentPlayerDetail.id} failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    override suspend fun deleteDevice(deviceId: String): UiState<Boolean> {
        return try {
            // The device is deleted by id alone. removeDevice and the rollback in
            // addDeviceAndDeviceSetting both go through this overload.
            val result = deviceDao.deleteDeviceById(deviceId)
            if (result != -1) {
                AppLogger.d("deleteDevice: $deviceId success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("deleteDevice: $deviceId failed")
                UiState.ErrorState(ResultError.DatabaseError.DELETE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("deleteDevice: $deviceId failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.DELETE_ERROR)
        }
    }

    suspend fun deleteDevice(deviceInfo: DeviceInfo): UiState<Boolean> {
        return try {
            // This overload deletes by the full mapped entity instead of by id, and -1 is again
            // the only failure.
            val result = deviceDao.deleteDevice(deviceInfo.toLocalDevice())
            if (result != -1) {
                AppLogger.d("deleteDevice: ${deviceInfo.deviceName} success")
                UiState.SuccessState(true)
            } else {
                AppLogger.e("deleteDevice: ${deviceInfo.deviceName} failed")
                UiState.ErrorState(ResultError.DatabaseError.DELETE_ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("deleteDevice: ${deviceInfo.deviceName} failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.DELETE_ERROR)
        }
    }

    suspend fun deleteAllDevice(): UiState<Int?> {
        return try {
            // The DAO's result is passed back as the success data without being interpreted.
            val result = deviceDao.deleteAllDevice()
            AppLogger.d("deleteAllDevice success: $result")
            UiState.SuccessState(result)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("deleteAllDevice failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.DELETE_ERROR)
        }
    }

    // The setup flow's names for the members above (OOBEViewModel).

    override suspend fun saveDeviceInfoDetailLocal(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean> =
        addDeviceWithSettingAndContentPlayer(deviceInfoDetail)

    /**
     * Stores a new device with its setting and player, or updates the stored one with the same id.
     */
    override suspend fun saveDeviceInfoDetail(deviceInfoDetail: DeviceInfoDetail?): UiState<Boolean> {
        // A null detail throws IllegalArgumentException here, before any lookup is made.
        requireNotNull(deviceInfoDetail)
        val stored = getDeviceInfo(deviceInfoDetail.id)
        // This decides between update and insert. A SuccessState holding a non-null device means
        // the id exists. An ErrorState or null data leads to the insert path, which runs its own
        // player presence check.
        return if (stored is UiState.SuccessState && stored.data != null) {
            updateDeviceDetail(deviceInfoDetail)
        } else {
            addDeviceWithSettingAndContentPlayer(deviceInfoDetail)
        }
    }

    // The detail's summary row leaves the content out (DevicePartialEntity): the content it holds is written after it.
    override suspend fun updateDeviceInfoDetail(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean> =
        updateDeviceDetail(deviceInfoDetail).also { updateDeviceThumbnail(deviceInfoDetail.id, deviceInfoDetail.deviceContentInfo) }

    override suspend fun updateDeviceContent(deviceId: String, deviceContentInfo: DeviceContentInfo): UiState<Boolean> =
        updateDeviceThumbnail(deviceId, deviceContentInfo)

    override suspend fun saveDeviceContent(serialNumber: String, deviceContentInfo: DeviceContentInfo): UiState<Boolean> =
        updateDeviceThumbnailBySerialNumber(serialNumber, deviceContentInfo)

    /**
     * A SuccessState with a null device or null content gives SuccessState(null). An ErrorState is
     * passed through unchanged. Any other state, such as loading, becomes NO_ITEM_FOUND.
     */
    override suspend fun loadDeviceContentInfo(deviceId: String): UiState<DeviceContentInfo?> =
        when (val result = getDeviceInfo(deviceId)) {
            is UiState.SuccessState -> UiState.SuccessState(result.data?.deviceContentInfo)
            is UiState.ErrorState -> result
            else -> UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND)
        }

    /**
     * Every emission that is not a SuccessState, errors included, becomes null, so observers
     * cannot tell a missing device from a failed read.
     */
    override fun observeDevice(deviceId: String): Flow<DeviceInfo?> =
        getDevice(deviceId).map { (it as? UiState.SuccessState)?.data }

    /**
     * The upsert's result is only logged. The method returns true whenever the call does not
     * throw, and a thrown exception reaches the caller, since there is no try here.
     */
    override suspend fun saveDeviceSetting(deviceSetting: DeviceSetting): Boolean {
        val result = deviceDao.upsertDeviceSetting(deviceSetting.toLocalProfile())
        AppLogger.d("saveDeviceSetting: ${deviceSetting.id} result: $result")
        return true
    }

    override suspend fun saveDeviceInfo(deviceInfo: DeviceInfo?): Boolean {
        if (deviceInfo == null) return false
        // A stored display is updated in place: inserting it again (REPLACE) deletes the row first,
        // and with it, by cascade, its settings and player rows.
        if ((getDeviceInfo(deviceInfo.id) as? UiState.SuccessState)?.data != null) {
            // The update result is reduced to a Boolean: true only for SuccessState.
            return updateDevice(deviceInfo) is UiState.SuccessState
        }
        // A device not stored yet (the developer menu's mock devices) is stored with a default
        // setting and content player: the device list reads every device with both.
        return addDeviceWithSettingAndContentPlayer(
            DeviceInfoDetail.createDefault().copy(
                id = deviceInfo.id, deviceName = deviceInfo.deviceName, ip = deviceInfo.ip,
                serialNumber = deviceInfo.serialNumber, deviceStatus = deviceInfo.deviceStatus,
                deviceBatteryLevel = deviceInfo.deviceBatteryLevel, devicePowerSource = deviceInfo.devicePowerSource,
                deviceSetting = DeviceSetting.createDefault().copy(deviceId = deviceInfo.id, pin = deviceInfo.pin)
            )
        ) is UiState.SuccessState
    }

    /**
     * A null filter reads every device; otherwise the filter's list narrows the query.
     */
    override suspend fun filterDevices(filtersData: DeviceFilter?): UiState<List<DeviceInfo>?> =
        if (filtersData == null) getDevices() else getFilterDevices(filtersData)

    override suspend fun updateDeviceList(deviceInfos: List<DeviceInfo>) {
        // Devices are updated one at a time and each result is ignored. Because updateDevice
        // catches its own exceptions, one failure does not stop the rest.
        deviceInfos.forEach { updateDevice(it) }
    }

    /**
     * This deletes by id, so it gives the same results as deleteDevice(deviceId).
     */
    override suspend fun removeDevice(deviceId: String): UiState<Boolean> = deleteDevice(deviceId)

    /**
     * The device joined a Wi-Fi network: its new address and the network's name are stored.
     */
    override suspend fun connectDeviceWifi(deviceId: String, ip: String, wifiName: String): UiState<Boolean> {
        return try {
            // The DAO's return value is not checked, so any call that does not throw is a success.
            // Unlike most updates here, a failure is logged without a stack trace.
            deviceDao.updateDeviceDetail(deviceId, ip, wifiName)
            UiState.SuccessState(true)
        } catch (e: Exception) {
            AppLogger.e("connectDeviceWifi: $deviceId failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.UPDATE_ERROR)
        }
    }

    /**
     * This delegates to updateNewIpDevice, so it has the same success rule and error code.
     */
    override suspend fun connectDeviceIp(deviceId: String, ip: String): UiState<Boolean> =
        updateNewIpDevice(deviceId, ip)
}
