/*
 * Lets the user pick one content item and post it to the devices named in the navigation route.
 * Construction loads those devices, then keeps a filter-driven content stream running. Each result
 * is cached per content type, and the shown type is grouped by modification date. Actions from the
 * screen change the filter or selection, or start a post. A post sends download commands to every
 * device in parallel, updates the stored device records and ends with an exit effect that carries
 * one message per device.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.data.mdc.ContentDownloadCommand
import com.samsung.android.ePaper.data.mdc.DownloadFileCertCommand
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.isMockDevice
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.navigation.SelectContentToPostRoute
import com.samsung.android.ePaper.util.extension.formatEpochDate
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.ext.formatTimestamp
import app.content.model.ContentInfo
import repository.ContentFiltersData
import repository.ContentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.DeviceFilter
import repository.DeviceRepository
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import app.mapper.toDeviceInfo
import app.request.Request
import app.resources.ResourceIds
import result.UiState
import thumbnail.DynamicImage
import app.mdc.MdcManager

/**
 * View model for the content picker. Device, content and selection state all live in the base
 * class state, which the loaders and action handlers read and update.
 */
@HiltViewModel
class SelectContentToPostViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val deviceRepository: DeviceRepository,
    private val devSetting: DevMenuSettingsRepository,
    private val mdcManager: MdcManager,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel<SelectContentToPostUiState, SelectContentAction, SelectContentEffect>() {

    /**
     * IDs of the devices chosen earlier, read from the typed route arguments. They are fixed for
     * the whole life of this view model.
     */
    private val deviceIds = savedStateHandle.toRoute<SelectContentToPostRoute>().deviceIds

    /**
     * Loading starts at construction, so state fills in before the screen sends any action.
     */
    init {
        initDeviceAndContentInfo()
    }

    override fun createInitialState() = SelectContentToPostUiState()

    override fun onViewClicked(viewId: Int) {
    }

    /**
     * Makes one device request. Content observation starts only when that request returns success,
     * because the content filter needs the devices' orientations.
     */
    private fun initDeviceAndContentInfo() {
        viewModelScope.launch(ioDispatcher) {
            when (val deviceResult = deviceRepository.getFilterDevices(DeviceFilter(deviceIds))) {
                is UiState.LoadingState -> {
                    updateState { copy(isLoading = true) }
                }

                is UiState.SuccessState -> {
                    updateState { copy(isLoading = false, devices = deviceResult.data) }
                    // Suspends for as long as the launched coroutine lives, collecting content
                    // updates within viewModelScope.
                    addObserveContent()

                }

                is UiState.ErrorState -> {
                    updateState {
                        // A device load failure closes the picker with the device-load-failed
                        // message and also clears the loading flag.
                        setEffect(SelectContentEffect.ExitSelectContent(Request.CodeRequest(ResourceIds.deviceLoadFailed)))
                        copy(isLoading = false)
                    }
                }

                else -> Unit

            }
        }
    }

    /**
     * Reacts to each distinct filter change. It first shows any cached list for that type, then
     * switches to a fresh repository flow for it.
     */
    private suspend fun addObserveContent() {
        stateFlowView.map { it.currentFilter }
            .distinctUntilChanged()
            .onEach {
                // The loading flag stays set even when a cached list is shown, until a matching
                // success or any error clears it.
                updateState { copy(isLoading = true) }
                // Cached lists give an instant result while the new flow loads; a type never
                // loaded has no entry, so the old grouping stays visible until results arrive.
                stateFlowView.value.contents[it]?.let { content ->
                    updateState {
                        copy(
                            filteredContents = groupContents(content))
                    }
                }
            }
            .flatMapLatest { currentFilter ->
                val devices = stateFlowView.value.devices
                // Collects the orientation of every selected device, one entry per device,
                // duplicates included.
                val landscape = devices.map { it.orientation }
                    .toList()
                // Only image and canvas content are filtered by device orientation; other types
                // use default filter data.
                val filter = if (currentFilter == ContentType.ImageContent || currentFilter == ContentType.CanvasContent) ContentFiltersData(
                    orientations = landscape
                ) else ContentFiltersData()
                // flatMapLatest cancels the previous type's flow when the filter changes. The type
                // is paired with each result so it can still be cached under the right key.
                contentRepository.filterContentInfoFlow(
                    contentType = currentFilter,
                    contentFiltersData = filter
                ).map { currentFilter to it }
            }
            .collect { (contentType, result) ->
                AppLogger.logger.log("addObserveContent result: $result")
                when (result) {
                    is UiState.LoadingState -> {
                        updateState { copy(isLoading = true) }
                    }

                    is UiState.SuccessState -> {
                        // Each result is cached under the filter it was loaded for and, while
                        // that filter is shown, also regrouped for display.
                        updateState {
                            if (currentFilter != contentType) {
                                copy(contents = contents.put(contentType, result.data))
                            } else {
                                copy(
                                    isLoading = false,
                                    contents = contents.put(contentType, result.data),
                                    filteredContents = groupContents(result.data)
                                )
                            }
                        }
                    }

                    is UiState.ErrorState -> {
                        updateState { copy(isLoading = false) }
                    }

                    else -> Unit
                }
            }
    }

    /**
     * Groups items by their formatted modification date. groupBy keeps dates in order of first
     * appearance, so three items where the first and third share a day give two groups, with the
     * first and third items together.
     */
    private fun groupContents(contents: List<ContentInfo>): PersistentMap<String, ImmutableList<ContentInfo>> {
        return contents
            .groupBy { content -> content.modifiedAt.formatEpochDate() }
            .mapValues {
                it.value.toImmutableList()
            }
            .toPersistentMap()
    }

    /**
     * Entry point for screen actions. ChangeFilter and SelectContent only edit state; the observer
     * and the post step read that state later.
     */
    override fun processIntent(intent: SelectContentAction) {
        when (intent) {
            is SelectContentAction.ChangeFilter -> {
                // Setting the same filter again does nothing, because the observer uses
                // distinctUntilChanged.
                updateState { copy(currentFilter = intent.contentType) }
            }

            is SelectContentAction.SelectContent -> {
                updateState { copy(selectedContent = intent.content) }
            }

            is SelectContentAction.ExitSelectContent -> {
                // A plain exit carries no message, unlike the exits after a load failure or a
                // post.
                setEffect(SelectContentEffect.ExitSelectContent())
            }

            is SelectContentAction.PostContentToDevice -> {
                // Reads a snapshot of state once, so a selection made after this point does not
                // affect this post.
                viewModelScope.launch(ioDispatcher) {
                    val uiState = stateFlowView.value
                    val selectedContent = uiState.selectedContent
                    // A post with nothing selected only shows a toast and sends no command.
                    selectedContent ?: run {
                        setEffect(SelectContentEffect.ShowToast(Request.CodeRequest(ResourceIds.noContentSelected)))
                        return@launch
                    }

                    // One certificate command is built and shared by all devices, and only when
                    // secure mobile CMS is enabled in the dev settings.
                    val createSecureConnection = if (devSetting.isSecureMobileCmsEnabled()) {
                        DownloadFileCertCommand.create()
                    } else null
                    // Starts one child coroutine per device. Each returns a status string instead
                    // of throwing, so awaitAll collects every device's outcome.
                    uiState.devices.map { deviceItem ->
                        async(ioDispatcher) {
                            // Mock devices skip the secure connection step even when it is
                            // enabled.
                            if (!isMockDevice(deviceItem.id) && createSecureConnection != null) {
                                val createSecureConnectionState =
                                    mdcManager.sendRequest(
                                        deviceItem.toDeviceInfo(),
                                        createSecureConnection
                                    )
                                // If the secure connection fails, that device gets no download
                                // command.
                                if (createSecureConnectionState !is UiState.SuccessState) {
                                    return@async "device ${deviceItem.deviceName}: failed to create secure connection"
                                }
                            }

                            // The download command is sent to mock devices too; their result is
                            // only overridden afterwards.
                            var result = mdcManager.sendRequest(
                                deviceItem.toDeviceInfo(),
                                ContentDownloadCommand.SetContentDownload(
                                    contentId = selectedContent.id,
                                    contentType = selectedContent.contentType.name
                                )
                            )
                            // Mock devices always count as a successful download
                            if (isMockDevice(deviceItem.id)) {
                                result = UiState.SuccessState(true)
                            }

                            // A failed download leaves the stored device data as it was.
                            if (result !is UiState.SuccessState) {
                                return@async "device ${deviceItem.deviceName} result: $result"
                            }

                            val deviceDetail =
                                (deviceRepository.getDeviceDetail(deviceItem.id) as? UiState.SuccessState)?.data
                            AppLogger.logger.log("post content to device: $deviceDetail")
                            // Without device detail the device reports the same text as a success,
                            // but no local records are changed.
                            deviceDetail ?: return@async "device ${deviceItem.deviceName} result: $result"
                            // Only the content type and ID of the mobile CMS player are replaced;
                            // if that player is null it stays null.
                            val updatedDetail = deviceDetail.copy(
                                contentPlayerDetail = deviceDetail.contentPlayerDetail.copy(
                                    mobileCMSPlayer = deviceDetail.contentPlayerDetail.mobileCMSPlayer?.copy(
                                        contentType = selectedContent.contentType,
                                        contentId = selectedContent.id
                                    )
                                )
                            )
                            deviceRepository.updateDeviceDetail(updatedDetail)

                            // Records what the device now shows, with a thumbnail built from the
                            // display name and the post time.
                            deviceRepository.updateDeviceContent(
                                deviceId = deviceItem.id,
                                DeviceContentInfo(
                                    deviceThumbnail = DynamicImage.ImageUrl(selectedContent.displayName),
                                    contentName = selectedContent.contentName,
                                    contentId = selectedContent.id,
                                    contentType = selectedContent.contentType,
                                    lastUpdatedTime = formatTimestamp(
                                        System.currentTimeMillis(),
                                        pattern = "HH:mm MM/dd",
                                        type = "ms"
                                    )
                                )
                            )

                            "device ${deviceItem.deviceName} result: $result"
                        }
                    }.awaitAll().let { results ->
                        val exitMsg = results.joinToString(", ")
                        // Messages follow the order of the device list, because awaitAll keeps
                        // input order, for example "device A result: ..., device B: failed to
                        // create secure connection".
                        setEffect(SelectContentEffect.ExitSelectContent(Request.TextRequest(exitMsg)))
                    }
                }
            }

            else -> Unit
        }
    }
}
