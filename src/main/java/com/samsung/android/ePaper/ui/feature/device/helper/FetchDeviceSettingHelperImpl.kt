/*
 * Reads settings from a device over a device session and writes updated device details to the
 * device repository. Every command goes through sendMDCCommand, which logs, sends the request and
 * hands success data or error to callbacks. The fetch methods keep a local copy of their input and
 * replace it only in the success callback, so a failed command leaves the value passed in
 * unchanged. saveDeviceDetail fills a missing serial number first and then persists the detail,
 * using a detached write if the caller's coroutine has already been cancelled.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import logging.AppLogger
import app.mapper.toDeviceInfoUpdate
import app.device.options.OnOff
import app.device.options.Timeout
import result.ResultError as ErrorInfo
import result.UiState
import net.renvanix.DeviceSession
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.DownloadFileCertCommand
import com.samsung.android.ePaper.data.mdc.GetCustomAppConfig
import com.samsung.android.ePaper.data.mdc.GetCustomAppUrl
import com.samsung.android.ePaper.data.mdc.GetSlideShow
import com.samsung.android.ePaper.data.mdc.SerialNumberCommand
import com.samsung.android.ePaper.data.mdc.ThumbnailCommand
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import app.device.options.ContentPlayerDetail
import app.device.options.CustomAppPlayer
import app.device.options.UsbPlayer
import repository.DeviceRepository
import app.device.ConnectionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class FetchDeviceSettingHelperImpl(
    internal val deviceRepository: DeviceRepository,
    private val mdcManager: DeviceSession,
    private val devSettingManager: DevMenuSettingsRepository
) {

    internal suspend fun sendMDCCommand(connectionInfo: ConnectionInfo,
                                       command: BaseCommand<*>,
                                       onSuccess: suspend (Any?) -> Unit,
                                       onError: suspend (ErrorInfo) -> Unit,){
        AppLogger.log("start send command: $command(${command::class.java.name})")
        val result = mdcManager.sendRequest(connectionInfo = connectionInfo, baseCommand = command)
        AppLogger.log(
            "send command: $command(${command::class.java.name}) with result: $result")
        // A result that is neither a success nor an error state calls neither callback, so callers
        // keep whatever value they held before the call.
        when (result) {
            is UiState.SuccessState -> onSuccess.invoke(result.data)
            is UiState.ErrorState -> onError.invoke(result.error)
            else -> {}
        }
    }

    /**
     * Returns a copy of the detail with only contentPlayerDetail replaced by the transform's
     * output; all other fields are carried over from the input.
     */
    internal fun applyAppSettings(device: DeviceInfoDetail, transform: (ContentPlayerDetail) -> ContentPlayerDetail): DeviceInfoDetail {
        return device.copy(contentPlayerDetail = transform(device.contentPlayerDetail))
    }

    /**
     * Works like applyAppSettings but replaces only deviceSetting.
     */
    internal fun applyPlayerSettings(device: DeviceInfoDetail, transform: (DeviceSetting) -> DeviceSetting) : DeviceInfoDetail{
        return device.copy(deviceSetting = transform(device.deviceSetting))
    }

    // When the surrounding scope is already cancelled, the detail is still persisted outside of it before rethrowing.
    internal suspend fun saveDataWhileActive(deviceDetail: DeviceInfoDetail) {
        coroutineScope {
            try {
                // ensureActive throws CancellationException only when this scope's job is
                // cancelled; an active scope passes through and saves nothing here.
                ensureActive()
            } catch (e: CancellationException) {
                // GlobalScope is not a child of the cancelled scope, so this write still runs
                // after the caller is torn down.
                GlobalScope.launch(Dispatchers.IO) {
                    deviceRepository.updateDeviceInfoDetail(deviceDetail)
                }
                // Rethrowing keeps the cancellation propagating, so callers such as
                // saveDeviceDetail stop before their own save step.
                throw e
            }
        }
    }

    internal suspend fun initSerialNumberInfo(deviceDetail: DeviceInfoDetail): DeviceInfoDetail {
        var detail = deviceDetail
        // The device is queried only when no serial number is stored. For example, an empty
        // serialNumber with a success reply of "ABC" returns a detail carrying "ABC". An error
        // reply returns the detail unchanged with its empty serial.
        if (deviceDetail.serialNumber.isEmpty()) {
            sendMDCCommand(connectionInfo = deviceDetail.toDeviceInfoUpdate(),
                command = SerialNumberCommand.GetSerialNumber,
                onSuccess = { serialNumber ->
                    detail = detail.copy(serialNumber = serialNumber as String)
                },
                onError = { })
        }
        return detail
    }

    suspend fun saveDeviceDetail(deviceDetail: DeviceInfoDetail) {
        coroutineScope {
            // The serial number is resolved first so that the detail persisted, on cancellation
            // or when done, already carries it.
            val detail = initSerialNumberInfo(deviceDetail)
            // If the scope is cancelled, this throws and the repository write on the next line is
            // skipped, leaving the detached write as the only save. If the scope is active, it
            // returns and the next line saves normally.
            saveDataWhileActive(detail)
            deviceRepository.updateDeviceInfoDetail(detail)
        }
    }

    suspend fun fetchDeviceSetting(deviceId: String) {
        val deviceResult = deviceRepository.getDeviceDetail(deviceId)

        // A non-success state, or a success with null data, saves nothing.
        when (deviceResult) {
            is UiState.SuccessState -> {
                deviceResult.data?.let { deviceDetail ->
                    saveDeviceDetail(deviceDetail)
                }
            }
            else -> {}
        }

    }

    suspend fun fetchDeviceSetting(deviceInfoDetail: DeviceInfoDetail) = fetchDeviceSettingSuspend(deviceInfoDetail)

    suspend fun fetchUsbPlayerData(connectionInfo: ConnectionInfo, usbPlayer: UsbPlayer) : UsbPlayer {
        var usbPlayer = usbPlayer
        // The GetSlideShow reply is read as a UsbPlayer, but only isAutoSlideShow and
        // contentInterval are copied in; every other field keeps the value passed in.
        sendMDCCommand(connectionInfo = connectionInfo,
            command = GetSlideShow,
            onSuccess = { timeOut->
                usbPlayer = usbPlayer.copy(isAutoSlideShow = (timeOut as UsbPlayer).isAutoSlideShow, contentInterval = timeOut.contentInterval)
            },
            onError = { },
        )
        return usbPlayer
    }

    suspend fun fetchCustomAppPlayerData(connectionInfo: ConnectionInfo, customAppPlayer: CustomAppPlayer) : CustomAppPlayer {
        // The URL and config commands run one after the other, and each updates player on its own.
        // A failed URL request with a successful config request changes only timeout,
        // developerMode and pcAddress. isInstalled follows the URL: an empty string gives false.
        var player = customAppPlayer
        //fetch CustomAppURL
        sendMDCCommand(connectionInfo = connectionInfo,
            command = GetCustomAppUrl,
            onSuccess = { url->
                player = player.copy(url = url as String, isInstalled = url.isNotEmpty())
            },
            onError = { })

        //fetch CustomAppConfig
        sendMDCCommand(connectionInfo = connectionInfo,
            command = GetCustomAppConfig,
            onSuccess = { config->
                val (timeout, developerMode, pcAddress) = config as Triple<Timeout, OnOff, String>
                player = player.copy(timeout = timeout, developerMode = developerMode, pcAddress = pcAddress)
            },
            onError = { })
        return player
    }

    suspend fun requestThumbnail(connectionInfo: ConnectionInfo) {
        val needCertificate = devSettingManager.isSecureMobileCmsEnabled()
        // A certificate download is prepared only when secure mobile CMS is enabled in the
        // dev-menu settings.
        val downloadCertCmd = if (needCertificate) DownloadFileCertCommand.DownloadFileCert.create() else null

        // Starting as true means that when no certificate is needed, the thumbnail is always
        // requested.
        var isReadyForRequestThumbnail = true
        if (downloadCertCmd != null) {
            sendMDCCommand(connectionInfo = connectionInfo,
                command = downloadCertCmd,
                onSuccess = {
                    isReadyForRequestThumbnail = true
                },
                onError = {
                    isReadyForRequestThumbnail = false
                }
            )
        }

        // The thumbnail is skipped only when the certificate download returned an error. The
        // thumbnail command's own outcome is ignored.
        if (isReadyForRequestThumbnail) {
            sendMDCCommand(connectionInfo = connectionInfo,
                command = ThumbnailCommand.SetThumbnail,
                onSuccess = { },
                onError = { }
            )
        }
    }


}
