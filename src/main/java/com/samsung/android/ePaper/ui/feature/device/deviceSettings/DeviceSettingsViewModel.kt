/*
 * Drives a display's settings screen by talking to the device over an MDC channel and keeping the
 * device record in sync. On construction it opens a channel for the route's device and collects
 * that device from the repository. The first successful result triggers reads of the firmware
 * version and of menu value 4. User intents then either emit a navigation effect carrying the
 * device id or send one command through sendSettingToDevice. That path sets isLoading, runs the
 * success or error callback, then clears the flag. The channel opened at start serves only the two
 * initial reads; later commands go through mdcManager.sendRequest.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings

import action.BasicCommand
import app.settings.action.CertificateAction
import action.ExtraCommand
import app.settings.action.ResetAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.ContactSamsungCommand
import com.samsung.android.ePaper.data.mdc.CurrentVersionSoftwareCommand
import com.samsung.android.ePaper.data.mdc.DeviceNameCommand
import com.samsung.android.ePaper.data.mdc.EmptyStorageCommand
import com.samsung.android.ePaper.data.mdc.GetCurrentMenuValue
import com.samsung.android.ePaper.data.mdc.ResetCommand
import com.samsung.android.ePaper.domain.repository.device.model.ContactSamsung
import com.samsung.android.ePaper.domain.repository.device.model.SupportContactInfo
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.navigation.DeviceSettingRoute
import com.samsung.android.ePaper.ui.feature.device.helper.FetchDeviceSettingHelperImpl
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import app.device.ConnectionInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch
import logging.AppLogger
import repository.DeviceRepository
import result.ResultError
import result.UiState.ErrorState
import result.UiState.LoadingState
import result.UiState.SuccessState
import app.mdc.MdcManager
import net.renvanix.DeviceChannel

class DeviceSettingsViewModel(
    private val deviceRepository: DeviceRepository,
    private val mdcManager: MdcManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val devSettingManager: DevMenuSettingsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<DeviceSettingsUiState, Marker, DeviceSettingsEffect>() {

    /**
     * Stays null until connect returns, and stays null if it returns null; the two initial reads
     * then do nothing because of their safe calls.
     */
    private var mdcSocket: DeviceChannel? = null
    /**
     * Built from the same repository, manager and dev-menu settings as this class; it is used only
     * by fetchDeviceSetting.
     */
    private val deviceSettingsHelper =
        FetchDeviceSettingHelperImpl(deviceRepository, mdcManager, devSettingManager)
    /**
     * Read from the navigation route stored in savedStateHandle; every connection, repository
     * lookup and effect uses this id.
     */
    private val deviceId: String = savedStateHandle.toRoute<DeviceSettingRoute>().deviceId

    // Single-threaded view of the IO dispatcher so commands are sent one at a time.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val ioScope by lazy { ioDispatcher.limitedParallelism(1) }

    /**
     * Loading starts as soon as the view model is built, so the screen needs no separate start
     * call.
     */
    init {
        getDeviceInfo()
    }

    override fun createInitialState(): DeviceSettingsUiState {
        return DeviceSettingsUiState()
    }

    /**
     * Clicks by view id are ignored; user actions arrive through processIntent instead.
     */
    override fun onViewClicked(viewId: Int) {

    }

    private fun getDeviceInfo() {
        viewModelScope.launch(ioDispatcher) {
            // The connection is made before the repository flow is collected, so mdcSocket is
            // already set when the first success calls the reads below.
            mdcSocket = mdcManager.connect(deviceId)
            AppLogger.logger.info("initDevice mdcSocket is: ${mdcSocket != null}")
            deviceRepository.getDevice(deviceId)
                .collectIndexed { index, uiState ->
                    if (uiState is SuccessState) {
                        // A success with null data keeps the previous deviceInfo rather than
                        // clearing it.
                        updateUiState { copy(deviceInfo = uiState.data ?: deviceInfo) }
                        // Only the first emission sends the firmware and menu reads. Later
                        // emissions only refresh deviceInfo. The reads run in sequence inside the
                        // collector, so the next emission waits until both finish.
                        if (index == 0) {
                            getCurrentFirmware()
                            getLocalSet()
                        }
                    }
                }
        }

    }

    /**
     * On success the reply is cast to String and saved to the repository on a copy of the current
     * deviceInfo. The version therefore reaches the UI only if the repository flow emits again.
     * Errors are only logged.
     */
    private suspend fun getCurrentFirmware() {
        mdcSocket
            ?.sendData(CurrentVersionSoftwareCommand.Get)
            ?.run {
                when (this) {
                    is SuccessState<*> -> {
                        AppLogger.logger.info("getCurrentFirmware data: $data")
                        deviceRepository.saveDeviceInfo(
                            stateFlowView.value.deviceInfo.copy(firmwareVersion = this.data as String)
                        )
                    }

                    is ErrorState -> {
                        AppLogger.logger.error("getCurrentFirmware error")
                    }

                    else -> {}
                }
            }
    }

    /**
     * The reply to menu value 4 is cast to String and stored directly in the UI state as language.
     * Nothing is saved to the repository.
     */
    private suspend fun getLocalSet() {
        mdcSocket
            ?.sendData(GetCurrentMenuValue(4))
            ?.run {
                when (this) {
                    is SuccessState<*> -> {
                        AppLogger.logger.info("getLocalSet data: $data")
                        updateUiState {
                            copy(language = data as String)
                        }
                    }

                    is ErrorState -> {
                        AppLogger.logger.error("getLocalSet error")
                    }

                    else -> {}
                }
            }

    }

    /**
     * R ties the command's result type to the onSuccess parameter; for example, a
     * BaseCommand<Boolean> hands a Boolean to onSuccess. Each call opens its own request through
     * sendRequest, using the default connection info with this deviceId, instead of the shared
     * mdcSocket.
     */
    private fun <R> sendSettingToDevice(
        command: BaseCommand<R>,
        onSuccess: suspend (R) -> Unit,
        onError: suspend (ResultError) -> Unit,
    ) {
        viewModelScope.launch(ioScope) {
            updateUiState { copy(isLoading = true) }
            val result = mdcManager.sendRequest(ConnectionInfo.Default.copy(deviceId = deviceId), command)

            // Results other than success or error are ignored, but the flag below is still
            // cleared.
            when (result) {
                is SuccessState -> onSuccess(result.data)
                is ErrorState -> onError(result.error)
                else -> {}
            }
            // The flag is cleared only after the callback returns, so isLoading stays true during
            // slow callbacks such as the settings refetch after a full reset.
            updateUiState { copy(isLoading = false) }
            AppLogger.logger.info("send command: $command(${command::class.java.name}) with result: $result")
        }
    }

    /**
     * The parameter shadows the deviceId field, so callers may fetch settings for any device id.
     */
    suspend fun fetchDeviceSetting(deviceId: String) = deviceSettingsHelper.fetchDeviceSetting(deviceId)

    /**
     * Source intents carry user-entered values, and command intents carry menu actions. Any other
     * intent or command falls through and is ignored.
     */
    override fun processIntent(intent: Marker) {
        when (intent) {
            is FactoryMenuIntent.SourceIntent -> {
                when (val source = intent.source) {
                    is BasicCommand.Rename -> {
                        // The repository is updated with the name the device returns, not with
                        // source.name. A failed rename therefore leaves the stored name unchanged.
                        sendSettingToDevice<String>(
                            DeviceNameCommand.SetDeviceNameCommand(source.name),
                            onSuccess = { name ->

                                deviceRepository.saveDeviceInfo(
                                    stateFlowView.value.deviceInfo.copy(deviceName = name)
                                )
                            },
                            onError = { error ->

                            }
                        )
                    }
                }
            }

            is FactoryMenuIntent.CommandIntent -> {
                // Date and time, network change, firmware update, terms and privacy, and both
                // certificate screens only emit an effect. Reset, support contact and reset-all
                // talk to the device.
                when (val command = intent.command) {
                    is BasicCommand.Basic -> {
                        setEffect(DeviceSettingsEffect.DateAndTime(deviceId))
                    }

                    is ExtraCommand.Extra -> {
                        setEffect(DeviceSettingsEffect.ChangeNetwork(deviceId))
                    }

                    is BasicCommand.Reset -> {
                        // BasicCommand.Reset sends the empty-storage command with the delete-files
                        // type. Its result only affects the loading flag.
                        sendSettingToDevice<String?>(
                            EmptyStorageCommand.SetEmptyStorageCommand(EmptyStorageCommand.Companion.DeleteType.DeleteFiles),
                            onSuccess = {
                            },
                            onError = { error ->

                            }
                        )
                    }

                    is CertificateAction.FirmwareUpdate -> {
                        setEffect(DeviceSettingsEffect.FirmwareUpdate(deviceId))
                    }

                    is CertificateAction.ContactSamsung -> {
                        // The command answers the display's support contact (SupportContactInfo),
                        // which the support card's dialog shows.
                        sendSettingToDevice<SupportContactInfo>(
                            ContactSamsungCommand.GetContactSamsung,
                            onSuccess = { data ->
                                AppLogger.logger.info("get MDCContactSamsung: $data")
                                updateUiState { copy(supportContactInfo = data) }
                            },
                            onError = { error ->

                            }
                        )
                    }

                    is CertificateAction.TermAndPrivacy -> {
                        setEffect(DeviceSettingsEffect.TermAndPrivacy(deviceId))
                    }

                    is ResetAction.DeviceResetAll -> {
                        // After a successful full reset, the settings are fetched again through
                        // the helper for this screen's device. isLoading stays true until that
                        // fetch ends.
                        sendSettingToDevice<Boolean>(
                            ResetCommand.ResetAllCommand,
                            onSuccess = {
                                AppLogger.logger.info("reset all success")
                                fetchDeviceSetting(deviceId)
                            },
                            onError = { error ->

                            }
                        )
                    }

                    is CertificateAction.AppCert -> {
                        setEffect(DeviceSettingsEffect.AppCertificate(deviceId))
                    }

                    is CertificateAction.WifiCert -> {
                        setEffect(DeviceSettingsEffect.WifiCertificate(deviceId))
                    }

                    else -> {

                    }
                }
            }

            else -> Unit
        }
    }
}
