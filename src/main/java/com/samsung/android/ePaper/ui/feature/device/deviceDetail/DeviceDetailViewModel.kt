/*
 * Drives the device detail screen by keeping one device's stored detail in UI state, turning
 * screen intents into navigation actions or device commands, and writing command results back to
 * the repository. getDeviceDetails collects the repository flow into state.deviceInfoDetail, and
 * most other methods read their inputs from state.value rather than holding their own copies.
 * Setting changes go through sendSettingToDevice, which queues the work on a one-slot dispatcher,
 * toggles isLoading and calls sendMDCCommand; the success callback builds a new DeviceSetting or
 * ContentPlayerDetail from current state and saves it. Saved values reach the screen only through
 * that repository flow. The mutable fields pendingReconnect and loading link the status watcher,
 * fetchSettingData and wakeupDevice.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.data.mdc.BackgroundColorCommand
import com.samsung.android.ePaper.data.mdc.BrightnessCommand
import com.samsung.android.ePaper.data.mdc.ButtonLockCommand
import com.samsung.android.ePaper.data.mdc.ColorCommand
import com.samsung.android.ePaper.data.mdc.ContentPlayerCommand
import com.samsung.android.ePaper.data.mdc.ContrastCommand
import com.samsung.android.ePaper.data.mdc.CustomAppInstall
import com.samsung.android.ePaper.data.mdc.DailyRefreshCommand
import com.samsung.android.ePaper.data.mdc.GammaCommand
import com.samsung.android.ePaper.data.mdc.GetBatteryWarning
import com.pelbeVan.socket.mdc.MDCCommand
import com.samsung.android.ePaper.data.mdc.NetworkStandbyCommand
import com.samsung.android.ePaper.data.mdc.OrientationCommand
import com.samsung.android.ePaper.data.mdc.PictureModeCommand
import com.samsung.android.ePaper.data.mdc.PlayerFunctionCommand as PlayUsbContent
import com.samsung.android.ePaper.data.mdc.PowerOffCommand
import com.samsung.android.ePaper.data.mdc.SetBatteryWarning
import com.samsung.android.ePaper.data.mdc.SetDeveloperMode
import com.samsung.android.ePaper.data.mdc.SetPcAddress
import com.samsung.android.ePaper.data.mdc.SetSlideShow
import com.samsung.android.ePaper.data.mdc.SetSlideShowInterval
import com.samsung.android.ePaper.data.mdc.SetTimeout
import com.samsung.android.ePaper.data.mdc.SetUrl
import com.samsung.android.ePaper.data.mdc.SleepTimeCommand
import com.samsung.android.ePaper.data.mdc.SystemResetCommand
import com.samsung.android.ePaper.data.mdc.Uninstall
import com.samsung.android.ePaper.data.mdc.UsbLockCommand
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import com.samsung.android.ePaper.domain.repository.device.model.isMockDevice
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.navigation.DeviceDetailRoute
import com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingHelperImpl
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.PlaylistInterval
import com.samsung.base.common.BaseViewModel
import com.samsung.base.data.datastore.DataStoreManager
import com.samsung.base.utils.WakeOnLanService
import app.device.ConnectionInfo
import app.device.InputSource as ContentPlayerType
import app.device.DeviceStatus
import app.settings.action.SetupAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.AppLogger as Log
import app.mapper.toDeviceInfoUpdate as toDeviceInfo
import snackbar.message.SnackbarMessage
import snackbar.message.UserMessage
import app.device.options.ContentPlayerDetail
import app.device.options.CustomAppPlayer
import app.device.options.MobileCMSPlayer
import app.device.options.UsbPlayer
import app.repository.PresetSettingRepository as PresetRepository
import app.preset.PresetDetail
import repository.DeviceRepository
import resources.R
import result.ResultError
import result.UiState
import net.renvanix.DeviceChannel
import net.renvanix.DeviceSession
import settings.CustomAppSetting
import app.settings.action.DeviceAction as DeviceInfoSetting
import app.settings.action.DisplayAction as DisplaySetting
import settings.LockSetting
import app.settings.action.PictureAction as PictureSetting
import settings.PowerSetting
import settings.PresetSetting
import app.settings.action.SleepAction as StandbySetting
import app.settings.action.SystemAction as SystemSetting
import settings.UsbPlayerSetting
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Takes repositories, a device session, a datastore, dev menu settings, the IO dispatcher and a
 * Context; the Context is used only to load the snackbar text in fetchSystemSetting.
 * SavedStateHandle is read once, for the route's deviceId.
 */
class DeviceDetailViewModel constructor(
    internal val deviceRepository: DeviceRepository,
    private val presetRepository: PresetRepository,
    private val mdcManager: DeviceSession,
    private val dataStoreManager: DataStoreManager,
    private val devSetting: DevMenuSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<DeviceDetailUiState, DeviceDetailIntent, DeviceDetailAction>(){

    /**
     * Built from the same repository, session and dev settings; the fetch and setup wrappers at
     * the end of the class delegate to it.
     */
    private val deviceHelper = FetchDeviceSettingHelperImpl(deviceRepository, mdcManager, devSetting)
    /**
     * Fixed for the view model's lifetime and used for the detail flow, the connection, the mock
     * check and the first-time flag key; some branches below use state.value.deviceInfoDetail.id
     * instead.
     */
    private val deviceId: String = savedStateHandle.toRoute<DeviceDetailRoute>().deviceId
    /**
     * Assigned by observerStatusMDCConnection once connect returns; it stays null for mock
     * devices.
     */
    private var mdcConnection: DeviceChannel? = null
    /**
     * Set to true whenever the observed status is anything but PowerOn, and cleared on the next
     * PowerOn, which triggers one settings fetch. For example, PowerOn then NetworkStandbyOn then
     * PowerOn fetches once. Because it starts false, the first PowerOn seen does not fetch.
     */
    internal var pendingReconnect: Boolean = false
    /**
     * True only while fetchSettingData runs; wakeupDevice checks it so it does not clear the
     * spinner that the fetch still owns.
     */
    private var loading: Boolean = false

    // Runs setting commands one at a time
    private val singleThreadDispatcher by lazy { ioDispatcher.limitedParallelism(1) }

    /**
     * Each call launches its own coroutine, or returns at once for mock ids, so they run
     * concurrently and this order only sets the order of launch. The status watcher reads the
     * state that getDeviceDetails fills.
     */
    init {
        getDeviceDetails()
        getFTEData()
        observerStatusMDCConnection()
        observerStatusDevice()
        checkEnableCustomAppPlayer()
    }

    /**
     * Keeps the screen's device detail in step with the repository. A new emission cancels work
     * still running for the previous one.
     */
    private fun getDeviceDetails(){
        viewModelScope.launch(ioDispatcher) {
            deviceRepository.getDeviceDetailFlow(deviceId).collectLatest { result ->
                val deviceInfoDetail = (result as? UiState.SuccessState)?.data ?: return@collectLatest
                updateUiState { copy(deviceInfoDetail = deviceInfoDetail) }
                // Runs on every successful emission and writes the first-time flag once the device
                // reports network standby active.
                checkAndUpdateNetworkStandbyFTE(deviceInfoDetail.deviceSetting.isActivateNetworkStandby)
            }
        }
    }

    /**
     * Mirrors the per-device first-time flag from the datastore into isNetworkStandbyFTE. An unset
     * key (null) maps to false through the == true test.
     */
    private fun getFTEData() {
        viewModelScope.launch(ioDispatcher) {
            // This key is also written by checkAndUpdateNetworkStandbyFTE and by the
            // NetworkStandbySetting branch, so those writes show up here.
            dataStoreManager.getSettingFlow(EditPage.keyFactory(deviceId)).distinctUntilChanged().collectLatest { isNetworkStandbyFte ->
                updateUiState { copy(isNetworkStandbyFTE = isNetworkStandbyFte == true) }
            }
        }
    }

    /**
     * Mock device ids get no status watcher, so pendingReconnect never changes for them.
     */
    private fun observerStatusDevice() {
        if (deviceId.isMockDevice()) return
        viewModelScope.launch(ioDispatcher) {
            // Maps every state emission to its device status. distinctUntilChanged then passes on
            // only changes of status, so unrelated state updates do not retrigger the check.
            flow { state.collect { emit(it.deviceInfoDetail.deviceStatus) } }
                .distinctUntilChanged()
                .collectLatest { deviceStatus ->
                    if (deviceStatus == DeviceStatus.PowerOn) {
                        // A fetch runs only on a PowerOn that follows a non-PowerOn status.
                        if (pendingReconnect) {
                            pendingReconnect = false
                            fetchSettingData()
                        }
                    } else {
                        // Any status other than PowerOn, such as power off or either standby, arms
                        // the refetch.
                        pendingReconnect = true
                    }
                }
        }
    }

    /**
     * Skipped for mock ids. It opens the session connection for deviceId and collects its state
     * flow with an empty body, so every emission is discarded. The coroutine stays inside that
     * collect until the flow ends or viewModelScope is cancelled.
     */
    private fun observerStatusMDCConnection() {
        if (deviceId.isMockDevice()) return
        viewModelScope.launch(ioDispatcher) {
            mdcConnection = mdcManager.connect(deviceId)
            mdcConnection?.stateFlow?.collect { }
        }
    }

    /**
     * This default state is what the screen shows before the repository flow first emits.
     */
    override fun createInitialState(): DeviceDetailUiState {
        Log.d("Create default uiState")
        return DeviceDetailUiState()
    }

    // UI Intent Handling
    @OptIn(ExperimentalUuidApi::class)
    override fun processIntent(intent: DeviceDetailIntent) {
        // Navigation intents read state.value at once and send an action. Device work is launched
        // on ioDispatcher or the one-slot dispatcher. Any intent type not matched here is ignored.
        when (intent) {
            is DeviceDetailIntent.Reconnection -> {
                // Hides the retry popup and shows loading for the length of one status request.
                // The status returned by reconnect is not used here.
                viewModelScope.launch(ioDispatcher) {
                    updateUiState { copy(isDisplayPopupRetry = false, isLoading = true) }
                    reconnect()
                    updateUiState { copy(isLoading = false) }
                }
            }

            is DeviceDetailIntent.WakeUpDevice -> {
                // Runs on ioDispatcher, so unlike the PowerOffSetting wake path it does not wait
                // behind queued setting commands.
                viewModelScope.launch(ioDispatcher) { wakeupDevice() }
            }

            is DeviceDetailIntent.ShowCantWakeUpDeviceDialog -> {
                updateUiState {
                    copy(
                        isShowCantWakeUpDeviceDialog = intent.isShow
                    )
                }
            }

            is DeviceDetailIntent.UpdateStateDisplayPopupRetry -> {
                updateUiState { copy(isDisplayPopupRetry = intent.isShow) }
            }

            is DeviceDetailIntent.OnNetworkInfoClick -> {
                val networkInfo = state.value.deviceInfoDetail
                // An empty SSID makes the click do nothing.
                if (networkInfo.deviceSetting.networkSSID.isNotEmpty()) {
                    sendIntent(DeviceDetailAction.NavigateToNetworkInfo(networkInfo.deviceSetting.networkSSID, networkInfo.ip))
                }
            }

            is DeviceDetailIntent.OnDeviceInfoClick -> {
                sendIntent(DeviceDetailAction.NavigateToDeviceInfo(state.value.deviceInfoDetail))
            }

            is DeviceDetailIntent.OnSaveDeviceSettingAsPreset -> {
                // Snapshots the current state and builds a preset. The device setting and every
                // present player get fresh random ids, and their deviceId is set to null. Absent
                // players stay null. The preset's name is "Preset " plus the device name, so a
                // device named Lobby gives "Preset Lobby".
                viewModelScope.launch(ioDispatcher) {
                    val uiState = state.value
                    // The same id is passed to the preset screen so the new preset is the one
                    // selected.
                    val presetId = "preset_setting_${Uuid.random()}"
                    val contentPlayerDetail = uiState.deviceInfoDetail.contentPlayerDetail
                    val preset = PresetDetail(
                        presetId,
                        "Preset ${uiState.deviceInfoDetail.deviceName}",
                        uiState.deviceInfoDetail.deviceSetting.copy(
                            id = "device_setting_${Uuid.random()}",
                            deviceId = null
                        ),
                        contentPlayerDetail.copy(
                            id = "content_player_${Uuid.random()}",
                            deviceId = null,
                            usbPlayer = contentPlayerDetail.usbPlayer?.copy(id = "usb_player_${Uuid.random()}"),
                            mobileCMSPlayer = contentPlayerDetail.mobileCMSPlayer?.copy(id = "mobile_cms_player_${Uuid.random()}"),
                            customAppPlayer = contentPlayerDetail.customAppPlayer?.copy(id = "custom_app_player_${Uuid.random()}")
                        )
                    )

                    val saveResult = presetRepository.addPresetSettingWithDeviceSettingAndContentPlayer(preset)
                    // Navigation happens only after a successful save; a failed save gives no
                    // message.
                    if (saveResult is UiState.SuccessState) {
                        sendIntent(
                            DeviceDetailAction.NavigateToPreset(
                                viewMode = PresetViewMode.SelectForDevice(presetId),
                                devices = emptyList()
                            )
                        )
                    }
                }
            }

            is DeviceDetailIntent.OnSlideShowIntervalClick -> {
                // Falls back to the four-hour playlist interval when the device has no USB player.
                sendIntent(
                    DeviceDetailAction.NavigateToInterval(
                        state.value.deviceInfoDetail.contentPlayerDetail.usbPlayer?.contentInterval
                            ?: PlaylistInterval.PlaylistInterval4H.minutes
                    )
                )
            }

            is DeviceDetailIntent.OnDeviceSettingDetailClick -> {
                sendIntent(
                    DeviceDetailAction.NavigateToDeviceSettings(
                        state.value.deviceInfoDetail.id
                    )
                )
            }

            // Device setting click
            is DeviceDetailIntent.OnDeviceSettingUpdate -> {
                Log.d("OnDeviceSettingUpdate: ${intent.setting}")
                // Each branch sends one command. On success it applies the value the device
                // returned to the current state, through reduceDeviceSettings or
                // reducePlayerState, and saves the result. No branch here updates UI state
                // directly. Empty onError handlers mean a failure only clears the loading flag.
                when (val setting = intent.setting) {
                    is DisplaySetting.ScreenOrientationSetting -> {
                        // The saved orientation is the value returned by the command, which may
                        // differ from the value requested.
                        sendSettingToDevice(
                            command = OrientationCommand.Set(setting.deviceOrientation),
                            onSuccess = { orientation ->
                                val deviceSetting = reduceDeviceSettings { copy(deviceOrientation = orientation) }
                                deviceRepository.updateDeviceSetting(deviceSetting)
                            },
                            onError = { }
                        )
                    }

                    is DisplaySetting.ScreenRefresh -> {
                        // Splits refreshTime into whole units of 60 and a remainder: 125 gives the
                        // pair (2, 5). The repository still stores the original 125.
                        val refreshTimeMinute = setting.refreshTime / 60
                        val refreshTimeSecond = setting.refreshTime - refreshTimeMinute * 60
                        sendSettingToDevice(
                            command = DailyRefreshCommand.SetDailyRefreshCommand(
                                isRefreshNow = setting.isRefreshNow,
                                timeFresher = refreshTimeMinute to refreshTimeSecond
                            ),
                            onSuccess = {
                                val deviceSetting = reduceDeviceSettings { copy(screenRefreshTime = setting.refreshTime) }
                                deviceRepository.updateDeviceSetting(deviceSetting)
                            },
                            onError = { })
                    }

                    is DisplaySetting.PlayerTypeSetting -> {
                        // On success the player type is recorded first. The matching player
                        // sub-record is then created or refreshed before one combined save.
                        sendSettingToDevice(
                            command = ContentPlayerCommand.SetContentPlayer(setting.player),
                            onSuccess = { playerType ->
                                var contentPlayerDetail = reducePlayerState { copy(contentPlayer = playerType) }
                                when (playerType) {
                                    // A missing USB player gets a default record; an existing one
                                    // is refreshed from the device through the helper.
                                    ContentPlayerType.USB -> {
                                        val usbPlayer = contentPlayerDetail.usbPlayer
                                        contentPlayerDetail = contentPlayerDetail.copy(
                                            usbPlayer = if (usbPlayer == null) {
                                                UsbPlayer.createDefault()
                                            } else {
                                                fetchUsbPlayer(state.value.deviceInfoDetail.toDeviceInfo(), usbPlayer)
                                            }
                                        )
                                    }

                                    // An existing MobileCMS record is kept, or a default is
                                    // created, and a thumbnail request is then sent. Its return
                                    // value is not used.
                                    ContentPlayerType.MobileCMS -> {
                                        contentPlayerDetail = contentPlayerDetail.copy(
                                            mobileCMSPlayer = contentPlayerDetail.mobileCMSPlayer
                                                ?: MobileCMSPlayer.createDefault()
                                        )
                                        setupMobileCmsPlayer(state.value.deviceInfoDetail.toDeviceInfo())
                                    }

                                    // Follows the same create-or-refresh rule as the USB case,
                                    // using the custom app helper.
                                    ContentPlayerType.CustomApp -> {
                                        val customAppPlayer = contentPlayerDetail.customAppPlayer
                                        contentPlayerDetail = contentPlayerDetail.copy(
                                            customAppPlayer = if (customAppPlayer == null) {
                                                CustomAppPlayer.createDefault()
                                            } else {
                                                fetchCustomAppPlayer(
                                                    state.value.deviceInfoDetail.toDeviceInfo(),
                                                    customAppPlayer
                                                )
                                            }
                                        )
                                    }

                                    else -> Unit
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            },
                            onError = { })
                    }

                    is CustomAppSetting.InstallSetting -> {
                        // Success sets isInstalled to true and failure sets it to false. Both are
                        // saved, but only when a custom app player record exists; a null record
                        // stays null.
                        sendSettingToDevice(
                            command = CustomAppInstall,
                            onSuccess = {
                                val contentPlayerDetail = reducePlayerState {
                                    copy(customAppPlayer = customAppPlayer?.copy(isInstalled = true))
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            },
                            onError = {
                                val contentPlayerDetail = reducePlayerState {
                                    copy(customAppPlayer = customAppPlayer?.copy(isInstalled = false))
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            })
                    }

                    is CustomAppSetting.UrlSetting -> {
                        // isInstalled survives only when the new URL equals the old one and is not
                        // empty. For example, "a" to "a" keeps an installed app marked installed,
                        // and "a" to "b" resets it to false.
                        sendSettingToDevice(
                            command = SetUrl(setting.url),
                            onSuccess = { url ->
                                val contentPlayerDetail = reducePlayerState {
                                    copy(customAppPlayer = customAppPlayer?.let { player ->
                                        player.copy(
                                            url = url,
                                            isInstalled = player.isInstalled && player.url == url && player.url.length > 0
                                        )
                                    })
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            },
                            onError = { })
                    }

                    is CustomAppSetting.DeveloperModeSetting -> {
                        // Like the timeout and PC address branches below, this copies the returned
                        // value into an existing custom app player, and does nothing to the record
                        // when none exists.
                        sendSettingToDevice(
                            command = SetDeveloperMode(setting.developerMode),
                            onSuccess = { developerMode ->
                                val contentPlayerDetail = reducePlayerState {
                                    copy(customAppPlayer = customAppPlayer?.copy(developerMode = developerMode))
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            },
                            onError = { })
                    }

                    is CustomAppSetting.TimeoutSetting -> {
                        sendSettingToDevice(
                            command = SetTimeout(setting.timeout),
                            onSuccess = { timeout ->
                                val contentPlayerDetail = reducePlayerState {
                                    copy(customAppPlayer = customAppPlayer?.copy(timeout = timeout))
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            },
                            onError = { })
                    }

                    is CustomAppSetting.PcAddressSetting -> {
                        sendSettingToDevice(
                            command = SetPcAddress(setting.pcAddress),
                            onSuccess = { pcAddress ->
                                val contentPlayerDetail = reducePlayerState {
                                    copy(customAppPlayer = customAppPlayer?.copy(pcAddress = pcAddress))
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            },
                            onError = { })
                    }

                    is UsbPlayerSetting.SlideShowSetting -> {
                        // Changes the USB player only when one exists; the value logged and saved
                        // is the one the device returned.
                        sendSettingToDevice(
                            command = SetSlideShow(setting.isSlideShow),
                            onSuccess = { isSlideShow ->
                                val contentPlayerDetail = reducePlayerState {
                                    Log.d("set SlideShow: $isSlideShow")
                                    copy(usbPlayer = usbPlayer?.copy(isAutoSlideShow = isSlideShow))
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            },
                            onError = { })
                    }

                    is UsbPlayerSetting.SlideShowIntervalSetting -> {
                        // The returned interval is also what OnChangeInterval and
                        // OnSlideShowIntervalClick later pass to the interval screen.
                        sendSettingToDevice(
                            command = SetSlideShowInterval(setting.interval),
                            onSuccess = { interval ->
                                val contentPlayerDetail = reducePlayerState {
                                    Log.d("set SlideShowInterval: $interval")
                                    copy(usbPlayer = usbPlayer?.copy(contentInterval = interval))
                                }
                                deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                            },
                            onError = { })
                    }

                    is PictureSetting.BackgroundColorSetting -> {
                        // Sends nothing and shows no loading when the requested color equals the
                        // stored one.
                        if (state.value.deviceInfoDetail.deviceSetting.backgroundColor != setting.bgColor) {
                            sendSettingToDevice(
                                command = BackgroundColorCommand.Set(setting.bgColor),
                                onSuccess = { backgroundColor ->
                                    Log.d("set BackgroundColorSetting: $backgroundColor")
                                    val deviceSetting = reduceDeviceSettings { copy(backgroundColor = backgroundColor) }
                                    deviceRepository.updateDeviceSetting(deviceSetting)
                                },
                                onError = { })
                        }
                    }

                    is PictureSetting.PictureModeSetting -> {
                        // Runs on the one-slot dispatcher directly instead of through
                        // sendSettingToDevice. It sends up to five commands one after another and
                        // saves a single combined setting at the end, with loading shown
                        // throughout.
                        viewModelScope.launch(singleThreadDispatcher) {
                            updateUiState { copy(isLoading = true) }
                            val devicePictureSettings: DevicePictureSettings =
                                state.value.deviceInfoDetail.deviceSetting.devicePictureSettings
                            // Collects the values the device returns. Any command that fails or is
                            // skipped leaves that field at its stored value.
                            var updatedPictureSettings = devicePictureSettings
                            val isPictureModeChanged =
                                devicePictureSettings.pictureMode != setting.devicePictureSettings.pictureMode
                            if (isPictureModeChanged) {
                                // The mode is sent before the individual values, so a switch to
                                // custom mode is followed by the values below.
                                sendMDCCommand(
                                    PictureModeCommand.Set(setting.devicePictureSettings.pictureMode),
                                    { pictureMode -> updatedPictureSettings = updatedPictureSettings.copy(pictureMode = pictureMode) },
                                    { })
                            }
                            // True only when switching into custom mode from another mode. In that
                            // case brightness, contrast, gamma and color are all sent even if
                            // unchanged; when the mode is already custom, only the fields that
                            // differ are sent.
                            val isChangeToCustomMode =
                                setting.devicePictureSettings.pictureMode == PictureMode.PMODE_CUSTOM && isPictureModeChanged
                            Log.d("isChangeToCustomMode: $isChangeToCustomMode")
                            if (devicePictureSettings.brightness != setting.devicePictureSettings.brightness || isChangeToCustomMode) {
                                sendMDCCommand(
                                    BrightnessCommand.Set(setting.devicePictureSettings.brightness),
                                    { brightness -> updatedPictureSettings = updatedPictureSettings.copy(brightness = brightness) },
                                    { })
                            }
                            if (devicePictureSettings.contrast != setting.devicePictureSettings.contrast || isChangeToCustomMode) {
                                sendMDCCommand(
                                    ContrastCommand.Set(setting.devicePictureSettings.contrast),
                                    { contrast -> updatedPictureSettings = updatedPictureSettings.copy(contrast = contrast) },
                                    { })
                            }
                            if (devicePictureSettings.gamma != setting.devicePictureSettings.gamma || isChangeToCustomMode) {
                                sendMDCCommand(
                                    GammaCommand.Set(setting.devicePictureSettings.gamma),
                                    { gamma -> updatedPictureSettings = updatedPictureSettings.copy(gamma = gamma ?: updatedPictureSettings.gamma) },
                                    { })
                            }
                            if (devicePictureSettings.color != setting.devicePictureSettings.color || isChangeToCustomMode) {
                                sendMDCCommand(
                                    ColorCommand.Set(setting.devicePictureSettings.color),
                                    { color -> updatedPictureSettings = updatedPictureSettings.copy(color = color) },
                                    { })
                            }
                            //update device setting
                            deviceRepository.updateDeviceSetting(
                                state.value.deviceInfoDetail.deviceSetting.copy(devicePictureSettings = updatedPictureSettings)
                            )
                            // Cleared whether or not the commands succeeded.
                            updateUiState { copy(isLoading = false) }
                        }
                    }

                    is PowerSetting.PowerOffSetting -> {
                        // On success the device status is saved as PowerOff. If that status
                        // reaches the detail flow, observerStatusDevice arms pendingReconnect.
                        if (setting.isPowerOff) {
                            sendSettingToDevice(
                                command = PowerOffCommand.Set(true),
                                onSuccess = { deviceRepository.updateDeviceStatus(deviceId, DeviceStatus.PowerOff) },
                                onError = { })
                        } else {
                            // Turning power back on means waking the device, queued behind any
                            // setting command already on the one-slot dispatcher.
                            viewModelScope.launch(singleThreadDispatcher) { wakeupDevice() }
                        }
                    }

                    is StandbySetting.BatteryWarningSetting -> {
                        // Saves the battery warning flag the device returned.
                        sendSettingToDevice(
                            command = SetBatteryWarning(setting.isActivate),
                            onSuccess = { isBatteryWarning ->
                                val deviceSetting = reduceDeviceSettings { copy(isActivateBatteryWarning = isBatteryWarning) }
                                deviceRepository.updateDeviceSetting(deviceSetting)
                            },
                            onError = { })
                    }

                    is StandbySetting.NetworkStandbySetting -> {
                        // When activating, the first-time flag is also written if not yet set.
                        // This branch keys that flag by the id in state rather than by deviceId.
                        sendSettingToDevice(
                            command = NetworkStandbyCommand.Set(setting.isActivate),
                            onSuccess = { isNetworkStandby ->
                                val deviceSetting = reduceDeviceSettings { copy(isActivateNetworkStandby = isNetworkStandby) }
                                val uiState = state.value
                                if (setting.isActivate && !uiState.isNetworkStandbyFTE) {
                                    dataStoreManager.setSetting(EditPage.keyFactory(uiState.deviceInfoDetail.id), true)
                                }
                                deviceRepository.updateDeviceSetting(deviceSetting)
                            },
                            onError = { }
                        )
                    }

                    is StandbySetting.AutoSleepSetting -> {
                        // Only the minutes field of the device's answer is stored as
                        // autoSleepTime.
                        sendSettingToDevice(
                            command = SleepTimeCommand.Set(setting.time),
                            onSuccess = { sleepTime ->
                                val deviceSetting = reduceDeviceSettings { copy(autoSleepTime = sleepTime.minutes) }
                                deviceRepository.updateDeviceSetting(deviceSetting)
                            },
                            onError = { })
                    }

                    is LockSetting.ButtonLockSetting -> {
                        // The button lock and USB lock branches both save the boolean the device
                        // returned.
                        sendSettingToDevice(
                            command = ButtonLockCommand.Set(setting.isLock),
                            onSuccess = { isButtonLock ->
                                val deviceSetting = reduceDeviceSettings { copy(isActivateButtonLock = isButtonLock) }
                                deviceRepository.updateDeviceSetting(deviceSetting)
                            },
                            onError = { })
                    }

                    is LockSetting.UsbLockSetting -> {
                        sendSettingToDevice(
                            command = UsbLockCommand.Set(setting.isLock),
                            onSuccess = { isUsbLock ->
                                val deviceSetting = reduceDeviceSettings { copy(isActivateUSBLock = isUsbLock) }
                                deviceRepository.updateDeviceSetting(deviceSetting)
                            },
                            onError = { })
                    }

                    else -> Unit
                }
            }
            is DeviceDetailIntent.OnChangeAutoSleepTime -> {
                // Passes the stored sleep time and device id to the edit screen.
                sendIntent(
                    DeviceDetailAction.NavigateToEditAutoSleepTime(
                        state.value.deviceInfoDetail.deviceSetting.autoSleepTime,
                        state.value.deviceInfoDetail.id
                    )
                )
            }

            is DeviceDetailIntent.OnChangeInterval -> {
                // Uses the same four-hour fallback as OnSlideShowIntervalClick.
                sendIntent(
                    DeviceDetailAction.NavigateToInterval(
                        state.value.deviceInfoDetail.contentPlayerDetail.usbPlayer?.contentInterval
                            ?: PlaylistInterval.PlaylistInterval4H.minutes
                    )
                )
            }

            is DeviceDetailIntent.OnDeviceSetContent -> {
                sendIntent(DeviceDetailAction.NavigateToSelectContent(state.value.deviceInfoDetail))
            }

            is DeviceDetailIntent.OnDeviceEditContent -> {
                // Only a display that holds a content has one to edit
                val contentInfo = state.value.deviceInfoDetail.deviceContentInfo
                if (contentInfo.hasContent) {
                    sendIntent(DeviceDetailAction.StartEditContent(contentInfo.contentType, contentInfo.contentId))
                }
            }

            is DeviceDetailIntent.OnDeviceActionSettingClick -> {
                Log.d("OnDeviceActionSettingClick: ${intent.setting}")
                // Action clicks either navigate or send a one-off command; any other action type
                // is ignored.
                when (val action = intent.setting) {
                    is SystemSetting.ResetSystem -> {
                        // After a successful reset, fetchSystemSetting reads the settings back
                        // from the device.
                        sendSettingToDevice(
                            command = SystemResetCommand.Reset,
                            onSuccess = { fetchSystemSetting() },
                            onError = { })
                    }

                    is PresetSetting.ApplyPresetSetting -> {
                        sendIntent(
                            DeviceDetailAction.NavigateToPreset(
                                viewMode = PresetViewMode.ApplyForSelectedDevice,
                                devices = listOf(state.value.deviceInfoDetail)
                            )
                        )
                    }

                    is DeviceInfoSetting.DeviceSettings -> {
                        val deviceIdResult = state.value.deviceInfoDetail.id
                        sendIntent(DeviceDetailAction.NavigateToDeviceSettings(deviceIdResult))
                    }

                    is UsbPlayerSetting.PlayContentSetting -> {
                        // The play command's result is ignored apart from clearing the loading
                        // flag.
                        sendSettingToDevice(command = PlayUsbContent(action.content), onSuccess = { }, onError = { })
                    }

                    is CustomAppSetting.UninstallSetting -> {
                        // After a successful uninstall, switches the player to MobileCMS. The
                        // inner call launches a new coroutine on the same dispatcher and returns
                        // at once, so the outer call clears loading before the inner one sets it
                        // again.
                        sendSettingToDevice(
                            command = Uninstall,
                            onSuccess = {
                                sendSettingToDevice(
                                    command = ContentPlayerCommand.SetContentPlayer(ContentPlayerType.MobileCMS),
                                    onSuccess = { playerType ->
                                        val contentPlayerDetail = reducePlayerState { copy(contentPlayer = playerType) }
                                        deviceRepository.updateContentPlayerDetail(contentPlayerDetail)
                                    },
                                    onError = { })
                            },
                            onError = { })
                    }

                    is LockSetting.LockPasswordSetting -> {
                        sendIntent(DeviceDetailAction.NavigateToChangePin(state.value.deviceInfoDetail.id))
                    }

                    is SetupAction.StartSetupSetting -> {
                        sendIntent(DeviceDetailAction.NavigateToOOBE(state.value.deviceInfoDetail.id))
                    }

                    is PresetSetting.ManagePresetSetting -> {
                        // Opens preset management with no preset preselected and no devices.
                        sendIntent(DeviceDetailAction.NavigateToPreset(PresetViewMode.SelectForDevice(), emptyList()))
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    /**
     * No view clicks are handled here.
     */
    override fun onViewClicked(viewId: Int) {}

    /**
     * Clears the snackbar message and returns the resulting state.
     */
    fun clearMessage(): DeviceDetailUiState {
        return updateUiState { copy(snackbarMessage = null) }
    }

    /**
     * Writes true once network standby is active and the flag is not already true, including when
     * the key is unset. With standby inactive, or the flag already true, it returns without
     * writing. getDeviceDetails calls it on every emission.
     */
    internal suspend fun checkAndUpdateNetworkStandbyFTE(isActivateNetworkStandby: Boolean) {
        val isNetworkStandbyFTE = dataStoreManager.getSetting(EditPage.keyFactory(deviceId))
        if (isNetworkStandbyFTE == true || !isActivateNetworkStandby) {
            return
        } else {
            dataStoreManager.setSetting(EditPage.keyFactory(deviceId), true)
        }
    }

    /**
     * Reads the dev-menu switch on the IO dispatcher and stores it in state once; later changes
     * are not observed.
     */
    private fun checkEnableCustomAppPlayer() {
        viewModelScope.launch(ioDispatcher) {
            updateUiState { copy(isEnableCustomAppPlayer = devSetting.isCustomAppPlayerEnabled()) }
        }
    }

    // Device Status and Connection
    internal suspend fun reconnect(): DeviceStatus? {
        // Builds connection info from the current state and asks the session for the device
        // status. Any exception is logged and returns null. State is not changed here.
        return try {
            val deviceInfo = state.value.deviceInfoDetail.toDeviceInfo()
            val deviceStatus = mdcManager.requestStatus(deviceInfo)
            Log.d("reconnect deviceStatus: $deviceStatus")
            deviceStatus
        } catch (ex: Exception) {
            Log.e("reconnect ex: ${ex.message}")
            null
        }
    }

    /**
     * Reads status, MAC and IP from state at entry. NetworkStandbyOn uses Wake-on-LAN and waits up
     * to 10000 ms for the device to come online. NetworkStandbyOff counts as woken only if
     * reconnect returns PowerOn. Any other status, including PowerOn, counts as a failure and
     * opens the can't-wake dialog.
     */
    internal suspend fun wakeupDevice() {

        val deviceStatus = state.value.deviceInfoDetail.deviceStatus
        val macAddress = state.value.deviceInfoDetail.macAddress
        val ip = state.value.deviceInfoDetail.ip
        Log.d("wakeupDevice deviceStatus: $deviceStatus")
        updateUiState { copy(isLoading = true) }
        var isDeviceWakeup = false
        when (deviceStatus) {
            DeviceStatus.NetworkStandbyOn -> {
                val wakeOnLanService = WakeOnLanService()
                isDeviceWakeup = wakeOnLanService.wakeAndWaitOnline(
                    mac = macAddress,
                    ip = ip,
                    timeoutMs = 10000L
                )
                Log.d("isWakeupSuccess: $isDeviceWakeup")
            }
            DeviceStatus.NetworkStandbyOff -> {
                isDeviceWakeup = reconnect() == DeviceStatus.PowerOn
            }
            else -> {
                isDeviceWakeup = false
            }
        }

        Log.d("wakeupDevice isDeviceWakeup $isDeviceWakeup")
        if (isDeviceWakeup == true) {
            // Sends one more status request once the device is awake; its result is discarded.
            reconnect()
        } else {
            updateUiState { copy(isShowCantWakeUpDeviceDialog = true) }
        }
        // Leaves isLoading on while fetchSettingData is running, since that fetch clears it when
        // it finishes.
        if (!loading) updateUiState { copy(isLoading = false) }
    }

    /**
     * Send command to device
     * @param command: Command to send
     * Shows the loading state, sends the command on the single-thread dispatcher and
     * clears the loading state after the result callback has run
     */
    private fun <T> sendSettingToDevice(
        command: MDCCommand<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (ResultError) -> Unit
    ) {
        Log.d("sendSettingToDevice: $command")
        // Returns before the command runs, so callers never wait for it. The one-slot limit
        // applies only to running code: if the send suspends, another queued coroutine can start
        // before this one resumes.
        viewModelScope.launch(singleThreadDispatcher) {
            updateUiState { copy(isLoading = true) }
            sendMDCCommand(
                command,
                onSuccess = { result ->
                    onSuccess(result)
                    updateUiState { copy(isLoading = false) }
                },
                onError = { error ->
                    onError(error)
                    updateUiState { copy(isLoading = false) }
                }
            )
        }
    }

    /**
     * Send MDC command to device and handle the result
     * @param mdcCommand: Command to send
     * @param onSuccess: Callback when command executed successfully
     * @param onError: Callback when command execution failed
     */
    private suspend fun <T> sendMDCCommand(
        mdcCommand: MDCCommand<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (ResultError) -> Unit
    ) {
        Log.d("start send command: $mdcCommand(${mdcCommand::class.java.name})")

        // Connection info is rebuilt from the current state on every call, so it follows IP
        // changes that arrive through the detail flow.
        val result = mdcManager.sendRequest(
            connectionInfo = state.value.deviceInfoDetail.toDeviceInfo(),
            baseCommand = mdcCommand,
        )
        Log.d("send command: $mdcCommand(${mdcCommand::class.java.name}) with result: $result")
        // Results other than success or error call neither callback, so through
        // sendSettingToDevice isLoading stays true in that case.
        when (result) {
            is UiState.SuccessState -> onSuccess(result.data)
            is UiState.ErrorState -> onError(result.error)
            else -> Unit
        }
    }

    /**
     * Applies the lambda to the current player detail and returns the result without storing it;
     * callers save it through the repository.
     */
    internal fun reducePlayerState(reduce: ContentPlayerDetail.() -> ContentPlayerDetail): ContentPlayerDetail {
        return state.value.deviceInfoDetail.contentPlayerDetail.reduce()
    }

    /**
     * Works like reducePlayerState, but for the current device setting.
     */
    internal fun reduceDeviceSettings(reduce: DeviceSetting.() -> DeviceSetting): DeviceSetting {
        return state.value.deviceInfoDetail.deviceSetting.reduce()
    }

    /**
     * Shows loading and sets the loading field around the helper's full settings fetch for the
     * current detail. It runs on the one-slot dispatcher, so it waits behind queued commands.
     */
    internal fun fetchSettingData() {
        viewModelScope.launch(singleThreadDispatcher) {
            loading = true
            updateUiState { copy(isLoading = true) }
            fetchDeviceSetting(state.value.deviceInfoDetail)
            updateUiState { copy(isLoading = false) }
            loading = false
        }
    }

    /**
     * Reads eleven values one after another into a local copy of the stored setting. A failed read
     * keeps the stored field. The result is saved once, and the snackbar is shown even if every
     * read failed.
     */
    private suspend fun fetchSystemSetting() {
        var deviceSetting = state.value.deviceInfoDetail.deviceSetting
        sendMDCCommand(BackgroundColorCommand.Get, { backgroundColor ->
            deviceSetting = deviceSetting.copy(backgroundColor = backgroundColor)
        }, { })
        sendMDCCommand(PictureModeCommand.Get, { pictureMode ->
            deviceSetting = deviceSetting.copy(
                devicePictureSettings = deviceSetting.devicePictureSettings.copy(pictureMode = pictureMode)
            )
        }, { })
        sendMDCCommand(BrightnessCommand.Get, { brightness ->
            deviceSetting = deviceSetting.copy(
                devicePictureSettings = deviceSetting.devicePictureSettings.copy(brightness = brightness)
            )
        }, { })
        sendMDCCommand(ContrastCommand.Get, { contrast ->
            deviceSetting = deviceSetting.copy(
                devicePictureSettings = deviceSetting.devicePictureSettings.copy(contrast = contrast)
            )
        }, { })
        sendMDCCommand(GammaCommand.Get, { gamma ->
            deviceSetting = deviceSetting.copy(
                devicePictureSettings = deviceSetting.devicePictureSettings.copy(gamma = gamma ?: deviceSetting.devicePictureSettings.gamma)
            )
        }, { })
        sendMDCCommand(ColorCommand.Get, { color ->
            deviceSetting = deviceSetting.copy(
                devicePictureSettings = deviceSetting.devicePictureSettings.copy(color = color)
            )
        }, { })
        sendMDCCommand(GetBatteryWarning, { isBatteryWarning ->
            deviceSetting = deviceSetting.copy(isActivateBatteryWarning = isBatteryWarning)
        }, { })
        sendMDCCommand(SleepTimeCommand.Get, { sleepTime ->
            deviceSetting = deviceSetting.copy(autoSleepTime = sleepTime.minutes)
        }, { })
        sendMDCCommand(NetworkStandbyCommand.Get, { isNetworkStandby ->
            deviceSetting = deviceSetting.copy(isActivateNetworkStandby = isNetworkStandby)
        }, { })
        sendMDCCommand(ButtonLockCommand.Get, { isButtonLock ->
            deviceSetting = deviceSetting.copy(isActivateButtonLock = isButtonLock)
        }, { })
        sendMDCCommand(UsbLockCommand.Get, { isUsbLock ->
            deviceSetting = deviceSetting.copy(isActivateUSBLock = isUsbLock)
        }, { })

        // One save after all reads, so the detail flow gets the combined result rather than eleven
        // partial updates.
        deviceRepository.updateDeviceSetting(deviceSetting)

        updateUiState {
            // Loads the message text through the Context passed to the constructor.
            copy(snackbarMessage = SnackbarMessage.create(UserMessage.plain(context.getString(R.string.msg_system_setting_updated))))
        }
    }

    /**
     * Returns whatever the helper's thumbnail request returns; the PlayerTypeSetting branch
     * ignores it.
     */
    suspend fun setupMobileCmsPlayer(connectionInfo: ConnectionInfo) =
        deviceHelper.requestThumbnail(connectionInfo)

    /**
     * Used by the custom app player branch to refresh an existing record; the returned value
     * replaces that record before it is saved.
     */
    suspend fun fetchCustomAppPlayer(connectionInfo: ConnectionInfo, customAppPlayer: CustomAppPlayer) =
        deviceHelper.fetchCustomAppPlayerData(connectionInfo, customAppPlayer)

    /**
     * fetchSettingData calls this with the detail in state at the time it runs.
     */
    suspend fun fetchDeviceSetting(deviceInfoDetail: DeviceInfoDetail) =
        deviceHelper.fetchDeviceSetting(deviceInfoDetail)

    /**
     * Used by the USB player branch to refresh an existing record from the device.
     */
    suspend fun fetchUsbPlayer(connectionInfo: ConnectionInfo, usbPlayer: UsbPlayer) =
        deviceHelper.fetchUsbPlayerData(connectionInfo, usbPlayer)

/**
 * Reads the dev-menu switch straight from the settings repository, not from UI state.
 */
fun isDevModeEnabled(): Boolean {
    return devSetting.isDevMenuEnabled()
}

/**
 * Writes the dev-menu switch; isEnableCustomAppPlayer in state is not updated by this call.
 */
fun setDevModeEnabled(enabled: Boolean) {
    devSetting.setDevMenuEnabled(enabled)
}

}
