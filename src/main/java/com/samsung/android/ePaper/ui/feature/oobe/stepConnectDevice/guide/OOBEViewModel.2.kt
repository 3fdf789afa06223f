package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.samsung.android.ePaper.data.ble.BleCommand
import com.samsung.android.ePaper.data.ble.NetWorkAddressResponse
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.AppLogger
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.MDCDeviceSetting
import app.repository.PresetSettingRepository
import repository.DeviceRepository
import result.ResultError
import result.UiState
import status.ResultStatus
import app.network.SetupStep

class OOBEViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val bleRepository: BleRepository,
    private val deviceRepository: DeviceRepository,
    private val presetSettingRepository: PresetSettingRepository,
    private val devSettingManager: DevMenuSettingsRepository,
    savedStateHandle: SavedStateHandle,
) :
    BaseViewModel<OobeState>(), DeviceRepository by deviceRepository {
    /**
     * The route arguments are decoded from savedStateHandle once per field, at construction, and
     * stay fixed for the life of this view model.
     */
    private val deviceId = savedStateHandle.toRoute<MainOOBERoute>().deviceName
    private val deviceId2 = savedStateHandle.toRoute<MainOOBERoute>().idDeviceForStartSetup
    private val isDebugMode = savedStateHandle.toRoute<MainOOBERoute>().isOOBEBefore
    private val deviceMode = savedStateHandle.toRoute<MainOOBERoute>().pinCode
    private val isDevMode = savedStateHandle.toRoute<MainOOBERoute>().isQrCodeFlow
    private val deviceName = savedStateHandle.toRoute<MainOOBERoute>().macAddress
    /**
     * replay = 1 lets a collector that subscribes later still receive the most recent state.
     */
    private var uiState = MutableSharedFlow<OobeState>(replay = 1)

    private var bleConnectJob: Job? = null
    private var connectJob: Job? = null
    private var bleReconnectJob: Job? = null
    private var bleClient: DeviceChannel? = null
    private var connection: MDCDeviceSetting? = null
    private var timeoutJob: Job? = null

    // States
    private var deviceInfoDetail: DeviceInfoDetail? = null

    /**
     * Debug and mode flags come from the route and are pushed into the state before any BLE work
     * starts.
     */
    init {
        updateUiState {
            copy(
                isDebugEnable = this@OOBEViewModel.isDebugMode,
                deviceMode = this@OOBEViewModel.deviceMode
            )
        }
        // Only a non-empty idDeviceForStartSetup from the route replaces deviceId in the state. An
        // empty value leaves the state's default untouched.
        if (deviceId2.isNotEmpty()) {
            updateUiState { copy(deviceId = deviceId2) }
        }
        clearTransientState()
        // Starts from DeviceInfoDetail.empty() rather than null, so this field holds a value from
        // construction on.
        deviceInfoDetail = DeviceInfoDetail.empty()
    }

    // Read the device's network address over BLE
    private suspend fun getAccessPointEpd(): String {
        // A failed BLE result and a thrown exception both end the same way: the state records a
        // failure and the caller gets an empty address. No failure propagates as an exception.
        return try {
            AppLogger.w("getAccessPointEPD entry")
            val accessResult = bleRepository.sendDataBLE(BleCommand.NetworkAddressGetCommand)
            when (accessResult) {
                is UiState.SuccessState -> {
                    AppLogger.w("getAccessPointEPD ipAddress ${accessResult.data.ipAddress}")
                    updateUiState {
                        applySuccessResult(accessResult, this)
                    }
                    // This address is also written into the state by applySuccessResult, so the
                    // caller and the UI see the same value.
                    return accessResult.data.ipAddress
                }

                else -> {
                    AppLogger.w("getAccessPointEPD fail")
                    updateUiState {
                        applyAccessPointFailure(this)
                    }
                    return ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            updateUiState {
                applyAccessPointError(this)
            }
            return ""
        }
    }

    companion object {

        // Move to the terms and conditions step
        private fun showTermCondition(state: OobeState): OobeState {
            return state.copy(step = SetupStep.TERM_CONDITION)
        }

        private fun applyStepEvent(event: Marker, state: OobeState): OobeState {
            // Each apply...Event helper casts the marker to one specific GuideEvent subtype.
            // Passing a different event throws ClassCastException instead of leaving the state
            // unchanged.
            return state.copy(step = (event as GuideEvent.UpdateStep).value)
        }

        // Skip the setup and wait for the device again
        private fun applySkipSetup(state: OobeState): OobeState {
            return state.copy(
                connectState = DeviceConnectState.WAITING,
                pageIndex = 2,
                setupType = SetupType.SKIP,
                setupStep = SetupDataStep.APPLY,
                isShowProgressDialog = false
            )
        }

        private fun applyBatteryEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(battery = (event as GuideEvent.UpdateBattery).value)
        }

        private fun showMdcConnectFailure(state: OobeState): OobeState {
            return state.copy(
                error = ResultError.MdcError(
                    errorCode = 2001,
                    errorMessage = "Can not connect MDC"
                )
            )
        }

        private fun applyTimeEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(time = (event as GuideEvent.UpdateTime).value)
        }

        private fun setMdcConnectFailure(state: OobeState): OobeState {
            return state.copy(mdcConnectFailure = true)
        }

        private fun applyDateEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(date = (event as GuideEvent.UpdateDate).value)
        }

        /**
         * Unlike the two 2001 failures, this one also moves the flow back to the network setting
         * step.
         */
        private fun showNetworkSettingError(state: OobeState): OobeState {
            return state.copy(
                step = SetupStep.NETWORK_SETTING,
                error = ResultError.MdcError(
                    errorCode = 5001,
                    errorMessage = "Can not connect MDC"
                )
            )
        }

        private fun applyNetworkStandbyEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(isNetworkStandby = (event as GuideEvent.UpdateNetWorkStandby).value)
        }

        private fun showConnectFailure(state: OobeState): OobeState {
            return state.copy(
                error = ResultError.MdcError(
                    errorCode = 2001,
                    errorMessage = "Can not connect MDC"
                )
            )
        }

        private fun applySleepTimeEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(sleepTime = (event as GuideEvent.UpdateSleepTime).value)
        }

        /**
         * Returns to waiting and hides the progress dialog, but leaves status as it was.
         */
        private fun resetWaitingState(state: OobeState): OobeState {
            return state.copy(
                connectState = DeviceConnectState.WAITING,
                isShowProgressDialog = false
            )
        }

        private fun applyPinCodeEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(pinCode = (event as GuideEvent.UpdatePinCode).value)
        }

        private fun applyNetworkPageEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(networkPage = (event as GuideEvent.UpdateNetworkPage).value)
        }

        private fun applyPermissionDialogEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(
                isShowDialogPermission = (event as GuideEvent.ShowPermissionLocationDialog).value
            )
        }

        // Store the address read from the device
        private fun applySuccessResult(accessResult: UiState<*>, state: OobeState): OobeState {
            // Both casts assume a SuccessState whose data is a NetWorkAddressResponse. Any other
            // result throws ClassCastException, so call this only from the success branch of the
            // network-address read.
            val ipAddress =
                ((accessResult as UiState.SuccessState<*>).data as NetWorkAddressResponse).ipAddress
            return state.copy(
                status = ResultStatus.SUCCESS,
                deviceIP = ipAddress,
                actionComplete = 1515
            )
        }

        private fun applyErrorEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(error = (event as GuideEvent.UpdateErrorState).value)
        }

        /**
         * Returns to waiting and resets status to NONE, but leaves the progress dialog flag as it
         * was.
         */
        private fun resetWaitingForDevice(state: OobeState): OobeState {
            return state.copy(
                connectState = DeviceConnectState.WAITING,
                status = ResultStatus.NONE
            )
        }

        private fun applyMdcConnectFailureEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(
                mdcConnectFailure = (event as GuideEvent.UpdateMdcConnectFailure).value
            )
        }
    }
}
