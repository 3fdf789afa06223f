package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.ViewIntent
import device.DeviceDataSource
import kotlinx.coroutines.D0_2
import kotlinx.coroutines.L_2
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import preset.PresetRepository
import resource.Resource

/**
 * Handles every intent of the guide in one place. Plain state changes go through setState, and
 * device calls are launched in viewModelScope, so they are cancelled once the view model is
 * cleared.
 */
class OOBEViewModel(
    private val dispatcher: L_2,
    private val presetRepository: PresetRepository,
    private val devMenuRepository: DevMenuRepository,
    private val deviceName: String,
    private val isDebugMode: Boolean,
    private val isDevMode: Boolean,
    private val deviceModel: String,
) : BaseViewModel<GuideState>(), DeviceDataSource {

    private var activeJob: D0_2? = null
    private var pendingJob: D0_2? = null

    override fun processIntent(intent: ViewIntent) {
        when(intent) {
            is GuideEvent.SetPin -> {
                viewModelScope.launch(dispatcher) {
                    // With no setupController these calls do nothing and report nothing back.
                    setupController?.setPin(intent.pin)
                }
            }
            is GuideEvent.SetSerialNumber -> {
                viewModelScope.launch(dispatcher) {
                    // Nothing happens unless getDevices returns Resource.Success; any other result
                    // sets no state, not even the failure flag.
                    val devices = deviceDataSource.getDevices()
                    if (devices is Resource.Success) {
                        val isExistsInLocal =
                            devices.data.firstOrNull { it.serialNumber == intent.serialNumber } != null
                        Logger.debug("isExitsSerialNumberInLocal $isExistsInLocal")
                        // A serial number already stored locally signals neither success nor
                        // failure, so the state stays as it was.
                        if (!isExistsInLocal) {
                            // A serial number that is not stored locally yet is handed to the device
                            if (setupController?.addSerialNumber(intent.serialNumber) == true) {
                                // This runs only when addSerialNumber returned true.
                                onSerialNumberAdded()
                            } else {
                                // A null setupController also lands here, because the safe call
                                // yields null and null is not true.
                                setState { it.copy(isAddDeviceFailed = true) }
                            }
                        }
                    }
                }
            }
            is GuideEvent.TypeDataGet -> setState { setTypeDataGet(it) }
            is GuideEvent.SetDeviceTime -> {
                viewModelScope.launch(dispatcher) {
                    // setupDataType is read from the current state when the coroutine runs, not
                    // when the intent arrived.
                    setupController?.setDeviceTime(intent.dateTime, getStateFlowView().value.setupDataType)
                }
            }
            is GuideEvent.StatusIndicator -> setState { setStatusIndicatorUI(intent.status, it) }
            is GuideEvent.DeviceNameEntered -> onDeviceNameEntered(intent.deviceName)
            is GuideEvent.UpdateDeviceName -> setState { setDeviceName(intent.deviceName, it) }
            is GuideEvent.UpdateTime -> setState { setTimeConfig(intent.dateTime, it) }
            is GuideEvent.UpdateNetworkPage -> setState { setCurrentNetworkPage(intent.currentPage, it) }
            is GuideEvent.UpdateInternetAvailable -> updateInternetAvailable(intent.isConnected)
            is GuideEvent.SelectedNetworkType -> setState {
                setNetworkType(intent.networkType, it)
            }
            is GuideEvent.PermissionBluetooth -> setPermissionBluetooth(intent.permission)
            is GuideEvent.PermissionWifi -> setState { setPermissionWifi(intent.permission, it) }
            is GuideEvent.UpdateSetupValue -> updateSetupValue(intent.value)
            is GuideEvent.SendInfoNetwork -> sendInfoNetwork(
                intent.ssid,
                intent.pass,
                intent.isSkip,
                intent.ipv4Config,
                intent.connectionType,
                intent.serverQRCodeConfig,
            )
            is GuideEvent.UpdateIsQrCodeFlow -> setState { setIsQrCodeFlow(intent.isQrCodeFlow, it) }
            is GuideEvent.SelectedIPSetting -> setState {
                setIpAssignmentSetting(
                    intent.assignmentType,
                    it
                )
            }
            is GuideEvent.OrientationType -> setState { setCurrentOrientationEpaper(intent.mode, it) }
            is GuideEvent.TermAndConditionStatus -> {
                // This launch uses g0_2.b() rather than the injected dispatcher.
                viewModelScope.launch(g0_2.b()) {
                    setupController?.updateTermCondition(intent.data)
                }
            }

            is GuideEvent.SkipTC -> skipTermCondition()
            // A terms page that fails to load still enables the checkbox.
            GuideEvent.FailLoadUrlTC -> setState { it.copy(isCheckBoxEnabled = true, ) }
            is GuideEvent.UpdateErrorState -> setState { setErrorState(intent.errorType, it) }
            GuideEvent.CompleteOOBE -> {
                completeOOBE()
            }

            GuideEvent.ClearData -> clearData()
            GuideEvent.ApplyData -> applyData()
            GuideEvent.GetPresetFromLocal -> getPresetFromLocal()
            GuideEvent.ReconnectBLE -> reconnectBLE()
            is GuideEvent.OnBackPressFromWifiScreen -> setState {
                // The error is cleared, but isDeviceNotFound is taken from the intent, so a
                // not-found result survives going back.
                it.copy(
                    isDeviceNotFound = intent.isDeviceNotFound,
                    errorState = ErrorState.Success,
                )
            }
            // Unlike a back press, this resets isDeviceNotFound and also marks the device as
            // connected to Wi-Fi.
            GuideEvent.ReconnectMDC -> setState {
                it.copy(
                    errorState = ErrorState.Success,
                    isDeviceNotFound = false,
                    isDeviceConnectedWifi = true
                )
            }
            GuideEvent.InitVXTServer -> initVXTServer()
            is GuideEvent.UpdateNetworkSetupError -> setState { state ->
                state.copy(
                    boxInfo = state.boxInfo.copy(
                        status = ViewStatus.ERROR,
                        errorViewData = intent.data
                    )
                )
            }

            // Both flags are forced to true on back, so the unsupported-permission state does not
            // remain after leaving.
            GuideEvent.OnBackWhenPermissionWifiNotSupport -> setState { state ->
                state.copy(
                    isDeviceConnectedWifi = true,
                    isPermissionWifiSupported = true,
                )
            }

            is GuideEvent.SetPreset -> setPreset(intent.preset)
            is GuideEvent.SetSleepTime -> {
                viewModelScope.launch(dispatcher) {
                    // Both calls run one after the other in the same coroutine, so checkSleepTime
                    // always comes before setSleepTime.
                    setupController?.checkSleepTime()
                    setupController?.setSleepTime(
                        intent.sleepTime,
                        getStateFlowView().value.setupDataType
                    )
                }
            }
            is GuideEvent.SwitchChanged -> {
                setState {
                    setSwitchState(
                        intent.switchType,
                        intent.enable,
                        it
                    )
                }
            }
            is GuideEvent.UpdatePinCode -> {
                setState {
                    setPinConfigValue(
                        newPinValue = intent.newPinValue,
                        error = intent.error,
                        state = it
                    )
                }
            }
            is GuideEvent.UpdatePinCodeBLE -> setState {
                setPinConfigBLEValue(
                    newPinValue = intent.newPinValue,
                    error = intent.error,
                    state = it
                )
            }

            is GuideEvent.SetOrientation -> {
                viewModelScope.launch(dispatcher) {
                    setupController?.setOrientation(intent.mode, getStateFlowView().value.setupDataType)
                }
            }

            is GuideEvent.SetContentPlayer -> setState { setConductContentPlayer(intent.content, it) }

            is GuideEvent.SetDailyRefresh -> {
                viewModelScope.launch(dispatcher) {
                    setupController?.setDailyRefresh(
                        intent.isEnabled,
                        intent.time,
                        getStateFlowView().value.setupDataType
                    )
                }
            }

            is GuideEvent.SetConnectedWifiSSID -> setState {
                setConnectedWifiSSID(
                    ssid = intent.ssid,
                    state = it,
                )
            }

            is GuideEvent.TimeByNetwork -> setTimeByNetwork(intent.data)

            is GuideEvent.UpdateMacAddress -> setState { setMacAddress(intent.macAddress, it) }
            is GuideEvent.UpdateContentPlayer -> setState { setContentPlayer(intent.contentPlayer, it) }
            is GuideEvent.UpdateSleepTime -> setState { state ->
                state.copy(
                    sleepTimeDeviceUI = intent.sleepTime,
                    isSleepTimeEnable = intent.enable,
                )
            }

            is GuideEvent.UpdateIsOOBEBefore -> setState { setIsOOBEBefore(intent.isOOBEBefore, it) }
            is GuideEvent.StartSetupFlow -> startSetupFlow()
            is GuideEvent.CurrentStep -> setState { setCurrentStep(intent.stepIndex, it) }
            is GuideEvent.UpdateDate -> setState { setDate(intent.date, it) }
            is GuideEvent.SetNetworkStandby -> {
                viewModelScope.launch(dispatcher) {
                    setupController
                        ?.setNetworkStandby(
                            intent.isNetworkStandby,
                            getStateFlowView().value.setupDataType
                        )
                }
            }

            GuideEvent.CollectPermissionGranted -> collectPermissionGranted()

            is GuideEvent.ToastMessage -> setState { state ->
                val msa = state.systemMessage
                // A toast is dropped when there is no systemMessage yet. Only an existing message
                // gets the new text and type and is shown.
                if (msa == null) state
                else {
                    state.copy(
                        systemMessage = msa.copy(
                            message = intent.message,
                            type = intent.type,
                            show = true,
                        )
                    )
                }
            }
        }
    }
}
