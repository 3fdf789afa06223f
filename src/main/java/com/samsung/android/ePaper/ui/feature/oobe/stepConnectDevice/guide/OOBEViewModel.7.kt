package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.viewModelScope
import net.renvanix.DeviceChannel
import client.BleClient
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.AutoSleepTime
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.base.common.BaseViewModel
import com.samsung.uiComponent.ext.minuteToHourString
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import app.device.options.CustomAppPlayer
import preset.PresetSettingsRepository
import presetdetail.PresetSettingDetail
import result.ResultError
import result.UiState
import app.device.InputSource as ContentPlayerType

class OOBEViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val bleRepository: BleRepository,
    private val presetRepository: PresetSettingsRepository,
    private val devMenuSettings: DevMenuSettingsRepository,
) : BaseViewModel<OOBEState, OobeSingleEvent>(), DeviceChannel {
  private var bleClient: BleClient? = null
  private lateinit var supportSamsungDevEvent: MutableSharedFlow<String>
  private var connectJob: Job? = null
  private var bleReconnectJob: Job? = null
  private var bleConnectJob: Job? = null
  private var deviceInfoDetail: DeviceInfoDetail? = null

  /**
   * Each of these state builders returns to WAITING with loading off. They differ only in whether
   * they set an error or the PIN step.
   */
  private fun OOBEState.withServerError(): OOBEState {
    return copy(
      uiState = OOBEUiState.WAITING,
      uiError = ResultError.ConnectionError.SERVER_ERROR,
      isLoading = false,
    )
  }

  private fun OOBEState.withPinSetup(): OOBEState {
    return copy(
      uiState = OOBEUiState.WAITING,
      setupStep = SetupDataStep.PIN,
      isLoading = false,
    )
  }

  private fun OOBEState.withErrorState(): OOBEState {
    return copy(
      uiState = OOBEUiState.WAITING,
      uiError = ResultError.CodeError(1003),
      isLoading = false,
    )
  }

  private fun OOBEState.withContentPlayer(presetSettingDetail: PresetSettingDetail): OOBEState {
    return copy(
      presetContentPlayer = presetSettingDetail.contentSetting.contentPlayer,
    )
  }

  private fun OOBEState.withCustomAppPlayer(presetSettingDetail: PresetSettingDetail): OOBEState {
    // A preset without a custom app player falls back to the default, so the state never holds
    // null here.
    return copy(
      customAppPlayer = presetSettingDetail.contentSetting.customAppPlayer ?: CustomAppPlayer.default(),
    )
  }

  private fun OOBEState.withLoading(): OOBEState {
    return copy(
      isLoading = true,
    )
  }

  private fun resetConnection() {
    updateUiState {
      // The failure count goes back to zero and the address is dropped, so the next connection
      // attempt starts with no history.
      copy(
        connectType = ConnectType.None,
        bleConnectionFailureCount = 0,
        connectBleAddress = null
      )
    }
  }

  private fun clearData() {
    AppLogger.logger.error("clearData entry")
    connectJob?.cancel()
    bleReconnectJob?.cancel()
    // The flow is lateinit, so this throws if clearData runs before it is assigned. Resetting the
    // replay cache keeps a later collector from receiving an event from the old session.
    supportSamsungDevEvent.resetReplayCache()
    cancelMdcReconnect()
    bleRepository.disconnect()
    bleClient?.close()
  }

  private fun handlePermissionResult(isPermissionGranted: Boolean) {
    // Runs the permission-driven BLE flow on the IO dispatcher rather than the main thread.
    viewModelScope.launch(ioDispatcher) {
      checkFlowConnectBle(isPermissionGranted)
    }
  }

  /**
   * Loads the preset by id and pushes its device settings one by one. On success it then moves
   * setup to the PIN step.
   */
  private fun setPresetSettingById(id: String) {
    viewModelScope.launch(ioDispatcher) {
      // Loading stays on until withPinSetup or withServerError clears it. A LoadingState result
      // returns without clearing it.
      updateUiState { withLoading() }
      when (val presetDetailResult = presetRepository.getPresetSettingDetail(id)) {
        is UiState.SuccessState -> {
          val presetSettingDetail = presetDetailResult.data
          updateUiState { withContentPlayer(presetSettingDetail) }
          // The preset's custom app player is copied only when custom app playback is the selected
          // player type. The content player is copied on every successful load.
          if (uiState.value.enableCustomAppPlayer == ContentPlayerType.CustomApp) {
            updateUiState { withCustomAppPlayer(presetSettingDetail) }
          }
          AppLogger.logger.debug("setPresetSettingById presetSettingDetail: $presetSettingDetail")
          AppLogger.logger.debug(
            "setPresetSettingById contentPlayer: ${presetSettingDetail.contentSetting.contentPlayer}"
          )
          val presetSettings = presetSettingDetail.deviceSetting
          // Each preset value is sent to the device only while it is still available
          AppLogger.logger.debug("setPresetSettingById deviceOrientation: ${presetSettings.deviceOrientation}")
          mdcDevice()?.setDeviceOrientation(
            presetSettings.deviceOrientation,
            uiState.value.setupType
          )
          AppLogger.logger.debug(
            "setPresetSettingById autoDateTime isActivate: ${presetSettings.autoDateTime.isActivate}"
          )
          // Builds the preset's date and time by starting at midnight and adding the hour and
          // minute. For example, a time of 14:30 gives that date at 14:30 with zero seconds.
          val autoDataTimeLocalDateTime: LocalDateTime =
            presetSettings.autoDateTime.date.atStartOfDay().plusHours(
              presetSettings.autoDateTime.time.hour.toLong()
            ).plusMinutes(presetSettings.autoDateTime.time.minute.toLong())
          AppLogger.logger.debug(
            "setPresetSettingById autoDateTime localDateTime: $autoDataTimeLocalDateTime"
          )
          mdcDevice()?.setAutoDateTime(
            autoDataTimeLocalDateTime,
            uiState.value.setupType
          )
          AppLogger.logger.debug(
            "setPresetSettingById screenRefreshTime.minuteToHourString: ${presetSettings.screenRefreshTime.minuteToHourString()}"
          )
          // The refresh time is sent as an (hour, minute) pair read from the string on either side
          // of ':'. The string must hold both parts as integers, or the indexing or toInt throws
          // and the coroutine fails.
          val listTime = presetSettings.screenRefreshTime.minuteToHourString().split(":")
          AppLogger.logger.debug("setPresetSettingById listTime: $listTime")
          mdcDevice()?.setScreenRefreshTime(
            false,
            Pair(listTime.first().toInt(), listTime[1].toInt()),
            uiState.value.setupType,
          )
          AppLogger.logger.debug(
            "setPresetSettingById backgroundColor: ${presetSettings.backgroundColor}"
          )
          mdcDevice()?.setBackgroundColor(presetSettings.backgroundColor)
          AppLogger.logger.debug(
            "setPresetSettingById picture mode: ${presetSettings.pictureMode.pictureMode}"
          )
          mdcDevice()?.setPictureMode(presetSettings.pictureMode.pictureMode)
          AppLogger.logger.debug(
            "setPresetSettingById brightness: ${presetSettings.pictureMode.brightness}"
          )
          mdcDevice()?.setBrightness(presetSettings.pictureMode.brightness)
          AppLogger.logger.debug(
            "setPresetSettingById contrast: ${presetSettings.pictureMode.contrast}"
          )
          mdcDevice()?.setContrast(presetSettings.pictureMode.contrast)
          AppLogger.logger.debug("setPresetSettingById gamma: ${presetSettings.pictureMode.gamma}")
          mdcDevice()?.setGamma(presetSettings.pictureMode.gamma)
          AppLogger.logger.debug("setPresetSettingById color: ${presetSettings.pictureMode.color}")
          mdcDevice()?.setColor(presetSettings.pictureMode.color)
          AppLogger.logger.debug("setPresetSettingById dstSettings: ${presetSettings.dstSettings}")
          mdcDevice()?.setDstSettings(presetSettings.dstSettings)
          AppLogger.logger.debug(
            "setPresetSettingById isActivateBatteryWarning: ${presetSettings.isActivateBatteryWarning}"
          )
          mdcDevice()?.setBatteryWarning(presetSettings.isActivateBatteryWarning)
          AppLogger.logger.debug("setPresetSettingById autoSleepTime: ${presetSettings.autoSleepTime}")
          mdcDevice()?.setAutoSleepTime(
            AutoSleepTime.fromValue(presetSettings.autoSleepTime),
            uiState.value.setupType
          )
          AppLogger.logger.debug(
            "setPresetSettingById isActivateNetworkStandby: ${presetSettings.isActivateNetworkStandby}"
          )
          mdcDevice()?.setNetworkStandby(
            presetSettings.isActivateNetworkStandby,
            uiState.value.setupType
          )
          AppLogger.logger.debug(
            "setPresetSettingById isActivateButtonLock: ${presetSettings.isActivateButtonLock}"
          )
          mdcDevice()?.setButtonLock(presetSettings.isActivateButtonLock)
          AppLogger.logger.debug("setPresetSettingById isActivateUSBLock: ${presetSettings.isUSBLock}")
          mdcDevice()?.setUsbLock(presetSettings.isUSBLock)
        }

        is UiState.ErrorState -> {
          AppLogger.logger.error("setPresetSettingById error: ${presetDetailResult.error}")
          updateUiState { withServerError() }
          return@launch
        }

        is UiState.LoadingState -> return@launch
      }
      // Reached only after the success branch, because both other branches return early. The PIN
      // step therefore follows a loaded preset, and a server error stays in WAITING.
      updateUiState { withPinSetup() }
    }
  }
}
