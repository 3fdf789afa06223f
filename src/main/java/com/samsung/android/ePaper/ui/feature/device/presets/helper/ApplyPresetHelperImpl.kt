/*
 * Pushes a saved preset onto one display over MDC and records what the display reports back.
 * applyPresetForDevice first looks up the preset's mobile CMS content when that is the preset's
 * source, then sends its commands in sequence through sendMDCCommand, which waits for each result
 * before the next command goes out. Most success callbacks fold the value the display returned
 * into a local copy of the device, via updateContentPlayer for player details or
 * applySecondaryUpdate for device settings; a failed command leaves that copy as it was. The copy
 * is written to the device repository once, after the last command.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.BgColorCommand
import com.samsung.android.ePaper.data.mdc.BrightnessCommand
import com.samsung.android.ePaper.data.mdc.ButtonLockCommand
import com.samsung.android.ePaper.data.mdc.ColorCommand
import com.samsung.android.ePaper.data.mdc.ContentDownloadCommand
import com.samsung.android.ePaper.data.mdc.ContentPlayerCommand
import com.samsung.android.ePaper.data.mdc.ContrastCommand
import com.samsung.android.ePaper.data.mdc.DailyRefreshCommand
import com.samsung.android.ePaper.data.mdc.DateTimeCommand
import com.samsung.android.ePaper.data.mdc.DstCommand
import com.samsung.android.ePaper.data.mdc.DownloadFileCertCommand
import com.samsung.android.ePaper.data.mdc.GammaCommand
import com.samsung.android.ePaper.data.mdc.NetworkStandbyCommand
import com.samsung.android.ePaper.data.mdc.NtpSettingsCommand
import com.samsung.android.ePaper.data.mdc.OrientationCommand
import com.samsung.android.ePaper.data.mdc.PictureModeCommand
import com.samsung.android.ePaper.data.mdc.SetBatteryWarning
import com.samsung.android.ePaper.data.mdc.SetCustomAppConfig
import com.samsung.android.ePaper.data.mdc.SetSlideShow
import com.samsung.android.ePaper.data.mdc.SetSlideShowInterval
import com.samsung.android.ePaper.data.mdc.SetUrlCommand
import com.samsung.android.ePaper.data.mdc.SleepTimeCommand
import com.samsung.android.ePaper.data.mdc.UsbLockCommand
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import app.content.model.ContentInfo
import app.device.options.ContentPlayerDetail
import app.device.options.CustomAppPlayer
import app.device.options.MobileCMSPlayer
import app.device.options.UsbPlayer
import com.samsung.base.ext.formatTimestamp
import thumbnail.DynamicImage
import repository.ContentRepository
import app.device.BackgroundColor
import app.device.ConnectionInfo
import app.device.InputSource
import app.device.Orientation
import repository.DeviceRepository
import logging.AppLogger
import app.mapper.toDeviceInfoUpdate
import net.renvanix.DeviceSession
import app.preset.PresetDetail
import result.ResultError
import result.UiState
import kotlin.jvm.internal.Ref

/**
 * Helper class responsible for applying a preset configuration to a device.
 *
 * This class orchestrates the process of:
 * - Fetching content (if needed)
 * - Sending MDC commands (settings + content)
 * - Updating local device state after command execution
 *
 * Commands are sent one after another; each successful response is merged into
 * the device state, failed commands are skipped.
 */
class ApplyPresetHelperImpl(
    private val deviceRepository: DeviceRepository,
    private val contentRepository: ContentRepository,
    private val mdcManager: DeviceSession,
    private val devSetting: DevMenuSettingsRepository,
) {

    /**
     * Sends [command] and hands the payload to [onSuccess] or the error to [onFailure];
     * any other result is ignored.
     */
   private suspend fun <T> sendMDCCommand(
        connectionInfo: ConnectionInfo,
        command: BaseCommand<T>,
        onSuccess: suspend (T) -> Unit,
        onFailure: suspend (ResultError) -> Unit
    ) {
        // Logged before and after the request, so a hang shows up as a start line with no matching
        // result line.
        AppLogger.log("start send command: $command(${command.javaClass.name})")
        // sendRequest is a suspend call, so this returns only once the display has answered or the
        // request has failed; callers depend on this to keep commands strictly ordered.
        val uiState = mdcManager.sendRequest(connectionInfo, command)
        AppLogger.log("send command: $command(${command.javaClass.name}) with result: $uiState")
        // Neither callback runs for a result that is neither success nor error, so the caller's
        // state stays as it was, just as on failure.
        when (uiState) {
            is UiState.SuccessState -> onSuccess(uiState.data)
            is UiState.ErrorState -> onFailure(uiState.error)
            else -> Unit
        }
    }

    /**
     * Applies a preset configuration to a specific device.
     *
     * Execution flow:
     * - Content is fetched first if the preset's source is MobileCMS
     * - The preset's settings are then sent as MDC commands in sequence
     * - The resulting device state is saved to the repository
     */
   suspend fun applyPresetForDevice(
        uiDevice: DeviceInfoDetail,
        appliedPreset: PresetDetail
    ) {
        // Accumulates every accepted response. Each callback replaces it with a modified copy, and
        // because the sends run one at a time, each update builds on the previous one.
        var finalUIDevice = uiDevice

        // Computed once and reused for every command below.
        val connectionInfo = uiDevice.toDeviceInfoUpdate()
        var contentInfo: ContentInfo? = null
        // A failed or non-success lookup leaves contentInfo null. Later, that keeps the device's
        // own mobile CMS player in the content-player step and skips setting the shown content
        // after the download.
        if (appliedPreset.contentPlayerDetail.contentPlayer == InputSource.MobileCMS){
            // A MobileCMS preset must carry a mobileCMSPlayer, or the !! throws before any command
            // is sent.
            val mmcPlayer = appliedPreset.contentPlayerDetail.mobileCMSPlayer!!
            // The lookup happens before any command, so the content details are ready when the
            // player and download responses arrive.
            val contentResult = contentRepository.getContentInfoDetail(mmcPlayer.contentId, mmcPlayer.contentType)
            if (contentResult is UiState.SuccessState)
                contentInfo = contentResult.data
        }

        // 1. Orientation
        sendMDCCommand(
            connectionInfo,
            OrientationCommand.OrientationSetCommand(appliedPreset.deviceSetting.deviceOrientation),
            onSuccess = { res ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate { it.copy(deviceOrientation = res as Orientation) }
            },
            onFailure = {}
        )

        // 2. Duration
        val refreshTime = appliedPreset.deviceSetting.screenRefreshTime
        // The preset stores refresh time as total minutes; for example, 135 splits into 2 hours by
        // integer division and 15 minutes by remainder.
        val hours = refreshTime / 60
        val minutes = refreshTime % 60
        val formatted = hours to minutes

        // The false first argument is passed as is on every call; only the hour and minute pair
        // comes from the preset.
        sendMDCCommand(
            connectionInfo,
            DailyRefreshCommand.SetDailyRefreshCommand(false, formatted),
            onSuccess = { res ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    // The pair the display answers with is turned back into total minutes, so a
                    // reply of (2, 15) is stored as 135, matching the preset's unit.
                    val (refreshHours, refreshMinutes) = res as Pair<Int, Int>
                    it.copy(screenRefreshTime = refreshHours * 60 + refreshMinutes)
                }
            },
            onFailure = {}
        )

        // The content player is set after orientation and refresh time. Its handler makes up to two
        // display updates in a row, then sends a USB or custom-app preset's player settings.
        sendMDCCommand(
            connectionInfo,
            ContentPlayerCommand.SetContentPlayer(appliedPreset.contentPlayerDetail.contentPlayer),
            onSuccess = { resp ->
                finalUIDevice = updateContentPlayer(finalUIDevice) {
                    // A response that is not an InputSource leaves the display details unchanged.
                    // The when below still runs on the preset's source either way. A player taken
                    // from the preset keeps the display's own player id (a new one when it has
                    // none): under the preset's id the write would move the preset's player row.
                    it.copy(
                        contentPlayer = resp as? InputSource ?: return@updateContentPlayer it,
                        mobileCMSPlayer = if (contentInfo != null) appliedPreset.contentPlayerDetail.mobileCMSPlayer
                            ?.copy(id = (it.mobileCMSPlayer ?: MobileCMSPlayer.createDefault()).id) else it.mobileCMSPlayer,
                    )
                }

                val step = appliedPreset.contentPlayerDetail
                when (step.contentPlayer) {
                    // VXT needs nothing beyond the source change already recorded above.
                    InputSource.VXT -> Unit
                    // The preset's USB player is copied in under the device's existing id, or a
                    // fresh default's id when the device has none. When the preset has no USB
                    // player, this sets usbPlayer to null.
                    InputSource.USB -> {
                        finalUIDevice = updateContentPlayer(finalUIDevice) {
                            it.copy(
                                contentPlayer = InputSource.USB,
                                usbPlayer = step.usbPlayer?.copy(id = (it.usbPlayer ?: UsbPlayer.createDefault()).id)
                            )
                        }
                        // The slideshow flag and interval go to the display; its answers are recorded.
                        step.usbPlayer?.let { usb ->
                            val ref = Ref.ObjectRef<DeviceInfoDetail>().apply { element = finalUIDevice }
                            // The holder starts at the current device copy and is handed, with
                            // this helper, to the slideshow callbacks, so both responses can
                            // change the same value. The interval command is sent only after the
                            // flag command returns.
                            sendMDCCommand(connectionInfo, SetSlideShow(usb.isAutoSlideShow), { EnabledUpdateContinuation(this, ref)(it) }, {})
                            sendMDCCommand(connectionInfo, SetSlideShowInterval(usb.contentInterval), { ApplyPresetLongUpdateCoroutine(it, ref, this) }, {})
                            // Whatever the holder has after both sends becomes the device copy. If
                            // neither callback replaced it, the copy from the USB update above
                            // stands.
                            finalUIDevice = ref.element
                        }
                    }

                    // Same pattern as USB: the preset's custom app player takes the device's id,
                    // or a new default's id, and becomes null when the preset has none.
                    InputSource.CustomApp -> {
                        finalUIDevice = updateContentPlayer(finalUIDevice) {
                            it.copy(
                                contentPlayer = InputSource.CustomApp,
                                customAppPlayer = step.customAppPlayer?.copy(id = (it.customAppPlayer ?: CustomAppPlayer.createDefault()).id)
                            )
                        }
                        // The URL, then timeout and developer mode (with the PC address) go to the display.
                        step.customAppPlayer?.let { app ->
                            val ref = Ref.ObjectRef<DeviceInfoDetail>().apply { element = finalUIDevice }
                            // The URL is sent first and the config second. Both callbacks share
                            // one holder, so the config response sees any change the URL response
                            // made.
                            sendMDCCommand(connectionInfo, SetUrlCommand(app.url), { NameUpdateContinuation(this, ref)(it) }, {})
                            // Timeout, developer mode and PC address go in a single command. Its
                            // response is destructured into timeout and developer mode only.
                            sendMDCCommand(connectionInfo, SetCustomAppConfig(app.timeout, app.developerMode, app.pcAddress),
                                { (timeout, developerMode) -> PairUpdateContinuation(this, ref)(timeout to developerMode) }, {})
                            // Takes back the holder's value, as in the USB branch.
                            finalUIDevice = ref.element
                        }
                    }

                    // Mobile CMS content is not sent here; the download step below handles it
                    // after the player change.
                    InputSource.MobileCMS -> Unit
                }
            },
            onFailure = {}
        )

        // A mobile CMS preset's content is sent for the display to download from the embedded
        // server; on success the device's player points at it and, when the content was found,
        // the device shows it as its current content. With secure mobile CMS on, the display first
        // gets the server's certificate; when that fails the download is not sent.
        val presetCmsPlayer = appliedPreset.contentPlayerDetail.mobileCMSPlayer
        // Starts true so that, when secure mode is off or the preset is not mobile CMS, the
        // download below is not blocked.
        var secureConnected = true
        // The certificate goes out only for a mobile CMS preset with a player while secure mode is
        // on; its success callback does nothing.
        if (appliedPreset.contentPlayerDetail.contentPlayer == InputSource.MobileCMS && presetCmsPlayer != null && devSetting.isSecureMobileCmsEnabled()) {
            // Only an error result clears the flag. A result that is neither success nor error
            // leaves it true, so the download still goes out.
            sendMDCCommand(connectionInfo, DownloadFileCertCommand.create(), {}, { secureConnected = false; ApplyPresetSecureConnectLogger(it) })
        }
        // The download needs the same source and player checks as the certificate step, plus a
        // certificate step that did not fail.
        if (appliedPreset.contentPlayerDetail.contentPlayer == InputSource.MobileCMS && presetCmsPlayer != null && secureConnected) {
            sendMDCCommand(
                connectionInfo,
                ContentDownloadCommand.SetContentDownload(presetCmsPlayer.contentId, presetCmsPlayer.contentType.name),
                onSuccess = {
                    finalUIDevice = updateContentPlayer(finalUIDevice) {
                        // A device without a mobile CMS player gets a default one, so the download
                        // response always has a player to fill in.
                        val current: MobileCMSPlayer = it.mobileCMSPlayer ?: MobileCMSPlayer.createDefault()
                        // Only the content type and id change; the player's id and any other
                        // fields stay the device's own.
                        it.copy(
                            mobileCMSPlayer = current.copy(
                                contentType = presetCmsPlayer.contentType,
                                contentId = presetCmsPlayer.contentId,
                            )
                        )
                    }
                    contentInfo?.let { content ->
                        finalUIDevice = finalUIDevice.copy(
                            deviceContentInfo = DeviceContentInfo(
                                DynamicImage.ImageUrl(content.displayName),
                                content.contentName,
                                content.id,
                                content.contentType,
                                formatTimestamp(System.currentTimeMillis(), "HH:mm MM/dd", "ms"),
                            )
                        )
                    }
                },
                onFailure = {}
            )
        }

        // Every command from here on runs whatever happened to the content steps above. Each one
        // stores the display's answer, not the preset value, when it succeeds.
        sendMDCCommand(
            connectionInfo,
            BgColorCommand.SetBgColorCommand(appliedPreset.deviceSetting.backgroundColor),
            { data ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    // The response is cast directly; a response of another type throws here rather
                    // than being skipped.
                    val bgColor = data as BackgroundColor
                    it.copy(backgroundColor = bgColor)
                }
            },
            {}
        )

        // Picture mode, brightness, contrast, gamma and color are sent as five separate commands.
        // Each changes only its own field of devicePictureSettings.
        sendMDCCommand(
            connectionInfo,
            PictureModeCommand.PictureModeSetCommand(appliedPreset.deviceSetting.devicePictureSettings.pictureMode),
            { data ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val newPictureSettingMode = data as PictureMode
                    // Copying the nested settings keeps the brightness, contrast, gamma and color
                    // values already gathered from earlier responses.
                    val newPictureSetting = it.devicePictureSettings.copy(pictureMode = newPictureSettingMode)
                    it.copy(devicePictureSettings = newPictureSetting)
                }
            },
            {}
        )

        sendMDCCommand(
            connectionInfo,
            BrightnessCommand.SetBrightness(appliedPreset.deviceSetting.devicePictureSettings.brightness),
            { data ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val newBrightnessValue = data as Int
                    // Built from the current devicePictureSettings, so the picture mode stored
                    // just before is kept.
                    val newBrightnessSetting = it.devicePictureSettings.copy(brightness = newBrightnessValue)
                    it.copy(devicePictureSettings = newBrightnessSetting)
                }
            },
            {}
        )

        sendMDCCommand(
            connectionInfo,
            ContrastCommand.SetContrast(appliedPreset.deviceSetting.devicePictureSettings.contrast),
            { data ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val newContrastValue = data as Int
                    // Same nested-copy pattern, keeping the fields already set.
                    val newContrastSetting = it.devicePictureSettings.copy(contrast = newContrastValue)
                    it.copy(devicePictureSettings = newContrastSetting)
                }
            },
            {}
        )

        sendMDCCommand(
            connectionInfo,
            GammaCommand.SetGamma(appliedPreset.deviceSetting.devicePictureSettings.gamma),
            { data ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val newGammaValue = data as Int
                    // Same nested-copy pattern; only gamma changes.
                    val newGammaSetting = it.devicePictureSettings.copy(gamma = newGammaValue)
                    it.copy(devicePictureSettings = newGammaSetting)
                }
            },
            {}
        )

        sendMDCCommand(
            connectionInfo,
            ColorCommand.SetColor(appliedPreset.deviceSetting.devicePictureSettings.color),
            { data ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val newColorValue = data as Int
                    // Last of the picture settings; the four values before it are kept in the
                    // copy.
                    val newColorSetting = it.devicePictureSettings.copy(color = newColorValue)
                    it.copy(devicePictureSettings = newColorSetting)
                }
            },
            {}
        )

        // The date and time are merged into one LocalDateTime; for example, a time of 14:05 gives
        // the date's midnight plus 14 hours plus 5 minutes. Seconds in the preset's time are
        // dropped.
        sendMDCCommand(
            connectionInfo,
            DateTimeCommand.DateTimeSet(appliedPreset.deviceSetting.autoDateTime.let { autoDateTime ->
                val date = autoDateTime.setDate.atStartOfDay()
                val hour = autoDateTime.time.hour
                val minute = autoDateTime.time.minute

                date
                    .plusHours(hour.toLong())
                    .plusMinutes(minute.toLong())
            }),
            { resultDate ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    // The device's own response is stored, not the value built from the preset.
                    // The device answers with its clock in epoch millis (default time zone).
                    val deviceDateTime = java.time.LocalDateTime.ofInstant(
                        java.time.Instant.ofEpochMilli(resultDate), java.time.ZoneId.systemDefault()
                    )
                    // Only the date and time are replaced; any other autoDateTime fields keep the
                    // device's current values.
                    val autoDateTimeResponse: AutoDateTime = it.autoDateTime.copy(
                        setDate = deviceDateTime.toLocalDate(), time = deviceDateTime.toLocalTime()
                    )
                    it.copy(
                        autoDateTime = autoDateTimeResponse
                    )
                }
            },
            {}
        )

        // The NTP settings go to the display as a whole object, and its reply replaces the stored
        // object entirely.
        sendMDCCommand(
            connectionInfo,
            NtpSettingsCommand.NtpSettingsSetCommand(appliedPreset.deviceSetting.ntpSettings),
            { resultDate ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val respNTPSetting: DeviceNtpSettings = resultDate as DeviceNtpSettings
                    it.copy(
                        ntpSettings = respNTPSetting
                    )
                }
            },
            {}
        )

        // The DST settings are handled like NTP: sent whole, and the reply replaces the stored
        // value.
        sendMDCCommand(
            connectionInfo,
            DstCommand.SetDstCommand(appliedPreset.deviceSetting.dstSettings),
            { newDstSetting ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val respDstDSTSetting: DeviceDSTSettings = newDstSetting as DeviceDSTSettings
                    it.copy(
                        dstSettings = respDstDSTSetting
                    )
                }
            },
            {}
        )

        // Battery warning, network standby, button lock and USB lock are each a boolean the
        // display echoes back.
        sendMDCCommand(
            connectionInfo,
            SetBatteryWarning(appliedPreset.deviceSetting.isActivateBatteryWarning),
            { newDstSetting ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val isActivateBatteryWarning: Boolean = newDstSetting as Boolean
                    it.copy(
                        isActivateBatteryWarning = isActivateBatteryWarning
                    )
                }
            },
            {}
        )

        // The preset keeps sleep time as minutes, converted to SleepTime for the command.
        sendMDCCommand(
            connectionInfo,
            SleepTimeCommand.SetSleepTimeCommand(SleepTime.fromMinutes(appliedPreset.deviceSetting.autoSleepTime)),
            { newDstSetting ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    // The reply is turned back into minutes, so the stored value has the same unit
                    // as the preset.
                    val autoSleepTimeValue: Long = (newDstSetting as SleepTime).getEffectiveMinutes()
                    it.copy(
                        autoSleepTime = autoSleepTimeValue
                    )
                }
            },
            {}
        )

        // Network standby, sent as the preset's boolean.
        sendMDCCommand(
            connectionInfo,
            NetworkStandbyCommand.NetworkStandbySetCommand(appliedPreset.deviceSetting.isActivateNetworkStandby),
            { newDstSetting ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val isActivateNetworkStandby: Boolean = newDstSetting as Boolean
                    it.copy(
                        isActivateNetworkStandby = isActivateNetworkStandby
                    )
                }
            },
            {}
        )

        // Button lock, sent as the preset's boolean.
        sendMDCCommand(
            connectionInfo,
            ButtonLockCommand.SetButtonLock(appliedPreset.deviceSetting.isActivateButtonLock),
            { newDstSetting ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val isActivateButtonLock: Boolean = newDstSetting as Boolean
                    it.copy(
                        isActivateButtonLock = isActivateButtonLock
                    )
                }
            },
            {}
        )

        // Last command; the USB lock reply goes into isActivateUSBLock.
        sendMDCCommand(
            connectionInfo,
            UsbLockCommand.SetUsbLock(appliedPreset.deviceSetting.isActivateUSBLock),
            { newDstSetting ->
                finalUIDevice = finalUIDevice.applySecondaryUpdate {
                    val isActivateButtonLock: Boolean = newDstSetting as Boolean
                    it.copy(
                        isActivateUSBLock = isActivateButtonLock
                    )
                }
            },
            {}
        )
        // Reached after every command, whatever each returned. With all commands failed it still
        // writes the original device details, plus any content-player changes made earlier.
        deviceRepository.updateDeviceInfoDetail(finalUIDevice)
    }

    /**
     * Pure helper: hands the current player details to transform and returns a device copy with
     * the result. The input device is left as it was.
     */
    internal fun updateContentPlayer(
        device: DeviceInfoDetail,
        transform: (ContentPlayerDetail) -> ContentPlayerDetail
    ): DeviceInfoDetail {
        val displayMgr = device.contentPlayerDetail
        val newDisplayInfo = transform(displayMgr)
        return device.copy(contentPlayerDetail = newDisplayInfo)
    }

    /**
     * Same pattern as updateContentPlayer, but for deviceSetting. Each response handler above goes
     * through it, so every update is a copy.
     */
    private fun DeviceInfoDetail.applySecondaryUpdate(
        transform: (DeviceSetting) -> DeviceSetting
    ): DeviceInfoDetail {
        val displayMgr = deviceSetting
        val newDisplayInfo = transform(displayMgr)
        return this.copy(deviceSetting = newDisplayInfo)
    }
}
