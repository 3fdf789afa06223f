package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.ePaper.data.network.mdc.MDCSocketClientImpl
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.AppLogger
import app.device.options.ContentPlayerDetail
import preset.PresetRepository
import repository.DeviceFilters
import repository.DeviceRepository
import net.renvanix.DeviceChannel
import result.UiState
import status.ConnectStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * DeviceRepository is delegated to deviceRepository, and the overrides below forward each call
 * unchanged. Because of this, the view model can be passed wherever a DeviceRepository is
 * expected.
 */
@HiltViewModel
internal class OOBEViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val deviceRepository: DeviceRepository,
    private val devMenuRepository: DevMenuSettingsRepository,
    private val bleRepository: BleRepository,
    private val presetRepository: PresetRepository,
) : BaseViewModel<OobeState, GuideEvent>(), DeviceRepository by deviceRepository {
    private var connectJob: Job? = null
    private var bleConnectJob: Job? = null
    private var bleClient: DeviceChannel? = null
    private var connection: MDCDeviceSetting? = null


    private suspend fun connectBLEWithEachStep() {
        // Loading is shown before any BLE work, including the legacy bonded-device step.
        updateUiState { copy(itemLoadState = ItemLoadState.LOADING) }
        // Only the legacy BLE path connects a bonded device first. This step is skipped when the
        // new BLE option is enabled in the dev menu.
        if (!devMenuRepository.isNewBleEnabled()) {
            val deviceBonded: BluetoothDevice? =
                bleRepository.getDevice(stateFlowView.value.bleMacAddress)
            AppLogger.d("connectBLEWithEachStep deviceBonded: $deviceBonded isOOBEBefore: ${stateFlowView.value.isOOBEBefore}")
            // A device already set up (isOOBEBefore) skips this step. The result is only logged,
            // and the connect below runs either way.
            if (deviceBonded != null && !stateFlowView.value.isOOBEBefore) {
                val isRemoveDeviceBondedSuccess: Boolean =
                    bleRepository.connectDevice(deviceBonded)
                AppLogger.d("connectBLEWithEachStep isRemoveDeviceBondedSuccess: $isRemoveDeviceBondedSuccess")
            }
        }

        // The QR flow passes the PIN and device name along. The manual flow connects by MAC
        // address alone.
        if (stateFlowView.value.isQrCodeFlow) {
            connectBLEFromQrCode(
                stateFlowView.value.pinCodeBLE,
                stateFlowView.value.bleMacAddress,
                stateFlowView.value.deviceName
            )
        } else {
            connectBLE(stateFlowView.value.bleMacAddress)
        }
        AppLogger.d("connectBLEWithEachStep end")
    }

    /**
     * Each of these reducers casts data to one GuideEvent subtype and throws ClassCastException if
     * it is given any other Marker.
     */
    private fun setDeviceInfoState(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(typeDataGet = (data as GuideEvent.SetTypeDataGet).typeDataGet)

    /**
     * Does the same as withPairingResult: it stores the selected position.
     */
    private fun applyPosition(
        data: Marker,
        it: OobeState
    ): OobeState = withPairingResult(data, it)

    /**
     * Also marks the screen busy through isProcessing, which the loading update in
     * connectBLEWithEachStep does not set.
     */
    private fun withLoadingState(it: OobeState): OobeState =
        it.copy(itemLoadState = ItemLoadState.LOADING, isProcessing = true)

    /**
     * Sets sleepTimeSelected from a SelectSleepTime event.
     */
    private fun withFailureResult(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(sleepTimeSelected = (data as GuideEvent.SelectSleepTime).sleepTime)

    private fun applyFieldsState(
        viewModel: OOBEViewModel,
        it: OobeState
    ): OobeState = buildUiStateFromFields(viewModel, it)

    private suspend fun connectMDCServer(
        hostName: String,
        port: Int
    ) {
        try {
            AppLogger.d("connectMDCServer entry: $hostName:$port")
            // The client is rebuilt on every call with the BLE PIN and a 20000 ms timeout, and
            // replaces any earlier bleClient and connection.
            bleClient = MDCSocketClientImpl(
                hostName, stateFlowView.value.pinCodeBLE, timeoutMs = CONNECT_MDC_TIMEOUT
            )
            // Built before open() so that the setting wrapper uses this same client. Its updates
            // go through nextUiState.
            connection = MDCDeviceSetting(bleClient, ::nextUiState)
            val isConnectedMDC =
                bleClient?.open(devMenuRepository.isSecureMdcEnabled())
                    ?: throw Throwable("connectMDCServer mdcSocketClient is null")
            AppLogger.d("connectMDCServer isConnectedMDC: $isConnectedMDC")
            // A false result from open() is handled apart from an exception. A device that went
            // through OOBE before gets the PIN failure dialog, and a new one gets the MDC check
            // dialog.
            if (!isConnectedMDC) {
                if (stateFlowView.value.isOOBEBefore) {
                    updateUiState { copy(isFailedPinDialog = true) }
                } else {
                    updateUiState { copy(showMdcCheckDialog = true) }
                }
            } else {
                updateUiState { copy(isConnectedMdc = true) }
                AppLogger.d("connectMDCServer: ENTRY\n" +
                            "----------- shouldShowTermsAndConditions ${isSetupBlocked()}, \n" +
                            "----------- isOOBEBefore: ${stateFlowView.value.isOOBEBefore} \n" +
                            "----------- isStartSetup: ${stateFlowView.value.isStartSetup}")
                val serialNumber =
                    connection?.getSerialNumber()
                AppLogger.d("connectMDCServer serialNumber : $serialNumber ")

                // When setup is blocked, the terms dialog must be shown before moving on.
                // Otherwise the flow goes straight to STEP_4 and the terms dialog is cleared.
                if (isSetupBlocked()) {
                    updateUiState { copy(showTermsAndConditionsDialog = true) }
                } else {
                    updateUiState {
                        copy(
                            currentStep = OOBESteps.STEP_4,
                            showTermsAndConditionsDialog = false
                        )
                    }
                }
            } ?: throw Throwable("connectMDCServer mdcSocketClient is null")
        } catch (ex: Exception) {
            AppLogger.e("connectMDCServer Exception ex: ${ex.message}")
            // Thrown errors lead to different dialogs than a false open(): reconnect for a device
            // set up before, and connect failed otherwise.
            if (stateFlowView.value.isOOBEBefore) {
                updateUiState { copy(isShowReconnectDialog = true) }
            } else {
                updateUiState { copy(isShowConnectFailedDialog = true) }
            }
        } finally {
            // This runs on every exit, so the loading indicator is cleared and the timeout job is
            // cancelled whether the connection succeeded, was refused or threw.
            updateUiState { copy(itemLoadState = ItemLoadState.NONE) }
            cancelTimeoutJob()
        }
    }

    private fun withPairingResult(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(selectedPosition = (data as GuideEvent.SelectPosition).position)

    private fun applyContentState(
        data: Marker,
        it: OobeState
    ): OobeState = setContentState(data, it)

    /**
     * Clears any earlier errorMessage when success is recorded.
     */
    private fun withSuccessState(it: OobeState): OobeState =
        it.copy(connectStatus = ConnectStatus.SUCCESS, errorMessage = null)

    private fun withStartupResult(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(toastMessage = (data as GuideEvent.ShowToast).message)

    override fun onViewClicked(viewId: Int) {}

    override fun createInitialState(): OobeState = OobeState()

    /**
     * Check Serial Number
     */
    override suspend fun checkSerialNumber(serialNumber: String): UiState<RespCheckSerialNumber> {
        return deviceRepository.checkSerialNumber(serialNumber)
    }

    /**
     * Save DeviceInfo Detail
     */
    override suspend fun saveDeviceInfoDetailLocal(deviceInfoDetail: DeviceInfoDetail): UiState<Boolean> {
        return deviceRepository.saveDeviceInfoDetailLocal(deviceInfoDetail)
    }

    /**
     * UpdateDeviceContent
     */
    override suspend fun updateDeviceContent(
        deviceId: String,
        deviceContentInfo: DeviceContentInfo
    ): UiState<Boolean> {
        return deviceRepository.updateDeviceContent(deviceId = deviceId, deviceContentInfo)
    }

    /**
     * Save DeviceContent
     */
    override suspend fun saveDeviceContent(
        serialNumber: String,
        deviceContentInfo: DeviceContentInfo
    ): UiState<Boolean> {
        return deviceRepository.saveDeviceContent(serialNumber, deviceContentInfo)
    }

    override fun observeDevice(deviceId: String): Flow<DeviceInfo?> {
        return deviceRepository.observeDevice(deviceId)
    }

    override suspend fun saveDeviceSetting(deviceSetting: DeviceSetting): Boolean {
        return deviceRepository.saveDeviceSetting(deviceSetting)
    }

    override fun getDevice(deviceId: String): Flow<DeviceInfo?> {
        return deviceRepository.getDevice(deviceId)
    }

    override suspend fun getDeviceDetail(deviceId: String): DeviceInfoDetail? {
        return deviceRepository.getDeviceDetail(deviceId)
    }

    override fun getDeviceDetailFlow(deviceId: String): Flow<DeviceInfoDetail?> {
        return deviceRepository.getDeviceDetailFlow(deviceId)
    }

    override fun getDeviceInfo(deviceId: String): UiState<DeviceInfo?> {
        return deviceRepository.getDeviceInfo(deviceId)
    }

    override fun getDeviceInfos(): Flow<List<DeviceInfo>> {
        return deviceRepository.getDeviceInfos()
    }

    override fun getDeviceList(): Flow<List<DeviceInfo>> {
        return deviceRepository.getDeviceList()
    }

    override fun getDeviceSettingByDeviceId(deviceId: String): Flow<DeviceSetting?> {
        return deviceRepository.getDeviceSettingByDeviceId(deviceId)
    }

    override suspend fun getDevices(): UiState<List<DeviceInfo>> {
        return deviceRepository.getDevices()
    }

    override suspend fun saveDeviceInfo(deviceInfo: DeviceInfo?): Boolean {
        return deviceRepository.saveDeviceInfo(deviceInfo)
    }

    override suspend fun filterDevices(filtersData: DeviceFilters?): UiState<List<DeviceInfo>?> {
        return deviceRepository.filterDevices(filtersData)
    }

    override suspend fun updateDeviceInfoDetail(deviceInfoDetail: DeviceInfoDetail) {
        return deviceRepository.updateDeviceInfoDetail(deviceInfoDetail)
    }

    override suspend fun updateContentPlayerDetail(contentPlayerDetail: ContentPlayerDetail) {
        return deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
    }

    override suspend fun updateDeviceList(deviceInfos: List<DeviceInfo>) {
        return deviceRepository.updateDeviceList(deviceInfos)
    }

    override suspend fun saveDeviceInfoDetail(deviceInfoDetail: DeviceInfoDetail?) {
        return deviceRepository.saveDeviceInfoDetail(deviceInfoDetail)
    }

    override suspend fun removeDevice(deviceId: String): Any? {
        return deviceRepository.removeDevice(deviceId)
    }

    override suspend fun loadDeviceContentInfo(deviceId: String): UiState<DeviceContentInfo?> {
        return deviceRepository.loadDeviceContentInfo(deviceId)
    }

/**
 * -------------------------------------------------------------------------------------
 * BLE
 */

    fun isBleAvailable(): Boolean {
        // Availability here means only that bleRepository reports a connection.
        val connected: Boolean = bleRepository.isConnected()
        return connected
    }

    /**
     * -------------------------------------------------------------------------------------
     * MDC
     */

    override suspend fun connectDeviceWifi(
        deviceId: String,
        ip: String,
        wifiName: String
    ): UiState<Boolean> {
        return deviceRepository.connectDeviceWifi(deviceId, ip, wifiName)
    }

    override suspend fun connectDeviceIp(
        deviceId: String,
        ip: String
    ): UiState<Boolean> {
        return deviceRepository.connectDeviceIp(deviceId, ip)
    }

    companion object Companion {
        /**
         * Passed as timeoutMs, so 20000 is 20 seconds.
         */
        const val CONNECT_MDC_TIMEOUT = 20000
    }
}
