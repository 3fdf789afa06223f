/*
 * Lets the user pick target devices for one content item and then pushes that content to them over
 * MDC. At construction two coroutines start: one looks up the selected content's name and preview,
 * the other collects the device list. Both feed UI state through small reducer functions.
 * processIntent turns selection and preview events into state changes. The post event sends
 * requests to every selected device at once, updates the repository records of devices that
 * succeed, and emits a summary message plus a navigation effect. The selected content lives in
 * selectedContentFlow, and device choices live in the UI state; the post step reads both.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import app.content.model.ContentInfo
import app.device.DeviceStatus
import app.device.InputSource
import app.mapper.toDeviceInfo
import com.samsung.android.ePaper.data.mdc.ContentDownloadCommand
import com.samsung.android.ePaper.data.mdc.DownloadFileCertCommand
import repository.ContentRepository
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import repository.DeviceRepository
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.isMockDevice as isMockDeviceId
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation.SelectDeviceRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.ext.emptyText
import com.samsung.base.ext.formatTimestamp
import logging.AppLogger
import kotlin.reflect.typeOf
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.mdc.MdcManager
import result.UiState
import thumbnail.DynamicImage

class SelectDeviceViewModel(
    private val deviceRepository: DeviceRepository,
    private val contentRepository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mdcManager: MdcManager,
    private val devSetting: DevMenuSettingsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectDeviceUiState, Marker, ItemType>() {

    /**
     * Carries SelectedContent through navigation as a URI-encoded JSON string, so the route
     * argument survives both bundles and URL-style routes.
     */
    private class SelectedContentNavType(private val markedNullable: Boolean) :
        NavType<SelectedContent?>(markedNullable) {

        override fun get(bundle: Bundle, key: String): SelectedContent? {
            // A missing key yields null without attempting to parse.
            return bundle.getString(key)?.let { parseValue(it) }
        }

        override fun parseValue(value: String): SelectedContent? {
            // Reverses serializeAsValue: URI-decode first, then parse JSON. A null value
            // round-trips as the JSON literal null.
            return Json.decodeFromString<SelectedContent?>(Uri.decode(value))
        }

        override fun put(bundle: Bundle, key: String, value: SelectedContent?) {
            bundle.putString(key, serializeAsValue(value))
        }

        override fun serializeAsValue(value: SelectedContent?): String {
            return Uri.encode(Json.encodeToString<SelectedContent?>(value))
        }

        /**
         * Instances count as equal when they are the same class with the same nullability flag, so
         * navigation treats separately built instances as one argument type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            if (this::class != other::class) return false
            return markedNullable == other.isNullableAllowed
        }
    }

    /**
     * The typeMap key must match the route property's type exactly, including its nullability, or
     * toRoute cannot find the custom NavType for the content argument.
     */
    private val navArgs = savedStateHandle.toRoute<SelectDeviceRoute>(
        typeMap = mapOf(typeOf<SelectedContent?>() to SelectedContentNavType(typeOf<SelectedContent?>().isMarkedNullable))
    )
    /**
     * With no content argument, this falls back to an empty id with ScheduleContent, and the
     * content lookup then runs with that empty id.
     */
    private val selectedContentFlow = MutableStateFlow(navArgs.content ?: SelectedContent("", ContentType.ScheduleContent ))

    /**
     * Each loader launches its own coroutine on ioDispatcher, so the order of their first state
     * updates is not fixed.
     */
    init {
        loadContentInfo()
        loadDeviceList()
    }

    override fun createInitialState(): SelectDeviceUiState = SelectDeviceUiState()

    private fun loadContentInfo() {
        viewModelScope.launch(ioDispatcher) {
            // Each value of the flow triggers one repository lookup. Any result other than
            // SuccessState becomes null in the collector, which clears the name and preview path
            // to empty text.
            selectedContentFlow.flatMapLatest { selectedContent ->
                val contentInfo = contentRepository.getSimpleContentInfoDetail(selectedContent.id, selectedContent.contentType)
                flow { emit(contentInfo) }
            }.collectLatest { state ->
                updateUiState { reduceContentInfo((state as? UiState.SuccessState)?.data, this) }
            }
        }
    }

    private fun loadDeviceList() {
        viewModelScope.launch(ioDispatcher) {
            // collectLatest cancels handling of an older emission when a newer one arrives.
            deviceRepository.getDeviceInfos().collectLatest { state ->
                AppLogger.logger.log("getDeviceList: $state")
                when (state) {
                    is UiState.ErrorState -> updateUiState { reduceLoadingFinished(this) }
                    is UiState.LoadingState -> updateUiState { reduceLoadingStarted(this) }
                    is UiState.SuccessState -> {
                        // Only devices powered on with MobileCMS as their content player are
                        // listed. For example, three MobileCMS devices with one powered off leave
                        // two entries.
                        val certLists = state.data
                            .filter { it.contentPlayer == InputSource.MobileCMS }
                            .filter { it.deviceStatus == DeviceStatus.PowerOn }
                            .toImmutableList()

                        // 최초 진입 시 장치가 하나뿐인 경우에만 선택된 장치로 설정
                        val selectedDevices = if (certLists.size == 1)
                            // Exactly one eligible device is preselected; zero or two or more
                            // start with nothing selected. Every success emission replaces the
                            // selection map, dropping any choices the user made before it.
                            persistentMapOf(certLists[0].id to certLists[0])
                        else
                            persistentMapOf<String, DeviceInfo>()
                        updateUiState { reduceDevices(certLists, selectedDevices, this) }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Intentionally empty; clicks arrive as intents through processIntent instead.
     */
    override fun onViewClicked(viewId: Int) {
    }

    override fun processIntent(intent: Marker) {
        when (intent) {
            is SelectDeviceEvent.SelectedDevice -> updateUiState { reduceDeviceSelected(intent, this) }
            is SelectDeviceEvent.UnSelectedDevice -> updateUiState { reduceDeviceDeselected(intent, this) }
            is SelectDeviceEvent.ShowPreviewImage -> updateUiState { reduceStatusMessage(intent, this) }
            is SelectDeviceEvent.OnPostContentToScreen -> {
                viewModelScope.launch(ioDispatcher) {
                    // A snapshot taken when posting starts, so selection changes made after this
                    // point are not included in this post.
                    val state = stateFlowView.value
                    val needSecure = devSetting.isSecureMobileCmsEnabled()
                    val postCommand = when {
                        // When the secure setting is on, a certificate download command is sent
                        // before the content command; otherwise no extra request is made.
                        needSecure -> DownloadFileCertCommand.createDownloadCommand()
                        else -> null
                    }

                    // Post the selected content to every selected device in parallel;
                    // mock devices skip the secure connection and always report success.
                    val deferredResult = state.selectedDevices.values.map { deviceInfo ->
                        async(ioDispatcher) {
                            // A failed certificate request ends only that device's task, returning
                            // a message. The other devices keep going.
                            if (!isMockDeviceId(deviceInfo.id) && postCommand != null) {
                                val secureTest = mdcManager.sendRequest(deviceInfo.toDeviceInfo(), postCommand)
                                if (secureTest !is UiState.SuccessState)
                                    return@async "device ${deviceInfo.deviceName}: failed to create secure connection"
                            }
                            // The content id and the enum name of its type go to the device.
                            var postResult = mdcManager.sendRequest(
                                deviceInfo.toDeviceInfo(),
                                ContentDownloadCommand.SetContentDownload(
                                    selectedContentFlow.value.id,
                                    selectedContentFlow.value.contentType.name
                                )
                            )
                            if (isMockDeviceId(deviceInfo.id))
                                postResult = UiState.SuccessState(true)

                            // A non-success result is reported and leaves the device's stored
                            // records untouched.
                            if (postResult !is UiState.SuccessState)
                                return@async "device ${deviceInfo.deviceName} result: $postResult"

                            // The stored device detail must exist before local records are
                            // rewritten. If it is missing, the device's result is still reported,
                            // but nothing is updated.
                            val oldDevice = (deviceRepository.getDeviceDetail(deviceInfo.id) as? UiState.SuccessState)?.data
                            AppLogger.logger.log("post content to device: $oldDevice")

                            if (oldDevice == null) return@async "device ${deviceInfo.deviceName} result: ${postResult}"
                            val oldPlayer = oldDevice.contentPlayerDetail
                            // Only the mobileCMSPlayer part changes; if it is null, it stays null
                            // and only the copy is written back.
                            val newPlayer = oldPlayer.copy(mobileCMSPlayer = oldPlayer.mobileCMSPlayer?.copy(contentType = selectedContentFlow.value.contentType, contentId = selectedContentFlow.value.id))
                            val newDevice = oldDevice.copy(contentPlayerDetail = newPlayer)
                            deviceRepository.updateDeviceDetail(newDevice)

                            // The thumbnail and name come from the current UI state, which
                            // reduceContentInfo filled. If that lookup has not finished, they are
                            // empty text.
                            deviceRepository.updateDeviceContent(
                                deviceInfo.id,
                                DeviceContentInfo(
                                    deviceThumbnail = DynamicImage.ImageUrl(stateFlowView.value.previewImagePath),
                                    contentName = stateFlowView.value.contentName,
                                    contentId = selectedContentFlow.value.id,
                                    contentType = selectedContentFlow.value.contentType,
                                    lastUpdatedTime = formatTimestamp(System.currentTimeMillis(), "HH:mm MM/dd", "ms")
                                )
                            )

                            "device ${deviceInfo.deviceName} result: ${postResult}"
                        }
                    }
                    // Waits for every device task. Messages are joined with ", " in the iteration
                    // order of selectedDevices, for example "device A result: …, device B result:
                    // …".
                    val resultMessage = deferredResult.awaitAll().joinToString(", ")

                    setEffect(ItemType.Message(resultMessage))
                    // With several devices, the screen goes back. With exactly one, it navigates
                    // using that device's id.
                    if (state.selectedDevices.size > 1) {
                        setEffect(ItemType.Back)
                    } else {
                        setEffect(ItemType.Navigate(state.selectedDevices.values.first().id))
                    }
                }
            }
        }
    }

    /**
     * Replacing the device list also ends the loading indicator.
     */
    private fun reduceDevices(
        deviceList: ImmutableList<DeviceInfo>,
        selectedDevices: PersistentMap<String, DeviceInfo>,
        state: SelectDeviceUiState,
    ): SelectDeviceUiState {
        return state.copy(
            isLoading = false,
            devices = deviceList,
            selectedDevices = selectedDevices
        )
    }

    private fun reduceLoadingStarted(state: SelectDeviceUiState): SelectDeviceUiState {
        return state.copy(isLoading = true)
    }

    private fun reduceLoadingFinished(state: SelectDeviceUiState): SelectDeviceUiState {
        return state.copy(isLoading = false)
    }

    /**
     * The cast holds because processIntent only routes SelectedDevice here. Putting an id that is
     * already present replaces its entry, so selecting twice keeps one entry.
     */
    private fun reduceDeviceSelected(intent: Marker, state: SelectDeviceUiState): SelectDeviceUiState {
        intent as SelectDeviceEvent.SelectedDevice
        return state.copy(
            selectedDevices = state.selectedDevices.toPersistentMap().put(intent.deviceInfo.id, intent.deviceInfo)
        )
    }

    /**
     * Removing an id that is not selected leaves the map unchanged.
     */
    private fun reduceDeviceDeselected(intent: Marker, state: SelectDeviceUiState): SelectDeviceUiState {
        intent as SelectDeviceEvent.UnSelectedDevice
        return state.copy(
            selectedDevices = state.selectedDevices.toPersistentMap().remove(intent.deviceInfo.id)
        )
    }

    private fun reduceStatusMessage(intent: Marker, state: SelectDeviceUiState): SelectDeviceUiState {
        intent as SelectDeviceEvent.ShowPreviewImage
        // A null device id is stored as empty text, so the UI state never holds null here.
        return state.copy(
            isShowPreviewImage = intent.isShow,
            previewDeviceId = intent.deviceId ?: String.emptyText()
        )
    }

    /**
     * The preview path is taken from the content's displayName field. A null contentInfo clears
     * both fields to empty text.
     */
    private fun reduceContentInfo(contentInfo: ContentInfo?, state: SelectDeviceUiState): SelectDeviceUiState {
        return state.copy(
            previewImagePath = contentInfo?.displayName ?: String.emptyText(),
            contentName = contentInfo?.contentName ?: String.emptyText()
        )
    }
}
