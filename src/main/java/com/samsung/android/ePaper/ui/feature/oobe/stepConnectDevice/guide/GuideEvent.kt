/*
 * Declares a closed set of message types under one sealed interface that also extends Marker. Each
 * type is either a payload-free singleton or a data class carrying the values a receiver needs.
 * Because the interface is sealed, a when expression over it can be exhaustive, so adding a member
 * makes every such when handle it or fall to an else branch. Payloads mix types from the
 * app.device and app.network packages, the SleepTime domain model and the setup data step types
 * with plain strings, numbers and flags. No behaviour lives here.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import app.device.InputSource
import app.device.Orientation
import app.network.IpAddressMode
import app.network.NetworkType
import app.network.SetupStep
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model.TermConditionResponse
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import com.samsung.base.common.Marker
import java.time.LocalDateTime
import result.ResultError

/**
 * Only subtypes in the same module and package can implement this sealed interface, which is what
 * lets the compiler know the full list of members.
 */
sealed interface GuideEvent : Marker {
    /**
     * A data object has a single instance with generated equals and toString, so a receiver can
     * match it with either == or is.
     */
    data object ClearData : GuideEvent
    data object InitVXTServer : GuideEvent
    data object GetPresetFromLocal : GuideEvent
    /**
     * setupDataType is nullable, so a receiver has to handle null as well as each SetupType value.
     */
    data class TypeDataGet(val setupDataType: SetupType?) : GuideEvent
    data object CollectPermissionGranted : GuideEvent
    data class CurrentStep(val currentStep: Int) : GuideEvent
    data object SkipTC : GuideEvent
    data object FailLoadUrlTC : GuideEvent

    data class TermAndConditionStatus(val termConditionResponse: TermConditionResponse) : GuideEvent

    data class UpdateNetworkSetupError(val isError: Boolean) : GuideEvent

    data class PermissionWifi(val isAccepted: Boolean) : GuideEvent
    data class PermissionBluetooth(val isAccepted: Boolean) : GuideEvent

    data object OnBackPressFromWifiScreen : GuideEvent
    data object OnBackWhenPermissionWifiNotSupport : GuideEvent

    data class StatusIndicator(val statusIndicator: LoadState) : GuideEvent
    data class SetPreset(val idPreset: String) : GuideEvent
    /**
     * playerUrl defaults to empty, so a caller can send just the input source; equality still
     * compares both fields.
     */
    data class SetContentPlayer(
        val contentPlayer: InputSource,
        val playerUrl: String = ""
    ) : GuideEvent

    data class UpdateContentPlayer(val contentPlayer: InputSource) : GuideEvent
    data class UpdateDeviceName(val deviceName: String) : GuideEvent
    data class UpdateSleepTime(val sleepTime: SleepTime) : GuideEvent
    data class SetSleepTime(val sleepTime: SleepTime) : GuideEvent

    data class SetNetworkStandby(val isNetworkStandby: Boolean) : GuideEvent

    data class UpdateNetWorkStandby(val isNetWorkStandby: Boolean) : GuideEvent
    /**
     * The flag and the pair of Ints travel in one event, so both arrive together; the order of the
     * two Ints is not fixed by the type.
     */
    data class SetDailyRefresh(val isRefreshNow: Boolean, val timeRefresh: Pair<Int, Int>) : GuideEvent
    data class TimeByNetwork(val isNetworkTime: Boolean) : GuideEvent
    data class UpdateTime(val time: Pair<Int, Int>) : GuideEvent
    /**
     * The date arrives as a raw Long with no unit or zone in its type, unlike SetDeviceTime, which
     * carries a LocalDateTime.
     */
    data class UpdateDate(val date: Long) : GuideEvent
    data class SetDeviceTime(val localDateTime: LocalDateTime) : GuideEvent
    data object StartSetupFlow : GuideEvent
    data class UpdatePinCode(val pinCode: String) : GuideEvent
    data class SetPin(val pin: String) : GuideEvent
    data object UpdateStateVisibilityPassword : GuideEvent
    data class SetOrientation(val orientation: Orientation) : GuideEvent
    data class OrientationType(val orientation: Orientation) : GuideEvent
    data class SendPinVerify(val pinCode: String) : GuideEvent

    data object ReconnectMDC : GuideEvent
    data object ReconnectBLE : GuideEvent

    data class UpdateNetworkPage(val networkPage: SetupStep) : GuideEvent

    /**
     * errorState is nullable, so this event can be sent carrying no error at all.
     */
    data class UpdateErrorState(val errorState: ResultError?) : GuideEvent

    data class UpdateMacAddress(val macAddress: String) : GuideEvent
    data class UpdatePinCodeBLE(val pinCode: String) : GuideEvent

    data class UpdateIsOOBEBefore(val isOOBEBefore: Boolean) : GuideEvent
    data class SetSerialNumber(val serialNumber: String) : GuideEvent

    data class UpdateIsQrCodeFlow(val isQrCodeFlow: Boolean) : GuideEvent

    data class SelectedNetworkType(val networkType: NetworkType) : GuideEvent

    data class SelectedIPSetting(val ipSetting: IpAddressMode) : GuideEvent

    data class SetConnectedWifiSSID(val ssidWifi: String) : GuideEvent

    /**
     * Every field defaults to empty, so a sender fills only the fields it needs; two instances
     * holding the same values are equal.
     */
    data class SendInfoNetwork(
        val networkName: String = "",
        val password: String = "",
        val ipAddress: String = "",
        val gateway: String = "",
        val dns: String = "",
        val subnetMask: String = "",
    ) : GuideEvent

    /**
     * messageId is a nullable Int, so this event can be sent without any message id.
     */
    data class ToastMessage(val messageId: Int?) : GuideEvent

    data object ApplyData : GuideEvent

    data class UpdateInternetAvailable(val isInternetAvailable: Boolean) : GuideEvent

    data class CompleteOOBE(val deviceName: String) : GuideEvent

    data class CurrentPage(val currentPage: SetupDataStep) : GuideEvent

    data class UpdateStep(val value: SetupStep) : GuideEvent

    data class UpdateBattery(val value: Int) : GuideEvent

    data class UpdateMdcConnectFailure(val value: Boolean) : GuideEvent

    data class ShowPermissionLocationDialog(val value: Boolean) : GuideEvent

    data class SelectPosition(val position: Int) : GuideEvent

    // A switch on a setup data page changed; switchType is the page it is on.
    data class SwitchChanged(val switchType: SetupDataStep, val enable: Boolean) : GuideEvent
}
