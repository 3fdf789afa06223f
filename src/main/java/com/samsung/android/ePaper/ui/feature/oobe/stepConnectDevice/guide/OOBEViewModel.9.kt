package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import com.samsung.android.ePaper.data.ble.ConnectionState
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.base.common.BaseViewModel
import app.device.InputSource
import app.device.options.MobileCMSPlayer
import app.device.options.UsbPlayer
import preset.PresetRepository
import repository.DeviceRepository
import result.UiState as DataResult
import result.ResultError
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class OOBEViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val bleRepository: BleRepository,
    private val presetRepository: PresetRepository,
    private val devMenuRepository: DevMenuSettingsRepository,
    private val deviceId: String,
    private val initialDeviceName: String,
    private val isDebugMode: Boolean,
    private val deviceMode: String,
    private val isOtpFill: Boolean,
    private val deviceName: String,
) : BaseViewModel<OobeState>(), DeviceRepository {
    private var runningJob: Job? = null
    private var pendingJob: Job? = null
    private var connection: DeviceConnection? = null
    private var stateFlow: StateFlow<*>? = null
    /**
     * Read by handleUpdateDeviceInfoToLocal; calling that before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceInfoDetail: DeviceInfoDetail

    private fun handleTermsAndConditionContent(isInternetAvailable: Boolean) {
        try {
            // The pending reconnect is cancelled and BLE dropped before anything else, so this
            // runs on both the online and offline paths.
            cancelMdcReconnect()
            bleRepository.disconnect()
            if (!isInternetAvailable) {
                resetConnection()
                return
            }

            viewModelScope.launch(ioDispatcher) {
                updateUiState { copy(isProcessing = true) }
                // Waits 10 seconds (10 * 1000 ms) before asking the connection for the terms URL,
                // with the processing flag shown for that whole time.
                delay(10 * 1000)
                val termsUrl = connection?.getTermAndConditionUrl(
                    devMenuRepository.isDevServerEnabled(), 30000
                )
                Timber.d("handleTermsAndConditionContent termUrl: $termsUrl ")
                updateUiState { copy(loadState = LoadState.WAITING, isProcessing = false) }
                // Only an empty URL counts as a failure here; a null result, as when no connection
                // is held, shows no failure.
                if (termsUrl?.isEmpty() == true) {
                    showMdcConnectFailure()
                }
            }
        } catch (ex: Exception) {
            Timber.d("handleTermsAndConditionContent ex: ${ex.message} ")
            updateUiState { setTermsErrorState() }
        }
    }

    private suspend fun connectBLE(macAddress: String) {
        Timber.d("connectBLE")
        try {
            updateUiState {
                setConnectingState()
            }
            val bleConnectState = bleRepository.connectBluetooth(
                macAddress = macAddress, isNewDevice = !isDebugMode
            )
            Timber.d("connectBLE bleConnectState: $bleConnectState")
            when (bleConnectState) {
                ConnectionState.CONNECTED -> {
                    // Only a successful connection starts the status listener; every other state
                    // just maps to a UI state.
                    startBleStatusListener()
                    updateUiState { setConnectedState() }
                }

                ConnectionState.GATT_FAILURE -> {
                    updateUiState {
                        setGattFailureState()
                    }
                }
                ConnectionState.PAIR_FAIL -> {
                    updateUiState {
                        setPairFailState()
                    }
                }
                else -> {
                    updateUiState {
                        setDefaultState()
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e("connectBLE ex: ${ex.message}")
            updateUiState {
                setPinErrorState()
            }
        }
    }

    @OptIn(ExperimentalUuidApi::class)
    private suspend fun handleUpdateDeviceInfoToLocal() {
        // With no connection the status send is skipped, but the local save below still runs.
        connection?.sendOOBEStatus(
            uiState.value.inputSource,
            uiState.value.setupDataType,
            uiState.value.customAppPlayer.appId
        )
        // Schedule time becomes total minutes, e.g. (7, 30) gives 7 * 60 + 30 = 450.
        val deviceSetting = deviceInfoDetail.deviceSetting.copy(
            orientation = uiState.value.orientation,
            deviceName = uiState.value.deviceName,
            deviceTime = getAutoDateTime(),
            dailyRefreshTime = uiState.value.currentPage.currentDateByMillisecond,
            isNetworkStandBy = uiState.value.isNetworkStandby,
            // hours and minutes as total minutes
            scheduleTimeInMinutes = uiState.value.scheduleTime.first * 60 + uiState.value.scheduleTime.second,
        )
        // When the input source is unchanged the stored player is kept as is; otherwise it is
        // rebuilt so that only the player matching the new source is non-null.
        val playerDetail = if (deviceInfoDetail.contentPlayer.contentPlayer == uiState.value.inputSource) {
            deviceInfoDetail.contentPlayer
        } else {
            deviceInfoDetail.contentPlayer.copy(
                contentPlayer = uiState.value.inputSource,
                deviceId = deviceInfoDetail.deviceId,
                usbPlayer = when (uiState.value.inputSource) {
                    InputSource.USB -> UsbPlayer.default.copy(isRepeat = false, slideDuration = 1200L)
                    else -> null
                },
                mobileCMSPlayer = when (uiState.value.inputSource) {
                    InputSource.MobileCMS -> MobileCMSPlayer.default.copy(
                        activeContentId = "content_info_playlist_${Uuid.random()}",
                        currentActiveContentType = ContentType.PlaylistContent,
                    )

                    else -> null
                },
                customAppPlayer = when (uiState.value.inputSource) {
                    InputSource.CustomApp -> uiState.value.customAppPlayer
                    else -> null
                }
            )
        }
        val deviceDetailInfo = deviceInfoDetail.copy(
            deviceSetting = deviceSetting,
            contentPlayer = playerDetail,
        )
        Timber.d("handleUpdateDeviceInfoToLocal deviceDetailInfo $deviceDetailInfo")

        // A Loading result leaves the UI state unchanged.
        when (updateDeviceInfoDetail(deviceDetailInfo)) {
            is DataResult.Success -> {
                Timber.d("handleUpdateDeviceInfoToLocal success")
                updateUiState { setDeviceInfoSavedState() }
            }
            is DataResult.Error -> {
                Timber.e("handleUpdateDeviceInfoToLocal fail")
                updateUiState { setDeviceInfoSaveFailedState() }
            }
            is DataResult.Loading -> Unit
        }
    }

    /**
     * Resetting the device time also marks the state with a server error.
     */
    private fun OobeState.applyDeviceTimeStateReset(): OobeState = copy(
        loadState = LoadState.WAITING,
        resultError = ResultError.NetworkError.SERVER_ERROR,
        isProcessing = false,
    )

    /**
     * Besides building the new state, ending the loading with dailyFreshTime still 0 refreshes the
     * current time as a side effect.
     */
    private fun OobeState.applyLoadingProgress(loading: Boolean): OobeState {
        if (loading.not()) {
            if ((dailyFreshTime) == 0L) {
                updateCurrentTime()
            }
        }
        return copy(
            isLoading = loading,
        )
    }

    // Built from the current UI state rather than the receiver.
    private fun OobeState.setConnectingState(): OobeState = uiState.value.copy(
        loadState = LoadState.LOADING,
        isConnecting = true,
        isProcessing = true,
    )

    private fun OobeState.applyTimeoutEvent(): OobeState = copy(
        loadState = LoadState.WAITING,
        isTimeOut = true,
        isProcessing = false,
    )

    /**
     * deviceName is qualified with the view model so the constructor value is used rather than the
     * state's own property of the same name.
     */
    private fun OobeState.build(): OobeState = copy(
        otpFill = isOtpFill,
        isDeveloper = devMenuRepository.isDevMenuEnabled(),
        isDebug = isDebugMode,
        selectedDeviceId = deviceId,
        deviceModel = deviceMode,
        deviceName = this@OOBEViewModel.deviceName,
    )

    private fun OobeState.setFinishedState(): OobeState =
        copy(
            loadState = LoadState.WAITING,
            setupDataStep = SetupDataStep.FINISH,
            isProcessing = false,
        )

    /**
     * Name input is offered only when an initial device name was given.
     */
    private fun OobeState.setNameInputState(): OobeState = copy(
        nameInputAvailable = initialDeviceName.isNotEmpty(),
        currentStep = 1,
    )

    private fun OobeState.setErrorState257(): OobeState = copy(
        resultError = ResultError.BleError(257),
        loadState = LoadState.WAITING,
        isProcessing = false,
    )

    private fun OobeState.setErrorState22(): OobeState = copy(
        resultError = ResultError.BleError(22),
        loadState = LoadState.WAITING,
        isProcessing = false,
    )

    private fun OobeState.setInsertErrorState(): OobeState = copy(
        resultError = ResultError.DatabaseError.INSERT_ERROR,
        loadState = LoadState.WAITING,
        isProcessing = false,
    )

}
