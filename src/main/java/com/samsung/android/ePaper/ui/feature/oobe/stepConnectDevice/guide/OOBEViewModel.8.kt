package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import com.samsung.android.ePaper.data.ble.NetworkAddressCommand.NetworkAddressSetCommand
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import com.samsung.base.common.BaseViewModel
import repository.DeviceRepository
import app.device.InputSource
import app.device.options.CustomAppPlayer
import j4.PresetRepository
import U4.IpAddressMode
import U4.SetupStep
import net.renvanix.DeviceChannel
import result.ResultError
import result.UiState
import logging.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.m
import kotlinx.coroutines.flow.u
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class OOBEViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val bleRepository: BleRepository,
    private val presetRepository: PresetRepository,
    private val devMenuRepository: DevMenuSettingsRepository,
    private val deviceId: String,
    private val deviceId2: String,
) : BaseViewModel(), DeviceRepository {

    /**
     * Must be assigned before collectBLEPermissionGranted runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blePermissionGrantedFlow: StateFlow<Boolean>

    private var connectJob: Job? = null
    private var bleReconnectJob: Job? = null

    private var bleClient: DeviceChannel? = null

    private lateinit var deviceInfoDetail: DeviceInfoDetail

    /**
     * Saves the current device info locally.
     */
    private suspend fun handleSaveDeviceInfoToLocal() {
        val deviceName = uiState.value.deviceName
        val result = saveDeviceInfoToLocal(deviceName = deviceName)
        // A loading result leaves the UI state untouched.
        when (result) {
            is UiState.SuccessState -> {
                AppLogger.logger.info("completeOOBE saveDeviceInfoToLocal success")
                updateUiState {
                    saveSuccessUpdate(this)
                }
            }

            is UiState.ErrorState -> {
                AppLogger.logger.info("completeOOBE saveDeviceInfoToLocal fail")
                updateUiState {
                    saveFailureUpdate(this)
                }
            }

            is UiState.LoadingState -> {}
        }
    }

    private fun collectBLEPermissionGranted() {
        AppLogger.logger.info(
            "collectBLEPermissionGranted " +
                    "entry"
        )
        // Cancelling first keeps a single collector on the permission flow when this is called
        // again.
        connectJob?.cancel()

        connectJob = viewModelScope.launch(dispatcher) {
            blePermissionGrantedFlow.u().m(CollectBlePermissionCoroutine(this@OOBEViewModel))
        }
    }

    private fun startSetupFromDeviceSetting() {
        AppLogger.logger.info("startSetupFromDeviceSetting idDevice: $deviceId2")
        viewModelScope.launch(dispatcher) {
            updateUiState {
                // Entering from device settings starts at the terms step with progress 1 and shows
                // loading while the detail is fetched.
                copy(
                    isFromDeviceSetting = true,
                    setupStep = SetupStep.TERM_CONDITION,
                    setupProgressValue = 1,
                    isLoading = true
                )
            }
            val result = deviceRepository.getDeviceDetail(deviceId2)

            if (result is UiState.SuccessState) {
                AppLogger.logger.info("startSetupFromDeviceSetting result.data: ${result.data}")

                // Assigned only on success, so on an error result deviceInfoDetail stays unset.
                deviceInfoDetail = result.data

                updateUiState {
                    copy(
                        selectedDeviceName = this@OOBEViewModel.deviceInfoDetail.name,
                        selectedDeviceModel = this@OOBEViewModel.deviceInfoDetail.info.model,
                        contentPlayer = result.data.contentInfo.inputSource,
                    )
                }

                // customAppPlayer is filled only for the CustomApp source, and falls back to
                // CustomAppPlayer.default() when the detail carries none.
                if (uiState.value.contentPlayer == InputSource.CustomApp) {
                    updateUiState {
                        copy(
                            customAppPlayer = result.data.contentInfo.customAppPlayer ?: CustomAppPlayer.default(),
                        )
                    }
                }

                // isLoading stays true until connectMDCServer returns, because it is cleared only
                // after this call.
                connectMDCServer(deviceInfoDetail.ip, 1515)

                updateUiState {
                    copy(
                        isLoading = false
                    )
                }
            } else if (result is UiState.ErrorState) {
                AppLogger.logger.error("startSetupFromDeviceSetting error: ${result.error}")
                updateUiState {
                    copy(
                        mdcSetupResult = ResultError.DatabaseError.NO_ITEM_FOUND
                    )
                }
            }
        }
    }

    private fun startDeviceSetup(deviceName: String) {
        // This job is not kept, so a later call does not cancel an earlier one; it ends only with
        // viewModelScope.
        viewModelScope.launch(dispatcher) {
            completeOobeCoroutine(deviceName, this@OOBEViewModel)
        }
    }

    private fun applyNetworkTimeSetting(isNetworkTime: Boolean) {
        updateUiState { networkTimeUpdate(isNetworkTime, this@OOBEViewModel, this) }
    }

    /**
     * Save network settings(DHCP or static) to device.
     */
    private suspend fun configureNetworkSettingsAndConnect(
        ipAddress: String,
        gateway: String,
        dns: String,
        subnetMask: String
    ) {
        AppLogger.logger.info(
            "sendNetworkInfo selectedIPSettingP: ${uiState.value.selectedIPSetting.name} " +
                    "-- ipAddress: $ipAddress gateway: $gateway dns:$dns subnetMask:$subnetMask"
        )

        val isStatic = uiState.value.selectedIPSetting == IpAddressMode.DHCP

        val response = bleRepository.sendDataBLE(
            characteristic = NetworkAddressSetCommand(
                dhcpStaticSelect = isStatic,
                subnetMask = subnetMask,
                ipAddress = ipAddress,
                gateway = gateway,
                dns = dns
            )
        )
        when (response) {
            is UiState.SuccessState -> {
                AppLogger.logger.info("sendNetworkInfo ip setting static success: ${response.data}")

                // get ePaper access point name
                val ePaperName = getAccessPointEpd()
                // An empty access point name aborts by throwing, so connectMDCServer is never
                // reached and the caller must handle the exception.
                if (ePaperName.isEmpty()) {
                    AppLogger.logger.error("sendNetworkInfo getAccessPointEPD fail")
                    throw Exception("getAccessPointEPD fail")
                }

                // connect to MDC server
                connectMDCServer(ePaperName, 1515)
            }

            else -> {
                AppLogger.logger.error("sendNetworkInfo NetworkAddressCommand set fail")
                throw Exception("NetworkAddressCommand set fail")
            }
        }
    }

    companion object {

        /**
         * Manual setup moves progress to 2 and continues at the orientation step.
         */
        private fun applyManualSetupState(state: OobeState): OobeState {
            return state.copy(
                bleResponseResult = LoadState.WAITING,
                setupProgressValue = 2,
                setupType = SetupType.MANUAL_SETUP,
                setupFlow = SetupDataStep.ORIENTATION,
            )
        }

        private fun resetUiState(state: OobeState): OobeState {
            return state.copy(
                bleResponseResult = LoadState.WAITING,
                isLoading = false
            )
        }

        /**
         * Clears bleResponseData as well, so no earlier BLE response stays visible after an insert
         * error.
         */
        private fun showInsertErrorState(state: OobeState): OobeState {
            return state.copy(
                bleResponseResult = LoadState.WAITING,
                bleResponseData = null,
                mdcSetupResult = ResultError.DatabaseError.INSERT_ERROR,
                isLoading = false,
            )
        }
    }
}
