/*
 * Declares the display store's contract. Reads come as UiState or Flow<UiState>, and writes answer
 * UiState<Boolean>. The second block repeats jobs of the first under the setup flow's names.
 * Several of those differ in shape: they take nullable arguments, return a bare Boolean or Unit,
 * or stream without UiState. A maintainer changing one member should check its twin.
 */
package repository

import app.device.DeviceStatus
import app.device.PowerSource
import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlinx.coroutines.flow.Flow
import result.UiState

/**
 * The stored displays: their rows, settings and content players. Implemented by
 * DeviceRepositoryImpl over Room; writes answer UiState<Boolean>.
 */
interface DeviceRepository {
    suspend fun getDevices(): UiState<List<DeviceInfo>>
    /**
     * Reads only the rows whose ids appear in filter.filterList.
     */
    suspend fun getFilterDevices(filter: DeviceFilter): UiState<List<DeviceInfo>>
    suspend fun getDeviceBySerialNumber(serialNumber: String): UiState<DeviceInfo?>
    suspend fun getDeviceDetail(deviceId: String): UiState<DeviceInfoDetail>
    fun getDeviceDetailFlow(deviceId: String): Flow<UiState<DeviceInfoDetail?>>
    /**
     * This function is not suspend, yet it returns a UiState directly, so it answers on the
     * calling thread.
     */
    fun getDeviceInfo(deviceId: String): UiState<DeviceInfo?>
    fun getDeviceList(): Flow<UiState<List<DeviceInfo>>>
    fun getDeviceInfos(): Flow<UiState<List<DeviceInfo>>>
    fun getDeviceSettingByDeviceId(deviceId: String): Flow<UiState<DeviceSetting?>>
    suspend fun getDeviceSetting(deviceId: String): UiState<DeviceSetting?>
    /**
     * Streams the device's address as a bare String, with no UiState around it.
     */
    fun getDeviceIpFlow(deviceId: String): Flow<String>
    fun getDevice(deviceId: String): Flow<UiState<DeviceInfo?>>
    /**
     * Stores a display together with its setting and content player in one call.
     */
    suspend fun addDeviceWithSettingAndContentPlayer(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean>
    suspend fun deleteDevices(list: List<DeviceInfo>): UiState<Boolean>
    suspend fun deleteDevice(deviceId: String): UiState<Boolean>
    suspend fun updateDeviceDetail(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean>
    suspend fun updateDeviceStatus(deviceId: String, deviceStatus: DeviceStatus): UiState<Boolean>
    suspend fun updateDevice(deviceInfo: DeviceInfo): UiState<Boolean>
    /**
     * This overload takes the full detail, where the one above takes only the DeviceInfo row.
     */
    suspend fun updateDevice(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean>
    suspend fun updateNewIpDevice(deviceId: String, ip: String): UiState<Boolean>
    suspend fun updateNewNetworkDevice(deviceId: String, networkSSID: String, networkPassword: String): UiState<Boolean>
    suspend fun updateDeviceBattery(deviceId: String, batteryLevel: Int, powerSource: PowerSource): UiState<Boolean>
    suspend fun updateDeviceSetting(deviceSetting: DeviceSetting): UiState<Boolean>
    suspend fun updateDeviceThumbnail(deviceId: String, deviceContentInfo: DeviceContentInfo): UiState<Boolean>
    /**
     * Does the same update as updateDeviceThumbnail, but keyed by serial number rather than device
     * id.
     */
    suspend fun updateDeviceThumbnailBySerialNumber(serialNumber: String, deviceContentInfo: DeviceContentInfo): UiState<Boolean>
    suspend fun updateContentPlayerDetail(contentPlayerDetail: ContentPlayerDetail): UiState<Boolean>

    // The setup flow's names (OOBEViewModel): each does the same job as a member above.
    suspend fun saveDeviceInfoDetailLocal(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean>
    /**
     * Accepts null, unlike saveDeviceInfoDetailLocal above.
     */
    suspend fun saveDeviceInfoDetail(deviceInfoDetail: DeviceInfoDetail?): UiState<Boolean>
    suspend fun updateDeviceInfoDetail(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean>
    suspend fun updateDeviceContent(deviceId: String, deviceContentInfo: DeviceContentInfo): UiState<Boolean>
    /**
     * Keyed by serial number, whereas updateDeviceContent above is keyed by device id.
     */
    suspend fun saveDeviceContent(serialNumber: String, deviceContentInfo: DeviceContentInfo): UiState<Boolean>
    suspend fun loadDeviceContentInfo(deviceId: String): UiState<DeviceContentInfo?>
    /**
     * Emits a nullable DeviceInfo with no UiState wrapper, unlike getDevice.
     */
    fun observeDevice(deviceId: String): Flow<DeviceInfo?>
    /**
     * Answers a bare Boolean instead of UiState, as saveDeviceInfo below does.
     */
    suspend fun saveDeviceSetting(deviceSetting: DeviceSetting): Boolean
    suspend fun saveDeviceInfo(deviceInfo: DeviceInfo?): Boolean
    /**
     * Both the filter and the returned list may be null, unlike getFilterDevices.
     */
    suspend fun filterDevices(filtersData: DeviceFilter?): UiState<List<DeviceInfo>?>
    /**
     * Returns Unit, so a caller gets no success flag back from this write.
     */
    suspend fun updateDeviceList(deviceInfos: List<DeviceInfo>)
    suspend fun removeDevice(deviceId: String): UiState<Boolean>
    /**
     * Takes the Wi-Fi name along with the new address, where connectDeviceIp below takes only the
     * address.
     */
    suspend fun connectDeviceWifi(deviceId: String, ip: String, wifiName: String): UiState<Boolean>
    suspend fun connectDeviceIp(deviceId: String, ip: String): UiState<Boolean>
}
