package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.base.common.Marker
import app.device.ConnectionInfo
import device.ContentPlayer
import app.device.DeviceStatus
import app.device.PowerSource
import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import repository.DeviceRepository
import result.UiState

class DeviceViewModel(
    private val deviceRepository: DeviceRepository,
) : BaseViewModel<DeviceListUiState, DeviceListAction, DeviceListEvent>(
    initialState = DeviceListUiState(),
) {
    private companion object {
        private const val CMD_POWER_ON = "1"
        private const val CMD_POWER_OFF = "0"
        private const val CHECK_VALUE = "check_value"

        /**
         * These defaults are passed to content selection with every NavigateToContentSelection
         * event.
         */
        const val SCREEN_STATE_OFF = "0"
        const val EASY_SETTING_STATUS_OFF = "0"
        const val PICTURE_SIZE_ORIGIN = "0"
        const val WHITE_BALANCE_WARM_TWO = "4"
    }

    init {
        getDeviceListAndObserve()
    }

    override fun processIntent(intent: Marker) {
        when (intent) {
            DeviceListAction.RefreshClick -> refreshDeviceList()
            is DeviceListAction.DeviceSelectionToggled -> onDeviceSelectionToggle(intent.selectType)
            DeviceListAction.OnClearSelectionClick -> clearAllDeviceSelection()
            is DeviceListAction.NavigateToPreset -> {
                // Selected devices are passed when applying a preset, none when only selecting one
                viewModelScope.launch {
                    val deviceIdList = when (intent.viewMode) {
                        is PresetViewMode.SelectForDevice -> emptyList()

                        is PresetViewMode.ApplyForSelectedDevice -> {
                            // Ids follow the iteration order of the selectedDevices map.
                            stateFlowView.value.selectedDevices.values.map { it.deviceId }
                        }
                    }
                    sendEvent(
                        DeviceListEvent.NavigateToPreset(
                            viewMode = intent.viewMode,
                            deviceIdList = deviceIdList,
                        )
                    )
                }
            }
            is DeviceListAction.ToAddContents -> proceedToAddContent(intent.deviceIds)
            is DeviceListAction.OnDeviceRemoveClick -> {
                // TODO : trigger popup here
            }
            is DeviceListAction.OnDevicePowerOnClick -> powerOn(intent.deviceInfo)
            is DeviceListAction.OnDevicePowerOffClick -> {
                // The device is marked as powered off only once the command succeeded
                viewModelScope.launch {
                    // The off request reuses Command.POWER_ON. Only the data string,
                    // CMD_POWER_OFF, tells the device to switch off, and the stored status changes
                    // only in onSuccess.
                    MdcHelper.sendMdcCommand(
                        strDeviceId = intent.deviceInfo.deviceId,
                        command = Command.POWER_ON,
                        dataString = CMD_POWER_OFF,
                        onSuccess = {
                            deviceRepository.updateDeviceStatus(
                                deviceId = intent.deviceInfo.deviceId,
                                status = DeviceStatus.PowerOff,
                            )
                        },
                        onFailure = { },
                    )
                }
            }
            DeviceListAction.BrightnessClick -> brightnessControl()
            DeviceListAction.MotionSensorClick -> resetMotionSensor()
            DeviceListAction.OnDeviceRenameClick -> {
                // TODO : trigger popup here
            }
            DeviceListAction.OnDeviceFileDownloadClick -> {
                // TODO : trigger popup here
            }
            else -> throw UnsupportedOperationException("UnhandledAction : $intent")
        }
    }

    /**
     * Observe the connected device list while the screen is open
     */
    private fun getDeviceListAndObserve() {
        // Started from init, the collection lasts as long as viewModelScope.
        viewModelScope.launch {
            deviceRepository.getDeviceList()
                .flowOn(Dispatchers.IO)
                .collectLatest { result ->
                    AppLogger.debug("getDeviceList: $result")
                    when (result) {
                        is UiState.LoadingState -> {
                            updateState { copy(isLoading = true) }
                        }

                        is UiState.SuccessState -> {
                            val devices = result.data
                            // An empty list resets the screen to NORMAL mode; otherwise the
                            // current mode is kept.
                            val mode = if (devices.isEmpty()) {
                                DeviceListUiMode.NORMAL
                            } else {
                                stateFlowView.value.uiMode
                            }
                            updateState {
                                copy(
                                    deviceStatusTags = buildDeviceStatusTags(result.data),
                                    isLoading = false,
                                    uiMode = mode,
                                    connectedDevices = devices.toImmutableList(),
                                )
                            }
                        }

                        is UiState.ErrorState -> {
                            updateState { copy(isLoading = false) }
                        }
                    }
                }
        }
    }

    /**
     * Refresh the connected device list while the screen is open
     * e.g. after pairing is complete then the connected device list should be updated
     */
    private fun refreshDeviceList() {
        viewModelScope.launch {
            // Nothing is read from this call. In this class, state changes only through the
            // collector started in getDeviceListAndObserve.
            deviceRepository.fetchConnectedDeviceList()
        }
    }

    /**
     * Count the connected devices per status; low battery on a powered device counts as a battery alert
     * and network standby counts as powered off
     */
    private fun buildDeviceStatusTags(devices: List<DeviceInfo>): DeviceListStateTag {
        val grouping = devices.groupingBy { element ->
            when {
                // The first matching branch wins. For example, batteryLevel 9, PowerOn and
                // PowerSource.None is counted once, in warningCount, and not in openCount.
                element.batteryLevel < 10 &&
                    element.deviceStatus == DeviceStatus.PowerOn && element.devicePowerSource == PowerSource.None ->
                    DeviceStatus.BatteryAlert

                // Both network standby states are reported to the tags as powered off.
                element.deviceStatus == DeviceStatus.NetworkStandbyOff ||
                    element.deviceStatus == DeviceStatus.NetworkStandbyOn ->
                    DeviceStatus.PowerOff

                else -> element.deviceStatus
            }
        }

        // Only the statuses named below are counted. Any other status lands in no count, so the
        // four counts can add up to less than the device count.
        val card = DeviceListStateTag(
            errorCount = grouping.eachCount()
                .filter { it.key == DeviceStatus.UnknownError }.values
                .sum(),
            warningCount = grouping.eachCount()
                .filter { it.key == DeviceStatus.WarningDirtyBomb || it.key == DeviceStatus.BatteryAlert }.values
                .sum(),
            openCount = grouping.eachCount()
                .filter { it.key == DeviceStatus.PowerOn }.values
                .sum(),
            closeCount = grouping.eachCount()
                .filter { it.key == DeviceStatus.PowerOff }.values
                .sum()
        )
        return card
    }

    /**
     * Handles external events like navigation
     */
    override fun handleUiEvent(event: DeviceListEvent) {
        // TODO: need to implement
    }

    /**
     * Connect every emitted device that is powered on
     */
    private suspend fun connectDevices(devices: Flow<ConnectionInfo>) = coroutineScope {
        // The launch below belongs to the coroutineScope, not to the collectLatest block. A new
        // emission does not cancel a connect already started, so connects run side by side and
        // this returns only once the flow ends and every connect has finished.
        devices.collectLatest { connectionInfo ->
            AppLogger.debug("connectDevice - $connectionInfo")
            launch {
                if (connectionInfo.deviceCommandStatus == DeviceStatus.PowerOn) {
                    connectDevice(connectionInfo)
                }
            }
        }
    }

    private suspend fun connectDevice(connectionInfo: ConnectionInfo) {
        deviceRepository.connectDevice(connectionInfo)
    }

    /**
     * Handles single device selection toggle
     */
    private fun onDeviceSelectionToggle(selectType: SelectType) {
        when (selectType) {
            is SelectType.Single -> {
                handleSinglePairedDeviceSelectionToggle(selectType)
            }
            is SelectType.Multiple -> {
                // Each id is toggled on its own, so a mixed set flips. Selected ids are removed
                // and the rest are added. An id listed twice ends up unchanged.
                selectType.deviceIds.forEach { deviceId ->
                    handleSinglePairedDeviceSelectionToggle(SelectType.Single(deviceId))
                }
            }
        }
    }

    private fun handleSinglePairedDeviceSelectionToggle(selectType: SelectType.Single) {
        val key = selectType.deviceId
        // An id missing from connectedDevices is only logged, and the selection stays as it was.
        stateFlowView.value.connectedDevices[key]?.let { deviceInfo ->
            val currentSelected = stateFlowView.value.selectedDevices
            val newSelection = if (currentSelected.containsKey(key)) {
                // Remove device from selection
                currentSelected - key
            } else {
                currentSelected + (key to deviceInfo)
            }
            // The logged flag is the new state, the opposite of what the map held before this
            // toggle.
            AppLogger.logger.logD { "handleDeviceSelection: $selectType (selected: ${!currentSelected.containsKey(key)})" }
            updateState { copy(selectedDevices = newSelection) }
        } ?: run {
            AppLogger.logger.logW { "handleDeviceSelection: $selectType not found in paired devices" }
        }
    }

    /**
     * Clear all selected devices
     */
    private fun clearAllDeviceSelection() {
        updateState { copy(selectedDevices = emptyMap()) }
    }

    /**
     * Navigate to Add Content screen
     */
    private fun proceedToAddContent(deviceIds: List<String>) {
        viewModelScope.launch {
            // Default values for content
            val screenState = SCREEN_STATE_OFF
            val easySettingStatus = EASY_SETTING_STATUS_OFF
            val pictureSize = PICTURE_SIZE_ORIGIN
            val whiteBalance = WHITE_BALANCE_WARM_TWO

            AppLogger.logger.logD { "toAddContentTap with devices: $deviceIds" }
            // Only ids that are currently selected are checked; any other id is dropped here. The
            // event below still carries every id in deviceIds.
            val devices = deviceIds.mapNotNull { stateFlowView.value.selectedDevices[it] }.toImmutableList()
            // onResult is a plain lambda called on Dispatchers.Default, so sending the event needs
            // a coroutine of its own.
            checkAllowAddContent(devices) { isAllow ->
                viewModelScope.launch {
                    if (isAllow) {
                        sendEvent(
                            DeviceListEvent.NavigateToContentSelection(
                                deviceIds = deviceIds,
                                screenState = screenState,
                                easySettingStatus = easySettingStatus,
                                whiteBalance = whiteBalance,
                                pictureSize = pictureSize,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Content may only be added when every device plays from the mobile CMS
     */
    private suspend fun checkAllowAddContent(
        devices: ImmutableCollection<DeviceInfo>,
        onResult: (Boolean) -> Unit,
    ) = withContext(Dispatchers.Default) {
        // An empty collection gives true, so when no id matches a selected device, navigation is
        // allowed.
        val isAllow = devices.all { it.contentPlayer == ContentPlayer.MobileCMS }
        AppLogger.debug("checkAllowAddContent: $isAllow")
        onResult(isAllow)
    }

    /**
     * Sets the cert on the device before its thumbnail is requested
     */
    private fun fetchDeviceData(deviceInfo: DeviceInfo) {
        var isCertSet = false
        viewModelScope.launch {
            MdcHelper.setCert(
                strDeviceId = deviceInfo.deviceId,
                onSuccess = { isSuccess ->
                    AppLogger.debug("Set cert before get thumbnail success: $isSuccess")
                    isCertSet = true
                },
                onFailure = { error ->
                    AppLogger.debug("Set cert before get thumbnail failed: $error")
                    isCertSet = false
                },
            )
            // The thumbnail request follows setCert in the same coroutine and is sent whatever the
            // cert result was.
            MdcHelper.sendMdcCommandWithStringIdResult(
                strDeviceId = deviceInfo.deviceId,
                command = Command.GET_THUMB,
                dataString = CHECK_VALUE,
                onSuccess = { },
                onFailure = { },
            )
        }
    }

    /**
     * Send Power On command to device
     */
    private fun powerOn(e: DeviceInfo) {
        updateDeviceAndSendCommand(
            targetDeviceId = e.deviceId,
            targetStatus = DeviceStatus.PowerOn,
            command = Command.POWER_ON,
            commandValue = CMD_POWER_ON
        )
    }

    /**
     * Power off every selected device and mark it as powered off once the command succeeded
     */
    private fun sleepSelectedDevices() {
        viewModelScope.launch {
            // The selection is read once, when this coroutine runs. Each device gets its own child
            // coroutine, so a slow device does not hold up the others.
            stateFlowView.value.selectedDevices.forEach { entry ->
                launch {
                    MdcHelper.sendMdcCommand(
                        strDeviceId = entry.value.deviceId,
                        command = Command.POWER_ON,
                        dataString = CMD_POWER_OFF,
                        onSuccess = {
                            deviceRepository.updateDeviceStatus(
                                deviceId = entry.value.deviceId,
                                status = DeviceStatus.PowerOff,
                            )
                        },
                        onFailure = { },
                    )
                }
            }
        }
    }

    /**
     * Update device status to targetStatus and send Command to device
     */
    private fun updateDeviceAndSendCommand(
        targetDeviceId: String,
        targetStatus: DeviceStatus,
        command: Command?,
        commandValue: String,
    ) {
        viewModelScope.launch {
            // Unlike power off, the status is stored before the command is sent. A failed command
            // therefore leaves the device recorded as targetStatus.
            deviceRepository.updateDeviceStatus(
                deviceId = targetDeviceId,
                status = targetStatus,
            ).let {
                MdcHelper.sendMdcCommandWithStringIdResult(
                    strDeviceId = targetDeviceId,
                    command = command,
                    dataString = commandValue,
                    onSuccess = { },
                    onFailure = { },
                )
            }
        }
    }

    /**
     * Send motion sensor reset bit only when motion sensor screen states are off
     */
    private fun resetMotionSensor() {
        // The two branches differ only on whether the brightness level is exactly 0.
        if (stateFlowView.value.deviceListBrightnessUiState.currentLevel == 0) {
            // TODO : allSelectDevice send motion sensor bit 0, then navigate to motion sensor screen
        } else {
            // TODO : navigate to motion sensor screen
        }
    }

    /**
     * Handle device brightness control + set command
     */
    private fun brightnessControl() {
        // TODO : need to implement set command state view
    }
}
