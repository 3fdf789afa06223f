/*
 * Drives the date and time settings screen for one device, whose id comes from the navigation
 * route. A collector on the repository's setting stream copies each loaded setting into the UI
 * state, and the first loaded setting starts a one-time fetch of date and time, NTP, time zone
 * list and DST values from the device over MDC. That fetch merges the replies and writes them back
 * to the repository. User events in processIntent build a command from the current state and send
 * it through sendSettingToDevice, and each success writes the device's reply to the repository,
 * which flows back into the state through the same collector. Every event reads
 * stateFlowView.value.deviceSetting with !!, so events must not arrive before the repository has
 * emitted a setting.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.device.ConnectionInfo
import action.DateAction
import action.DstAction
import app.settings.action.TimeAction
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.data.mdc.DstCommand
import com.samsung.android.ePaper.data.mdc.MdcDateTimeCommand
import com.samsung.android.ePaper.data.mdc.NtpSettingsCommand
import com.samsung.android.ePaper.data.mdc.NtpTimeZonesCommand
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.navigate.DateAndTimeRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import logging.AppLogger
import repository.DeviceRepository
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.mdc.MdcManager
import net.renvanix.ConnectionState
import net.renvanix.DeviceChannel
import result.ResultError
import result.UiState

/**
 * The repository is the single place results are written; the state follows it through
 * getDeviceSetting's collector, except for SetDate, which also updates the state directly.
 */
class DateAndTimeViewModel(
    val deviceRepository: DeviceRepository,
    private val mdcManager: MdcManager,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<DateAndTimeUiState, Marker, Unit>() {

    /**
     * An empty id makes initDevice skip connecting; it is still passed to observeDeviceStatus and
     * to every request's ConnectionInfo.
     */
    private val deviceId: String = savedStateHandle.toRoute<DateAndTimeRoute>().deviceId

    // Runs device commands one at a time
    private val limitedDispatcher: CoroutineDispatcher by lazy {
        // With parallelism 1, at most one coroutine launched here runs at any instant, so the
        // fetch and the setting writes never execute in parallel; at suspension points, such as
        // awaiting a device reply, another launched coroutine may still proceed.
        ioDispatcher.limitedParallelism(1)
    }

    /**
     * Written only by observeDeviceStatus: true while the channel state is CONNECTED, false for
     * CONNECTING, IDLE and FAILED.
     */
    private var connected: Boolean = false

    // The detailed settings are fetched only once, after the first successful load
    private var isSettingFetched = false
    /**
     * Stays null until mdcManager.connect returns inside initDevice, and stays null if connect
     * returns null or deviceId is empty.
     */
    private var mdcSocket: DeviceChannel? = null

    /**
     * The three launches start in this order but run concurrently, so the repository load and both
     * connect calls may finish in any order.
     */
    init {
        getDeviceSetting()
        initDevice()
        observeDeviceStatus()
    }


    /**
     * Clicks carry no behaviour here; all input arrives through processIntent.
     */
    override fun onViewClicked(viewId: Int) {
        return
    }

    /**
     * The screen starts from the DateAndTimeUiState defaults until the repository emits a setting.
     */
    override fun createInitialState(): DateAndTimeUiState {
        return DateAndTimeUiState()
    }

    /**
     * Only DateTimeChangedEvent is handled; any other Marker matches no branch and is ignored.
     * Each branch builds the new value from the current state, sends it, and on success stores
     * what the device returned.
     */
    override fun processIntent(intent: Marker) {
        when (intent) {
            is DateAndTimeEvents.DateTimeChangedEvent -> {
                when (val source = intent.source) {
                    is DateAction.AutoDate -> {
                        // Turning auto date on pushes the phone's current local time to the
                        // device, but on success only the isActivate flag is stored; the stored
                        // date and time are not changed here.
                        if (source.isActivate) {
                            val dateTime = LocalDateTime.now()
                            sendSettingToDevice(
                                MdcDateTimeCommand.DateTimeSet(dateTime),
                                onSuccess = { dateTimeToUpdate: Long ->
                                    val oldDeviceSetting = stateFlowView.value.deviceSetting!!
                                    val newDeviceSetting = oldDeviceSetting.copy(
                                        autoDateTime = oldDeviceSetting.autoDateTime.copy(
                                            isActivate = true
                                        )
                                    )
                                    deviceRepository.updateDeviceSetting(newDeviceSetting)
                                    AppLogger.debug("set MDCDeviceTimeCommand: $dateTimeToUpdate")
                                },
                                onError = {
                                }
                            )

                        } else {
                            // Turning it off sends no device command and only updates the
                            // repository, on ioDispatcher rather than limitedDispatcher, so it is
                            // not ordered against pending device commands.
                            viewModelScope.launch(ioDispatcher) {
                                val oldDeviceSetting = stateFlowView.value.deviceSetting!!
                                val newDeviceSetting = oldDeviceSetting.copy(
                                    autoDateTime = oldDeviceSetting.autoDateTime.copy(
                                        isActivate = false
                                    )
                                )
                                deviceRepository.updateDeviceSetting(newDeviceSetting)
                            }
                        }
                    }

                    is DateAction.SetDate -> {
                        // The date is sent as midnight. On success the state shows it and the
                        // date of the device's reply is written to the repository.
                        val dateTime = source.date.atStartOfDay()
                        sendSettingToDevice(
                            MdcDateTimeCommand.DateTimeSet(dateTime),
                            onSuccess = { time: Long ->
                                updateState {
                                    it.copy(
                                        deviceSetting = it.deviceSetting!!.copy(
                                            autoDateTime = it.deviceSetting.autoDateTime.copy(
                                                setDate = source.date
                                            )
                                        )
                                    )
                                }
                                SetAutoDateTimeCollector(source, this@DateAndTimeViewModel)(time)
                            },
                            onError = {
                            }
                        )
                    }


                    is DateAction.SetTime -> {
                        // Combines the stored date with the picked hour and minute; seconds are
                        // dropped. Example: picked 14:05 on the stored date gives midnight plus 14
                        // hours plus 5 minutes, that day at 14:05:00.
                        val newDateTime = run {
                            val dateTime =
                                stateFlowView.value.deviceSetting!!.autoDateTime.setDate.atStartOfDay()
                            dateTime.plusHours(source.time.hour.toLong())
                                .plusMinutes(source.time.minute.toLong())
                        }

                        // The reply is epoch milliseconds, turned into a local date and time with
                        // the phone's default zone; both the date and the time are stored, so the
                        // stored date follows the device's reply too.
                        sendSettingToDevice(
                            MdcDateTimeCommand.DateTimeSet(newDateTime),
                            onSuccess = { time: Long ->
                                val oldDeviceSetting = stateFlowView.value.deviceSetting!!
                                val dateTime = Instant.ofEpochMilli(time)
                                    .atZone(ZoneId.systemDefault())
                                    .toLocalDateTime()

                                val newDevice =
                                    oldDeviceSetting.copy(
                                        autoDateTime = oldDeviceSetting.autoDateTime.copy(
                                            setDate = dateTime.toLocalDate(),
                                            time = dateTime.toLocalTime(),
                                        )
                                    )
                                deviceRepository.updateDeviceSetting(newDevice)
                            },
                            onError = {
                            }
                        )

                    }

                    is TimeAction.NetworkTimeProtocolSetting -> {
                        // All three NTP fields come from the event; other fields of the current
                        // NTP setting, such as timeZoneList, are resent unchanged.
                        val newNtpSetting =
                            stateFlowView.value.deviceSetting!!.ntpSettings.copy(
                                isActivate = source.isActivate,
                                serverUrl = source.serverUrl,
                                timeZone = source.timeZone,
                            )

                        // On success the three stored fields are taken from the device's reply
                        // rather than from the values just sent.
                        sendSettingToDevice(
                            NtpSettingsCommand.NtpSettingsSetCommand(newNtpSetting),
                            onSuccess = { ntpSetting: DeviceNtpSettings ->
                                AppLogger.debug("MDCNTPSettingsCommand.Set: $ntpSetting")
                                val deviceSetting = stateFlowView.value.deviceSetting!!
                                val newDeviceSetting = deviceSetting.copy(
                                    ntpSettings = deviceSetting.ntpSettings.copy(
                                        isActivate = ntpSetting.isActivate,
                                        serverUrl = ntpSetting.serverUrl,
                                        timeZone = ntpSetting.timeZone
                                    )
                                )
                                deviceRepository.updateDeviceSetting(newDeviceSetting)
                            },
                            onError = {},
                        )
                    }

                    is TimeAction.ServerUrlSetting -> {
                        // Only serverUrl changes; the rest of the current NTP setting is resent as
                        // it stands, and on success only serverUrl is copied from the reply.
                        val newNtpSetting = stateFlowView.value.deviceSetting!!.ntpSettings
                            .copy(serverUrl = source.serverUrl)

                        sendSettingToDevice(
                            NtpSettingsCommand.NtpSettingsSetCommand(newNtpSetting),
                            onSuccess = { ntpSetting: DeviceNtpSettings ->
                                AppLogger.debug("MDCNTPSettingsCommand.Set url: $ntpSetting")
                                val deviceSetting = stateFlowView.value.deviceSetting!!
                                val newDeviceSetting = deviceSetting.copy(
                                    ntpSettings = deviceSetting.ntpSettings.copy(
                                        serverUrl = ntpSetting.serverUrl
                                    )
                                )
                                deviceRepository.updateDeviceSetting(newDeviceSetting)
                            },
                            onError = {},
                        )
                    }

                    is TimeAction.TimeZoneSetting -> {

                        // Only timeZone changes; the rest of the current NTP setting is resent,
                        // and on success only timeZone is copied from the reply.
                        val newNtpSetting = stateFlowView.value.deviceSetting!!.ntpSettings
                            .copy(timeZone = source.timeZone)

                        sendSettingToDevice(
                            NtpSettingsCommand.NtpSettingsSetCommand(newNtpSetting),
                            onSuccess = { ntpSetting: DeviceNtpSettings ->
                                AppLogger.debug("MDCNTPSettingsCommand.Set timeZone: $ntpSetting")
                                val deviceSetting = stateFlowView.value.deviceSetting!!
                                val newDeviceSetting = deviceSetting.copy(
                                    ntpSettings = deviceSetting.ntpSettings.copy(
                                        timeZone = ntpSetting.timeZone
                                    )
                                )
                                deviceRepository.updateDeviceSetting(newDeviceSetting)
                            },
                            onError = {},
                        )

                    }

                    is DstAction.ActivateDst -> {
                        // The command starts from DeviceDSTSettings.createDefault(), not the
                        // current DST setting, so every field except isActivate is sent with its
                        // default value.
                        val newDSTSetting =
                            DeviceDSTSettings.createDefault().copy(isActivate = source.isActivate)
                        // On success the whole DST setting is replaced by the device's reply.
                        sendSettingToDevice(
                            DstCommand.SetDstCommand(newDSTSetting),
                            onSuccess = { dstSetting: DeviceDSTSettings ->
                                val newDeviceSetting =
                                    stateFlowView.value.deviceSetting!!.copy(dstSettings = dstSetting)
                                deviceRepository.updateDeviceSetting(newDeviceSetting)
                            },
                            onError = {},
                        )

                    }

                    is DstAction.EndDate -> {
                        // Only endDate changes in the resent DST setting; on success the whole DST
                        // setting is replaced by the reply.
                        val newDstSetting = stateFlowView.value.deviceSetting!!.dstSettings
                            .copy(endDate = source.endDate)

                        sendSettingToDevice(
                            DstCommand.SetDstCommand(newDstSetting),
                            onSuccess = { dstSetting: DeviceDSTSettings ->
                                val newDeviceSetting =
                                    stateFlowView.value.deviceSetting!!.copy(dstSettings = dstSetting)
                                deviceRepository.updateDeviceSetting(newDeviceSetting)
                            },
                            onError = {},
                        )
                    }

                    is DstAction.StartDate -> {
                        // Only startDate changes in the resent DST setting; on success the whole
                        // DST setting is replaced by the reply.
                        val newDstSetting = stateFlowView.value.deviceSetting!!.dstSettings
                            .copy(startDate = source.startDate)

                        sendSettingToDevice(
                            DstCommand.SetDstCommand(newDstSetting),
                            onSuccess = { dstSetting: DeviceDSTSettings ->
                                val newDeviceSetting =
                                    stateFlowView.value.deviceSetting!!.copy(dstSettings = dstSetting)
                                deviceRepository.updateDeviceSetting(newDeviceSetting)
                            },
                            onError = {},
                        )
                    }

                    is DstAction.TimeOffset -> {
                        // Only the time offset changes in the resent DST setting; on success the
                        // whole DST setting is replaced by the reply.
                        val newDstSetting = stateFlowView.value.deviceSetting!!.dstSettings
                            .copy(timeOffSet = source.timeOffset)

                        sendSettingToDevice(
                            DstCommand.SetDstCommand(newDstSetting),
                            onSuccess = { dstSetting: DeviceDSTSettings ->
                                val newDeviceSetting =
                                    stateFlowView.value.deviceSetting!!.copy(dstSettings = dstSetting)
                                deviceRepository.updateDeviceSetting(newDeviceSetting)
                            },
                            onError = {},
                        )
                    }
                }
            }
        }
    }

    /**
     * Called once, from getDeviceSetting, after a non-null setting has been loaded, which the !!
     * below requires. Four GET commands run one after another in this coroutine, each success
     * folding its part into newDeviceSetting; a failed or unrecognised reply leaves that part as
     * it was.
     */
    private fun fetchSettingData() {
        viewModelScope.launch(limitedDispatcher) {
            // The state is read once; every step builds on this snapshot, so updates made to the
            // state while the fetch runs are not merged in.
            val uiState = stateFlowView.value
            uiState.apply {
                updateState { it.copy(isLoading = true) }
                var newDeviceSetting = deviceSetting!!

                // Runs first, so copying from the snapshot's deviceSetting rather than
                // newDeviceSetting loses nothing.
                sendMDCCommand(
                    MdcDateTimeCommand.DateTimeGet,
                    onSuccess = { response: Long ->
                        AppLogger.debug("MDC Command: fetch DateTimeGet: $response")
                        val dateTime = Instant.ofEpochMilli(response)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDateTime()
                        newDeviceSetting = deviceSetting.copy(
                            autoDateTime = deviceSetting.autoDateTime.copy(
                                setDate = dateTime.toLocalDate(),
                                time = dateTime.toLocalTime()
                            )
                        )
                    },
                    onError = { error ->
                        AppLogger.error("MDC Command: fetch DateTimeGet error: $error")
                    }
                )

                // The NTP setting is rebuilt from createDefault() with the three replied fields,
                // so other NTP fields, including timeZoneList, reset to defaults until the next
                // step fills the list.
                sendMDCCommand(
                    NtpSettingsCommand.NtpSettingsGetCommand,
                    onSuccess = { ntpSetting: DeviceNtpSettings ->
                        AppLogger.debug("MDC Command: fetch MDCNTPSettingsGetCommand: $ntpSetting")
                        newDeviceSetting = newDeviceSetting.copy(
                            ntpSettings = DeviceNtpSettings.createDefault().copy(
                                isActivate = ntpSetting.isActivate,
                                serverUrl = ntpSetting.serverUrl,
                                timeZone = ntpSetting.timeZone,
                            )
                        )
                    },
                    onError = { error ->
                        AppLogger.error("MDC Command: fetch MDCNTPSettingsGetCommand error: $error")
                    }
                )

                // Only the first element of each returned pair is kept as the time zone list.
                sendMDCCommand(
                    NtpTimeZonesCommand.NtpTimeZonesGetCommand,
                    onSuccess = { ntpSetting: List<Pair<String, String>> ->
                        AppLogger.debug("MDC Command: fetch MDCNTPTimeZonesGetCommand: $ntpSetting")
                        newDeviceSetting = newDeviceSetting.copy(
                            ntpSettings = newDeviceSetting.ntpSettings.copy(
                                timeZoneList = ntpSetting.map { it.first }
                            )
                        )
                    },
                    onError = { error ->
                        AppLogger.error("MDC Command: fetch MDCNTPTimeZonesGetCommand error: $error")
                    }
                )

                // The DST setting is replaced whole by the reply.
                sendMDCCommand(
                    DstCommand.GetDstCommand,
                    onSuccess = { dstSetting: DeviceDSTSettings ->
                        AppLogger.debug("MDC Command: fetch DstGetCommand: $dstSetting")
                        newDeviceSetting = newDeviceSetting.copy(
                            dstSettings = dstSetting
                        )
                    },
                    onError = { error ->
                        AppLogger.error("MDC Command: fetch DstGetCommand error: $error")
                    }
                )


                // Update device setting to database
                deviceRepository.updateDeviceSetting(newDeviceSetting)
                // The single repository write happens even if all four commands failed, in which
                // case it stores the snapshot unchanged; that write is emitted back to
                // getDeviceSetting, where isSettingFetched prevents another fetch.
                updateState { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Each SuccessState with data copies the setting into the UI state; other results are ignored,
     * so the state keeps the last loaded setting.
     */
    private fun getDeviceSetting() {
        viewModelScope.launch {
            deviceRepository.getDeviceSettingByDeviceId(deviceId)
                .collectLatest { result ->
                    val deviceSetting = (result as? UiState.SuccessState)?.data
                    deviceSetting?.let { setting -> updateState { it.copy(deviceSetting = setting) } }
                    // The first non-null emission starts a full fetch from the device; the fetch
                    // writes the setting back, so later emissions must not start another.
                    if (deviceSetting != null && !isSettingFetched) {
                        isSettingFetched = true
                        // fetchSettingData launches its own coroutine and returns at once, so this
                        // collector keeps receiving emissions while the fetch runs.
                        fetchSettingData()
                    }
                }
        }
    }

    /**
     * Keeps the channel returned by connect in mdcSocket; nothing is connected when the route gave
     * an empty id.
     */
    private fun initDevice() {
        viewModelScope.launch {
            if (deviceId.isEmpty()) return@launch
            mdcSocket = mdcManager.connect(deviceId)
            AppLogger.debug("initDevice mdcSocket is: ${mdcSocket != null}")
        }
    }


    /**
     * Calls connect again and follows that channel's stateFlow; if connect returns null the safe
     * calls skip collecting and connected keeps its last value.
     */
    private fun observeDeviceStatus() {
        viewModelScope.launch(ioDispatcher) {
            mdcManager.connect(deviceId)
                ?.stateFlow
                ?.collectLatest { state ->
                    when (state) {
                        ConnectionState.CONNECTED -> {
                            connected = true
                        }

                        ConnectionState.CONNECTING, ConnectionState.IDLE -> {
                            connected = false
                        }

                        ConnectionState.FAILED -> {
                            connected = false
                        }
                    }
                }
        }
    }

    /**
     * Suspends until the device replies, then calls onSuccess with the data for SuccessState or
     * onError with the error for ErrorState; any other result calls neither. The callbacks run in
     * the caller's coroutine, which is why fetchSettingData can fold each reply into a local
     * variable in order.
     */
    private suspend fun <T> sendMDCCommand(
        mdcCommand: BaseCommand<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (ResultError) -> Unit
    ) {
        // Every request targets this screen's device by copying the shared default connection info
        // with deviceId replaced.
        val connectionInfo = ConnectionInfo.Default.copy(deviceId = deviceId)
        val result = mdcManager.sendRequest(
            connectionInfo,
            mdcCommand
        )
        AppLogger.debug("send command: $mdcCommand(${mdcCommand::class.java.name}) with result: $result")
        when (result) {
            is UiState.SuccessState -> onSuccess(result.data)
            is UiState.ErrorState -> onError(result.error)
            else -> {}
        }
    }


    /**
     * Returns immediately; the command runs later on limitedDispatcher. isLoading is set before
     * sending and cleared in both callbacks before the caller's own callback runs, so the caller's
     * repository write happens with loading already off.
     */
    private fun <T> sendSettingToDevice(
        command: BaseCommand<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (ResultError) -> Unit,
    ) {
        viewModelScope.launch(limitedDispatcher) {
            updateState { it.copy(isLoading = true) }
            sendMDCCommand<T>(
                command,
                onSuccess = { result ->
                    updateState { it.copy(isLoading = false) }
                    onSuccess(result)
                },
                onError = { error ->
                    updateState { it.copy(isLoading = false) }
                    onError(error)
                }
            )
        }
    }


}
