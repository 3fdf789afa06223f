package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.lifecycle.viewModelScope
import com.pelbeVan.socket.mdc.MDCCommand
import com.samsung.android.ePaper.data.mdc.BatteryCommand
import com.samsung.android.ePaper.data.mdc.DownloadFileCertCommand
import com.samsung.android.ePaper.data.mdc.SleepCommand
import com.samsung.android.ePaper.data.mdc.ThumbnailCommand
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.mockDeviceInfos
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.EditPage
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.AutoSleepFteKeys
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.data.datastore.DataStoreManager
import app.device.ConnectionInfo
import app.device.DeviceStatus
import app.device.InputSource
import app.device.PowerSource
import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import app.mapper.toDeviceInfo as toConnectionInfo
import app.mapper.toLocalDevice
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import snackbar.message.SnackbarMessage
import snackbar.message.UserMessage
import repository.DeviceRepository
import res.R
import result.MdcError
import result.ResultError
import result.UiState
import net.renvanix.DeviceSession

class DeviceViewModel(
    private val deviceRepository: DeviceRepository,
    internal val mdcManager: DeviceSession,
    private val devSetting: DevMenuSettingsRepository,
    private val dataStoreManager: DataStoreManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<DeviceUiState, Marker, DeviceListEvent>() {

    /**
     * These three start separately. Mock devices, the observer and the connect pass each run in
     * their own launched coroutine, so calling them in this order does not make them finish in
     * this order.
     */
    init {
        initDefaults()
        getDeviceListAndObserve()
        getDeviceListAndConnect()
    }

    private fun initDefaults() {
        if (devSetting.isMockDeviceEnabled()) {
            initMockData()
        }
        if (devSetting.isDiagnosticEnabled()) {
            updateUiState { copy(isEnableDiagnostic = true) }
        }
    }

    override fun createInitialState(): DeviceUiState = DeviceUiState()

    /**
     * This also clears snackbarMessage, so calling it uses up any pending snackbar. It returns the
     * state after that change.
     */
    fun currentState(): DeviceUiState = updateUiState { copy(snackbarMessage = null) }

    fun isDevMenuEnabled(): Boolean = devSetting.isDevMenuEnabled()
    fun setDevMenuEnabled(devModeEnabled: Boolean) {
        devSetting.setDevMenuEnabled(devModeEnabled)
    }

    override fun onViewClicked(viewId: Int) {
    }

    /**
     * 依裝置狀態統計裝置數量，並去除正在連接的狀態
     *
     * @param devices 要統計的裝置列表
     */
    private fun toContentMap(devices: List<DeviceInfo>): ImmutableMap<DeviceStatus, Int> = devices.groupingBy { it.deviceStatus }
        .eachCount()
        .toMutableMap()
        .apply {
            // Connecting devices are dropped from the counts. The counts can therefore add up to
            // less than the list size, e.g. 3 PowerOn and 1 Connecting gives {PowerOn=3}.
            this.remove(DeviceStatus.Connecting)
        }
        .toImmutableMap()

    /**
     * Checks whether content can be added to the given devices and reports the result.
     *
     * @param selectedDevices the devices to check
     * @param onCheckResult receives true when content can be added
     */
    private fun checkAllowAddContent(
        selectedDevices: ImmutableCollection<DeviceInfo>,
        onCheckResult: (Boolean) -> Unit,
    ) {
        viewModelScope.launch(defaultDispatcher) {
            // all() on an empty collection is true, so an empty selection reports that content may
            // be added.
            val isAllContentIsEmpty: Boolean = selectedDevices.all {
                !it.deviceContentInfo.hasContent
            }
            onCheckResult(isAllContentIsEmpty)
        }
    }

    private suspend fun connectDevices(info: List<ConnectionInfo>, isRefresh: Boolean) {
        // An empty list returns here, so configure is never called for it.
        if (info.isEmpty()) return
        // coroutineScope returns only after the configure flow completes and every fetch launched
        // below has finished. The caller clears isLoading only after that.
        coroutineScope {
            // Each emitted connection gets its own child coroutine, so a slow device does not hold
            // up collection of the next one.
            mdcManager.sendMessages(info, isRefresh).collect { connectionInfo ->
                launch {
                    fetchDeviceData(connectionInfo)
                }
            }
        }
    }

    /**
     * Both keys are derived from the device id. The two delete actions call this after removing
     * the device from the repository.
     */
    private suspend fun deleteDeviceDataStoreDate(id: String) {
        dataStoreManager.removeSetting(
            key = AutoSleepFteKeys.fteKeyFactory(id)
        )
        dataStoreManager.removeSetting(
            key = EditPage.keyFactory(id)
        )
    }

    /**
     * Fetches and updates device data based on the provided connection information.
     *
     * This function retrieves the device's battery level and, if a secure MobileCMS
     * feature is enabled, checks the device's content certificate.
     * The device's data is updated based on the MDC command response.
     *
     * @param connectionInfo The connection information containing the device ID.
     */
    private suspend fun fetchDeviceData(
        connectionInfo: ConnectionInfo,
    ) {
        // If the battery request fails, the repository is still updated, with 100 and
        // PowerSource.Usb.
        sendMDCCommand(
            BatteryCommand,
            connectionInfo,
            onSuccess = { data ->
                deviceRepository.updateDeviceBattery(
                    deviceId = connectionInfo.deviceId,
                    batteryLevel = data.first,
                    powerSource = data.second
                )
            },
            onError = {
                deviceRepository.updateDeviceBattery(
                    deviceId = connectionInfo.deviceId,
                    batteryLevel = 100,
                    powerSource = PowerSource.Usb
                )
            }
        )

        // The certificate is requested only when the secure MobileCMS setting is on.
        val certCommand = if (devSetting.isSecureMobileCmsEnabled()) {
            DownloadFileCertCommand.DownloadFileCert.create()
        } else null

        // This starts true, so the thumbnail is still sent when no certificate is requested. It
        // also stays true when the request returns neither success nor error.
        var isGetCertPass = true
        certCommand?.let {
            sendMDCCommand(
                it,
                connectionInfo,
                onSuccess = {
                    isGetCertPass = true
                },
                onError = {
                    isGetCertPass = false
                }
            )
        }
        // The thumbnail is skipped only when the certificate request reported an error.
        if (isGetCertPass.not()) {
            return
        }
        // The outcome of the thumbnail command is ignored either way.
        sendMDCCommand(
            ThumbnailCommand.SetThumbnail,
            connectionInfo,
            onSuccess = {},
            onError = {}
        )
    }

    /**
     * Sends an MDC Command to the specified device and processes the response.
     *
     * This suspend function sends an MDC Command to the device identified by the provided
     * connection information. It handles the response by invoking the appropriate callback function
     * based on the result of the MDC Command:
     * - If the command is successful, it invokes the `onSuccess` callback with the response data.
     * - If the command fails, it invokes the `onError` callback with the corresponding
     *   MdcError.
     *
     * @param mdcCommand The MDC Command to be sent.
     * @param connectionInfo The connection information that identifies the target device to send the command to.
     * @param onSuccess A suspend callback invoked when the MDC Command is successful. The callback
     *                  receives the response data from the MDC Command.
     * @param onError A suspend callback invoked when the MDC Command fails.
     *                The callback receives a MdcError indicating the specific error that occurred.
     */
    private suspend fun <T> sendMDCCommand(
        mdcCommand: MDCCommand<T>,
        connectionInfo: ConnectionInfo,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (MdcError) -> Unit
    ) {
        // Inside apply, `this` is the result, so `data` and `errorType` below are read from the
        // smart-cast result.
        mdcManager.sendRequest(connectionInfo, mdcCommand).apply {
            Logger.log("send command: $mdcCommand with result: $this")
            // A result that is neither success nor error, such as a loading state, invokes no
            // callback.
            when (this) {
                is UiState.SuccessState -> {
                    onSuccess(data)
                }

                is UiState.ErrorState -> {
                    onError(errorType as? MdcError ?: ResultError.MdcError())
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Sends an MDC command (SetSleep) to all selected devices.
     */
    private fun sleepSelectedDevices() {
        // Devices are handled one after another. Each sleep request suspends inside forEach before
        // the next device is marked.
        viewModelScope.launch(ioDispatcher) {
            val state = uiState.value
            state.selectedDevices.forEach { (_, deviceInfo) ->
                // Update the connected devices list with the selected device.
                updateUiState {
                    // Replacing the entry in place keeps the device at its position in the list.
                    copy(
                        connectedDevices = connectedDevices
                            .map { if (it.id == deviceInfo.id) it.copy(isLoading = true) else it }
                            .toImmutableList()
                    )
                }

                // The isSelected flag set above stays on while this request is in flight. It is
                // cleared afterwards whatever the outcome.
                sendMDCCommand(
                    mdcCommand = SleepCommand.Set(true),
                    connectionInfo = deviceInfo.toConnectionInfo(),
                    onSuccess = {
                        deviceRepository.updateDeviceStatus(
                            deviceId = deviceInfo.id,
                            deviceStatus = DeviceStatus.PowerOff
                        )
                    },
                    onError = {}
                )

                // Update the connected devices list with the unselected device.
                updateUiState {
                    copy(
                        connectedDevices = connectedDevices
                            .map { if (it.id == deviceInfo.id) it.copy(isLoading = false) else it }
                            .toImmutableList()
                    )
                }
            }
        }
    }

    /**
     * After awaitConnection returns, the current entry of deviceInfo's id gets isLoading cleared.
     */
    private fun wakeUpDevice(deviceInfo: DeviceInfo) {
        viewModelScope.launch(ioDispatcher) {
            // Wait until the device is reachable again.
            wakeUpDeviceSuspend(deviceInfo)
            // Update the connected devices list with the unselected device.
            updateUiState {
                copy(
                    connectedDevices = connectedDevices
                        .map { if (it.id == deviceInfo.id) it.copy(isLoading = false) else it }
                        .toImmutableList()
                )
            }
        }
    }

    /**
     * Wakes up all selected devices.
     */
    private fun wakeUpSelectedDevices() {
        Logger.log("wakeUpSelectedDevices entry")
        // Unlike sleep, this does not suspend per device. Each device is marked here on the
        // caller's thread, and wakeUpDevice launches a separate coroutine for it, so wake-ups run
        // concurrently.
        uiState.value.selectedDevices.forEach { (_, deviceInfo) ->
            // Get the index of the device in the list.
            val index = uiState.value.connectedDevices.indexOfFirst { it.id == deviceInfo.id }

            // Create a new DeviceInfo object with the selected state set to true.
            val newDeviceInfo = uiState.value.connectedDevices[index].copy(isLoading = true)
            Logger.log("wakeUpSelectedDevices deviceInfo: $newDeviceInfo")
            // Update the connected devices list with the selected device.
            updateUiState {
                copy(
                    connectedDevices = connectedDevices
                        .toPersistentList()
                        .removeAt(index)
                        .add(index, newDeviceInfo)
                )
            }
            Logger.log("wakeUpSelectedDevices: ${deviceInfo.ip}")
            wakeUpDevice(
                newDeviceInfo
            )
        }
    }

    /**
     * Retrieves the stored devices and connects to them.
     *
     * @param isReverse passed on to the connection of the devices.
     */
    private fun getDeviceListAndConnect(isReverse: Boolean = false) {
        viewModelScope.launch(ioDispatcher) {
            // isLoading is cleared on the error path and after connecting. A LoadingState result
            // returns without clearing it.
            updateUiState { copy(isLoading = true) }
            val result = deviceRepository.getDevices()
            Logger.log("getDeviceListAndConnect: $result")
            when (result) {
                is UiState.LoadingState -> {
                    return@launch
                }

                is UiState.SuccessState -> {
                    val connectionInfoList = result.data.map { it.toConnectionInfo() }
                    // isReverse is passed as configure's isRefresh. The refresh action passes
                    // true.
                    connectDevices(connectionInfoList, isReverse)
                }

                is UiState.ErrorState -> {
                    updateUiState { copy(isLoading = false) }
                    return@launch
                }

                else -> return@launch
            }

            // This is reached only after connectDevices has finished every fetch.
            updateUiState {
                copy(isLoading = false)
            }
        }
    }

    /**
     * Observes the device list and keeps the UI state up to date.
     *
     * This function collects the flow returned by `getDeviceInfos` of the `deviceRepository`,
     * which emits the updated list of devices whenever the device list changes.
     */
    private fun getDeviceListAndObserve() {
        viewModelScope.launch(ioDispatcher) {
            // Each emission replaces the whole connectedDevices list. Counts are computed from the
            // same emission, so the two always match.
            deviceRepository.getDeviceInfos().collectLatest { result ->
                when (result) {
                    is UiState.SuccessState -> {
                        val devices = result.data
                        // An empty list resets the screen to NORMAL mode; otherwise the
                        // current mode is kept.
                        this@DeviceViewModel.updateUiState {
                            copy(
                                connectedDevices = devices.toImmutableList(),
                                deviceStatusTags = toContentMap(devices),
                                uiMode = if (devices.isEmpty()) DeviceListUiMode.NORMAL else uiMode
                            )
                        }
                    }

                    else -> {
                        // nothing
                    }
                }
            }
        }
    }

    /**
     * Adds mock devices to the `deviceRepository` for testing purposes.
     *
     * The first device gets a VXT content player; the others alternate between
     * a USB player and a MobileCMS player.
     */
    private fun initMockData() {
        viewModelScope.launch(ioDispatcher) {
            // Index 0 gets a fixed IP and a VXT input. Other indexes alternate: even gets USB with
            // a usbPlayer, and odd gets MobileCMS with a playlist. For example, 1 is MobileCMS and
            // 2 is USB.
            mockDeviceInfos().forEachIndexed { index, deviceInfo ->
                if (index == 0) {
                    deviceRepository.saveDeviceInfo(
                        deviceInfo.copy(
                            id = "device_info_$index",
                            deviceName = "EPDTestMDC",
                            ip = "192.168.0.40",
                            pin = "123456",
                            contentPlayer = InputSource.VXT
                        )
                    )
                } else {
                    deviceRepository.saveDeviceInfo(
                        deviceInfo.copy(
                            id = "device_info_$index",
                            deviceName = "EPDTestMDC $index",
                            pin = "123456",
                            contentPlayer = if (index % 2 == 0) InputSource.USB else InputSource.MobileCMS
                        )
                    )
                }
            }
        }
    }

    /**
     * Processes an intent received by the ViewModel.
     *
     * This function is responsible for handling various commands or actions represented by intents.
     * It processes the received intent and performs corresponding actions based on its type.
     *
     * @param intent The intent to be processed, represented by a [DeviceListAction].
     *               Different types of intents trigger specific actions within the ViewModel.
     */
    override fun processIntent(intent: Marker) {
        when (intent) {
            is DeviceListAction.SelectedDevice -> {
                val state = updateUiState {
                    // The selection is keyed by deviceId, so selecting the same device again
                    // replaces its entry rather than adding one.
                    val newSelectedDevices = selectedDevices.toPersistentMap()
                        .put(intent.deviceInfo.id, intent.deviceInfo)
                    // Select-all is set when the selection size equals the list size, e.g. 5 of 5.
                    copy(
                        selectedDevices = newSelectedDevices,
                        isSelectAllDevice = newSelectedDevices.size == connectedDevices.size
                    )
                }
                // The check runs on the updated selection returned by updateUiState. If any
                // selected device has content, adding is disallowed and a snackbar is shown.
                checkAllowAddContent(
                    state.selectedDevices.values
                ) { allow ->
                    updateUiState {
                        copy(
                            isAllowAddContent = allow,
                            snackbarMessage = if (!allow) {
                                SnackbarMessage.create(UserMessage.formatted(R.string.not_allow_add_content))
                            } else null
                        )
                    }
                }
            }

            is DeviceListAction.UnSelectedDevice -> {
                // Removing an id that is not selected leaves the map unchanged. No snackbar is
                // shown on this path.
                val state = updateUiState {
                    copy(
                        selectedDevices = selectedDevices.toPersistentMap().remove(intent.deviceInfo.id),
                        isSelectAllDevice = false
                    )
                }
                checkAllowAddContent(
                    state.selectedDevices.values
                ) { allow ->
                    updateUiState {
                        copy(isAllowAddContent = allow)
                    }
                }
            }

            is DeviceListAction.DeleteSelectedDevice -> {
                viewModelScope.launch(ioDispatcher) {
                    // The selection is read once. Disconnect, repository delete and settings
                    // cleanup all use this same snapshot, in that order.
                    val selectedDevices = uiState.value.selectedDevices.values
                    mdcManager.configure(selectedDevices.toList())
                    deviceRepository.deleteDevices(selectedDevices.toList())
                    selectedDevices.toList().forEach { device ->
                        deleteDeviceDataStoreDate(device.id)
                    }
                    // The selection is cleared only after every device has been deleted.
                    updateUiState { copy(selectedDevices = persistentMapOf(), isSelectAllDevice = false) }
                }
            }

            is DeviceListAction.DeleteDevice -> {
                viewModelScope.launch(ioDispatcher) {
                    deviceRepository.deleteDevice(intent.deviceId)
                    deleteDeviceDataStoreDate(intent.deviceId)
                }
            }

            is DeviceListAction.OnDevicePowerOffClick -> {
                viewModelScope.launch(ioDispatcher) {
                    sendMDCCommand(
                        mdcCommand = SleepCommand.Set(true),
                        connectionInfo = intent.deviceInfo.toConnectionInfo(),
                        onSuccess = {
                            deviceRepository.updateDeviceStatus(
                                deviceId = intent.deviceInfo.id,
                                deviceStatus = DeviceStatus.PowerOff
                            )
                        },
                        onError = {}
                    )
                }
            }

            is DeviceListAction.SelectAllDevice -> {
                if (intent.isSelectAllDevice) {
                    // The selection update is launched, but the check below reads connectedDevices
                    // directly. So it does not depend on that launch having run yet.
                    viewModelScope.launch(defaultDispatcher) {
                        updateUiState {
                            copy(
                                selectedDevices = connectedDevices.associateBy { it.id }.toImmutableMap(),
                                isSelectAllDevice = true
                            )
                        }
                    }
                    checkAllowAddContent(
                        uiState.value.connectedDevices
                    ) { allow ->
                        updateUiState {
                            copy(
                                isAllowAddContent = allow,
                                snackbarMessage = if (!allow) {
                                    SnackbarMessage.create(UserMessage.formatted(R.string.not_allow_add_content))
                                } else null
                            )
                        }
                    }
                } else {
                    // isAllowAddContent is set to false explicitly here. An empty selection
                    // reached by unselecting one by one would instead report true from all().
                    updateUiState {
                        copy(
                            selectedDevices = persistentMapOf(),
                            isSelectAllDevice = false,
                            isAllowAddContent = false
                        )
                    }
                }
            }

            is DeviceListAction.OnLeaveSelectionMode -> {
                updateUiState {
                    copy(
                        uiMode = DeviceListUiMode.NORMAL,
                        selectedDevices = persistentMapOf(),
                        isSelectAllDevice = false
                    )
                }
            }

            is DeviceListAction.OnActivateSelectionMode -> {
                // Entering selection mode always starts with an empty selection.
                updateUiState { copy(uiMode = DeviceListUiMode.SELECTION, selectedDevices = persistentMapOf()) }
            }

            is DeviceListAction.OnActivateDeleteMode -> {
                updateUiState { copy(uiMode = DeviceListUiMode.DELETE) }
            }

            is DeviceListAction.OnLeaveDeleteMode -> {
                updateUiState { copy(uiMode = DeviceListUiMode.NORMAL) }
            }

            is DeviceListAction.OnNetworkStandbyOffWakeup -> {
                viewModelScope.launch(ioDispatcher) {
                    // intent.index must be within connectedDevices.
                    val deviceInfo = uiState.value.connectedDevices[intent.index]
                    Logger.log("wakeUpSelectedDevices deviceInfo: $deviceInfo")
                    val state = mdcManager.requestStatus(deviceInfo.toConnectionInfo())
                    updateUiState {
                        copy(
                            isShowNetworkStandbyOffGuideDialog = state != DeviceStatus.PowerOn
                        )
                    }
                }
            }

            is DeviceListAction.ShowCantWakeUpDeviceDialog -> updateUiState { copy(isShowCantWakeUpDeviceDialog = intent.isShow) }
            is DeviceListAction.ShowNetworkStandbyOffGuideDialog -> updateUiState { copy(isShowNetworkStandbyOffGuideDialog = intent.isShow) }

            is DeviceListAction.WakeUpDevice -> {
                // The entry is marked synchronously before wakeUpDevice launches. That call clears
                // the mark once the device is reachable again.
                val deviceInfo = uiState.value.connectedDevices[intent.index].copy(isLoading = true)
                Logger.log("wakeUpDevice deviceInfo: $deviceInfo")
                updateUiState {
                    copy(
                        connectedDevices = connectedDevices
                            .toPersistentList()
                            .removeAt(intent.index)
                            .add(intent.index, deviceInfo)
                    )
                }
                wakeUpDevice(deviceInfo)
            }

            // These match the object itself rather than a type, since the actions carry no data.
            DeviceListAction.WakeUpSelectedDevice -> {
                wakeUpSelectedDevices()
            }

            DeviceListAction.SleepSelectedDevice -> {
                sleepSelectedDevices()
            }

            is DeviceListAction.RefreshConnection -> {
                getDeviceListAndConnect(true)
            }

            is DeviceListAction.DisplaySnackBar -> {
                viewModelScope.launch(defaultDispatcher) {
                    updateUiState { copy(snackbarMessage = SnackbarMessage.create(intent.message)) }
                }
            }

            is DeviceListAction.NavigateToPreset -> {
                // The ids come from the selection map, not from the list, in the map's iteration
                // order.
                val selectedDevices = when (intent.viewMode) {
                    is PresetViewMode.SelectForDevice -> emptyList()
                    is PresetViewMode.ApplyForSelectedDevice -> uiState.value.selectedDevices.values.map { it.toLocalDevice() }
                }
                sendEffect(DeviceListEvent.NavigateToPreset(intent.viewMode, selectedDevices))
            }

            is DeviceListAction.NavigateToSelectContentScreen -> {
                // Content may only be posted when the check below allows it for the selection
                val selectedDevices = uiState.value.selectedDevices.values
                checkAllowAddContent(selectedDevices) { isAllow ->
                    if (isAllow) {
                        sendEffect(DeviceListEvent.NavigateToSelectContentScreen(selectedDevices.map { it.toLocalDevice() }))
                    }
                }
            }
        }
    }

    /**
     * mdcManager.disconnect() is called after super.onCleared().
     */
    override fun onCleared() {
        super.onCleared()
        mdcManager.disconnect()
    }
}
