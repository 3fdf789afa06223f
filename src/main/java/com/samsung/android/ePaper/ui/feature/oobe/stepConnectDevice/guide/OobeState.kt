package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import android.bluetooth.BluetoothDevice
import state.SendingState as SendDataState
import app.preset.PresetInfo
import collections.ContentList
import collections.emptyContentList
import app.device.InputSource
import app.device.Orientation
import app.device.options.CustomAppPlayer
import app.network.IpAddressMode
import app.network.NetworkType
import app.network.SetupStep
import result.ResultError
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText
import java.time.LocalDateTime
import status.ConnectStatus
import status.RequestStatus
import status.ResultStatus

/**
 * Screen state for the OOBE setup flow. Every property has a default, so OobeState() is a complete
 * starting state, and a change made with copy() keeps all other fields as they were. As a data
 * class it compares by value, so a copy with no field changed equals the old state and a consumer
 * that compares states sees no change. Nullable fields such as deviceDetailInfoSaved,
 * currentBluetoothDevice, deviceDateTime and errorState start as null and must be checked before
 * use. portEPD starts at -1, outside the valid port range of 0 to 65535, so it cannot be mistaken
 * for a real port.
 */
data class OobeState(
    val toastMessageId: Int? = null,
    val isPermissionBluetoothAccepted: Boolean = false,
    val isQrCodeFlow: Boolean = false,
    val isStartSetup: Boolean = false,
    val isPermissionWifiAccepted: Boolean = false,
    val networkPage: SetupStep = SetupStep.NETWORK_SETTING,
    val termAndConditionUrl: String = "",
    val isTermAndConditionAccepted: Boolean = false,
    val stateIndicator: LoadState = LoadState.WAITING,
    val deviceName: String = String.emptyText(),
    val deviceDetailInfoSaved: DeviceInfoDetail? = null,
    val currentStep: Int = 0,
    val isConnectingBluetooth: Boolean = false,
    val isPinBLEPage: Boolean = false,
    val isOOBEBefore: Boolean = false,
    val deviceBondedBeforePair: BluetoothDevice? = null,
    val currentBluetoothDevice: BluetoothDevice? = null,
    val isOnBackPressFromWifiScreen: Boolean = false,
    val stateSendDataByBluetooth: SendDataState = SendDataState.NONE,
    val isShowEthernetOption: Boolean = true,
    val wifiMacAddress: String = String.emptyText(),
    val serialNumber: String = String.emptyText(),
    val bleMacAddress: String = String.emptyText(),
    val pinCodeBLE: String = "",
    val selectedNetworkType: NetworkType = NetworkType.WIFI,
    val selectedIPSetting: IpAddressMode = IpAddressMode.DHCP,
    val ssidWifiConnected: String = "",
    val ssidWifiInput: String = "",
    val isSendNetworkByHotpot: Boolean = false,
    val password: String = "",
    val ipEPD: String = "",
    val portEPD: Int = -1,
    val currentBLECommandId: Int? = null,
    val isBLEResponseFragment: Boolean = false,
    val currentBLEResponseData: String = "",
    val passwordVisible: Boolean = false,
    val setupDataType: SetupType? = null,
    val currentPage: SetupDataStep = SetupDataStep.ORIENTATION,
    val nextPage: SetupDataStep = SetupDataStep.CONTENT_PLAYER,
    val orientation: Orientation = Orientation.Portrait,
    val contentPlayer: InputSource = InputSource.MobileCMS,
    val customAppPlayer: CustomAppPlayer = CustomAppPlayer.createDefault(),
    val sleepTime: SleepTime = SleepTime.AutoSleepTime20,
    val isNetworkStandby: Boolean = true,
    val dailyFreshTime: Pair<Int, Int> = Pair(1, 0),
    val isGetCurrentTime: Boolean = true,
    val currentDateByMillisecond: Long = 0,
    val time: Pair<Int, Int> = Pair(0, 0),
    val deviceDateTime: LocalDateTime? = null,
    val pinCode: String = "",
    val batteryPercent: Int = 0,
    val listPackage: ContentList<String> = emptyContentList(),
    val listPackageSelected: ContentList<String> = emptyContentList(),
    val listPreset: ContentList<PresetInfo> = emptyContentList(),
    val selectPresetId: String = "",
    val errorState: ResultError? = null,
    val isNetworkSetupError: Boolean = false,
    val isFailLoadTC: Boolean = false,
    val isCompleteOOBE: Boolean = false,
    val isLoading: Boolean = false,
    val isEnableCustomAppPlayer: Boolean = false,
    val isErrorSetSerialNumber: Boolean = false,
    val isEnableDevMode: Boolean = false,
    val isPinWrong: Boolean = false,
    val deviceId: String = "",
    val deviceMode: String = "",
    val isDebugEnable: Boolean = false,
    val errorMessage: String? = null,
    val isAddDeviceFailed: Boolean = false,
    val isCheckBoxEnabled: Boolean = false,
    val isConnected: Boolean = false,
    val isConnectedMdc: Boolean = false,
    val isDeviceConnectedWifi: Boolean = false,
    val isDeviceNotFound: Boolean = false,
    val isFailedPinDialog: Boolean = false,
    val isFromDeviceSetting: Boolean = false,
    val isPermissionWifiSupported: Boolean = true,
    val isReconnectingMDC: Boolean = false,
    val isShowConnectFailedDialog: Boolean = false,
    val isShowDialogPermission: Boolean = false,
    val isShowReconnectDialog: Boolean = false,
    val isSleepTimeEnable: Boolean = false,
    val isTimeOpt: Boolean = false,
    val isTimeOut: Boolean = false,
    val loadingText: String = "",
    val mdcConnectFailure: Boolean = false,
    val nameInputAvailable: Boolean = false,
    val otpFill: Boolean = false,
    val selectedDeviceId: String = "",
    val selectedDeviceModel: String = "",
    val selectedPosition: Int = 0,
    val showMdcCheckDialog: Boolean = false,
    val showTermsAndConditionsDialog: Boolean = false,
    val status: ResultStatus = ResultStatus.NONE,
    val connectStatus: ConnectStatus = ConnectStatus.NONE,
    val connectWifiStatus: ConnectStatus = ConnectStatus.NONE,
    val requestStatus: RequestStatus = RequestStatus.NONE,
    val isShowPop: Boolean = false,
) : Event
