/*
 * Runs the screen that creates, previews or edits one device preset, which is a device setting
 * plus a content player choice. On start it applies the view mode from the navigation route. It
 * then either builds a numbered default preset or follows the stored preset from the repository,
 * and it keeps watching the mobile CMS content and a network standby FTE flag in the data store.
 * Screen intents and setting changes go through processIntent and processSetting. These rewrite
 * the preset held in the UI state through two copy helpers, then compare it with originalPreset to
 * set isPresetModified. Saving, duplicating and deleting call the preset repository, and leaving
 * the screen is sent through setEffect.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.AutoSleepFteKeys
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.EditPage
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation.PresetSettingDetailRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.UiIntent
import com.samsung.base.data.datastore.DataStoreManager
import repository.ContentFiltersData
import repository.ContentRepository
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import logging.AppLogger
import app.device.options.ContentPlayerDetail
import app.device.options.CustomAppPlayer
import app.device.options.MobileCMSPlayer
import app.device.options.UsbPlayer
import app.preset.PresetDetail
import app.repository.PresetSettingRepository
import result.UiState
import app.settings.action.DeviceSettingsSource
import app.settings.action.DisplayAction
import app.settings.action.PictureAction
import app.settings.action.SleepAction
import app.settings.action.TimeAction
import settings.CustomAppSetting
import action.DateAction as DateTimeSetting
import action.DstAction as DstSetting
import settings.LockSetting
import settings.UsbPlayerSetting
import app.device.InputSource

/**
 * Holds one PresetDetailUiState whose presetSettingDetail is the working copy being edited, while
 * originalPreset is the baseline it is compared with. The Uuid calls need the experimental UUID
 * opt-in, and flatMapLatest in getMobileCMSContent needs the coroutines one.
 */
@OptIn(ExperimentalUuidApi::class, ExperimentalCoroutinesApi::class)
class PresetSettingDetailViewModel(
    private val presetSettingRepository: PresetSettingRepository,
    private val contentRepository: ContentRepository,
    private val dataStoreManager: DataStoreManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val devSettingManager: DevMenuSettingsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PresetDetailUiState, UiIntent, PresetDetailNavigation>() {

    // Retrieve navigation arguments
    private val presetArgs: PresetSettingDetailRoute = savedStateHandle.toRoute()

    // Preset as stored, used to detect unsaved changes
    private var originalPreset: OriginalPreset = OriginalPreset()

    /**
     * Both start-up jobs launch on ioDispatcher inside viewModelScope and end when the ViewModel
     * is cleared. The order here only decides which coroutine starts first, not which one finishes
     * first.
     */
    init {
        initPresetData()
        // Starts while the preset may still be the initial default. The flow inside reacts once
        // the created or loaded preset reaches the state.
        getMobileCMSContent()
    }

    override fun createInitialState(): PresetDetailUiState = PresetDetailUiState()

    override fun onViewClicked(viewId: Int) {}

    // Handles intents sent from the screen
    override fun processIntent(intent: UiIntent) {
        // Every branch reads stateFlowView.value at the moment it runs, so it acts on the latest
        // state rather than on the state at the time the intent was sent.
        when (intent) {
            is PresetDetailEvent.OnSavePreset -> viewModelScope.launch(ioDispatcher) {
                // Create mode: store the new preset
                if (stateFlowView.value.isCreateNew) {
                    // In create mode a success marks the preset as saved. Any other response
                    // changes nothing, so the back dialog and the modified flag stay as they were
                    // and no navigation happens.
                    val response = presetSettingRepository.addPresetSettingWithDeviceSettingAndContentPlayer(stateFlowView.value.presetSettingDetail)
                    if (response is UiState.SuccessState<*>) {
                        updateUiState {
                            copy(isShowConfirmBackDialog = false, isPresetModified = false)
                        }
                        // isExit decides whether a successful save also closes the screen. Without
                        // it the screen stays open with isPresetModified reset to false.
                        if (intent.isExit) {
                            setEffect(PresetDetailNavigation.NavigateUp)
                        }
                    }
                }
                // Edit mode: update the existing preset
                if (stateFlowView.value.isEdit) {
                    // This is a separate if rather than an else, so it reads the state again after
                    // the create branch. It sends the current edited preset to the repository as
                    // an update.
                    val response = presetSettingRepository.updatePresetSettingDetail(stateFlowView.value.presetSettingDetail)
                    if (response is UiState.SuccessState<*>) {
                        updateUiState {
                            copy(isShowConfirmBackDialog = false, isPresetModified = false)
                        }
                        if (intent.isExit) {
                            setEffect(PresetDetailNavigation.NavigateUp)
                        }
                    }
                }
            }

            is PresetDetailEvent.OnExitWithoutSave -> {
                // Remove the data-store settings of the current preset
                viewModelScope.launch {
                    // Removes the preset's FTE keys before leaving, including the EditPage key
                    // that enabling network standby may have set during this edit. This branch
                    // runs on viewModelScope's default dispatcher, not ioDispatcher.
                    deletePresetDataStoreDate(
                        presetId = stateFlowView.value.presetSettingDetail.id,
                    )
                    updateUiState {
                        copy(isPresetModified = false)
                    }
                    // Runs only after both data-store removals have finished, since
                    // deletePresetDataStoreDate suspends.
                    setEffect(PresetDetailNavigation.NavigateUp)
                }

            }

            is PresetDetailEvent.OnShowConfirmBackDialog -> updateUiState {
                copy(isShowConfirmBackDialog = intent.isShow)
            }

            is PresetDetailEvent.OnPresetNameChanged -> {
                // updateUiState returns the new state, so the check compares the preset that
                // already holds the new name. For example, typing the stored name back makes
                // isPresetModified false again.
                val update = updateUiState {
                    copy(presetSettingDetail = presetSettingDetail.copy(presetName = intent.name))
                }
                checkPresetModified(update.presetSettingDetail)
            }

            is PresetDetailEvent.OnPresetEditContent -> {
                // Does nothing when no content is resolved. presetCurrentContentInfo is only
                // filled by a successful lookup in getMobileCMSContent.
                stateFlowView.value.presetCurrentContentInfo?.let { info ->
                    setEffect(PresetDetailNavigation.StartEditContent(info.contentType, info.id))
                }
            }

            is PresetDetailEvent.OnPresetSetContent -> {
                // The picker leaves out the item that is already shown and offers only content
                // matching the preset's orientation. With no current item, nothing is excluded.
                with(stateFlowView.value) {
                    setEffect(
                        PresetDetailNavigation.NavigateToSelectContent(
                            contentFiltersData = ContentFiltersData(
                                excludeContentIds = if (presetCurrentContentInfo == null) {
                                    emptyList()
                                } else {
                                    listOf(presetCurrentContentInfo.id)
                                },
                                orientations = listOf(presetSettingDetail.deviceSetting.deviceOrientation)
                            )
                        )
                    )
                }
            }

            is PresetDetailEvent.OnPresetAddContent -> {
                // Only the mobile CMS player changes. If the preset has none, the safe call keeps
                // it null and drops the selection, and isPresetModified is recomputed on an
                // unchanged preset.
                val update = updateContentPlayerDetail {
                    copy(
                        mobileCMSPlayer = mobileCMSPlayer?.copy(
                            contentId = intent.selectContent.id,
                            contentType = intent.selectContent.contentType
                        )
                    )
                }
                checkPresetModified(update.presetSettingDetail)
            }

            is PresetDetailEvent.OnChangeInterval -> {
                // Falls back to the interval of a default UsbPlayer when the preset has no USB
                // player yet, so the interval screen always gets a starting value.
                setEffect(
                    PresetDetailNavigation.NavigateToInterval(
                        initInterval = stateFlowView.value.presetSettingDetail.contentPlayerDetail.usbPlayer?.contentInterval
                            ?: UsbPlayer.createDefault().contentInterval
                    )
                )
            }

            is PresetDetailEvent.OnChangeAutoSleepTime -> {
                // The preset id travels with the stored minutes. The AutoSleepFteKeys entries are
                // keyed by this id and are removed on discard or delete.
                setEffect(
                    PresetDetailNavigation.NavigateToEditAutoSleepTime(
                        initSleepTime = stateFlowView.value.presetSettingDetail.deviceSetting.autoSleepTime,
                        presetId = stateFlowView.value.presetSettingDetail.id
                    )
                )
            }

            is PresetDetailEvent.ShowRenamePresetDialog -> updateUiState {
                copy(showRenamePresetDialog = intent.isShow)
            }

            is PresetDetailEvent.OnDuplicatePreset -> {
                // Handle logic for the Save as Copy button separately to prevent changes from affecting the original preset
                viewModelScope.launch(ioDispatcher) {
                    // The copy is built from the state and stored as a separate record. The state
                    // itself never changes, so the screen keeps editing the original preset and
                    // its modified flag stays untouched.
                    val currentPreset = stateFlowView.value.presetSettingDetail

                    // Each id in the copy becomes a fresh random UUID with a fixed prefix, so the
                    // stored copy shares no key with the original. A null USB or mobile CMS player
                    // stays null, and the custom app player is carried over as is. The repository
                    // result is not checked.
                    val duplicatedPreset = PresetDetail(
                        id = "preset_setting_${Uuid.random()}",
                        presetName = "Duplicate preset of ${currentPreset.presetName}",
                        deviceSetting = currentPreset.deviceSetting.copy(
                            id = "device_setting_${Uuid.random()}"
                        ),
                        contentPlayerDetail = currentPreset.contentPlayerDetail.copy(
                            id = "content_player_${Uuid.random()}",
                            usbPlayer = currentPreset.contentPlayerDetail.usbPlayer?.copy(
                                id = "usb_player_${Uuid.random()}"
                            ),
                            mobileCMSPlayer = currentPreset.contentPlayerDetail.mobileCMSPlayer?.copy(
                                id = "mobile_cms_player_${Uuid.random()}"
                            ),
                        )
                    )
                    // store the copy as a new preset
                    presetSettingRepository.addPresetSettingWithDeviceSettingAndContentPlayer(duplicatedPreset)
                }
            }

            is PresetDetailEvent.OnDeletePreset -> {
                // Deletes the stored preset, then its data-store keys, then navigates up. The
                // repository result is not inspected, so navigation follows whatever it returns.
                viewModelScope.launch(ioDispatcher) {
                    presetSettingRepository.deletePresetSetting(stateFlowView.value.presetSettingDetail.id)

                    deletePresetDataStoreDate(
                        presetId = stateFlowView.value.presetSettingDetail.id,
                    )
                    setEffect(PresetDetailNavigation.NavigateUp)
                }
            }

            is PresetDetailEvent.OnPresetSettingUpdate -> processSetting(intent.setting)
        }
    }

    /**
     * Applies a single setting change to the preset being edited
     */
    private fun processSetting(t: DeviceSettingsSource) {
        // Each supported setting rewrites one field through updateContentPlayerDetail or
        // updateDeviceSetting, then recomputes isPresetModified from the returned state. Player
        // fields use safe calls, so a USB or custom app change is dropped when that player is
        // null.
        when (t) {
            is UsbPlayerSetting.SlideShowSetting -> {
                val newPreset = updateContentPlayerDetail {
                    copy(usbPlayer = usbPlayer?.copy(isAutoSlideShow = t.isSlideShow))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is UsbPlayerSetting.SlideShowIntervalSetting -> {
                val newPreset = updateContentPlayerDetail {
                    copy(usbPlayer = usbPlayer?.copy(contentInterval = t.interval))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is CustomAppSetting.PcAddressSetting -> {
                val newPreset = updateContentPlayerDetail {
                    copy(customAppPlayer = customAppPlayer?.copy(pcAddress = t.pcAddress))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is CustomAppSetting.TimeoutSetting -> {
                val newPreset = updateContentPlayerDetail {
                    copy(customAppPlayer = customAppPlayer?.copy(timeout = t.timeout))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is CustomAppSetting.DeveloperModeSetting -> {
                val newPreset = updateContentPlayerDetail {
                    copy(customAppPlayer = customAppPlayer?.copy(developerMode = t.developerMode))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is CustomAppSetting.UrlSetting -> {
                val newPreset = updateContentPlayerDetail {
                    copy(customAppPlayer = customAppPlayer?.copy(url = t.url))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            /* Device Setting**/

            is DisplayAction.ScreenOrientationSetting -> {
                // The orientation also builds the filter in OnPresetSetContent, so content picked
                // afterwards must match it.
                val newPreset = updateDeviceSetting {
                    copy(deviceOrientation = t.deviceOrientation)
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DisplayAction.ScreenRefresh -> {
                val newPreset = updateDeviceSetting {
                    copy(screenRefreshTime = t.refreshTime)
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DisplayAction.PlayerTypeSetting -> {
                // creates the player detail of the chosen source when it does not exist yet
                val newPreset = updateContentPlayerDetail {
                    // Switching the source keeps every existing player, so the settings of other
                    // sources survive switching back. A default player is made only for the chosen
                    // source, and only when that player is missing. For example, going from USB to
                    // MobileCMS with no mobile player keeps usbPlayer and adds
                    // MobileCMSPlayer.createDefault(), and this in turn starts a content lookup in
                    // getMobileCMSContent.
                    copy(
                        contentPlayer = t.player,
                        usbPlayer = if (t.player == InputSource.USB && usbPlayer == null) {
                            UsbPlayer.createDefault()
                        } else {
                            usbPlayer
                        },
                        mobileCMSPlayer = if (t.player == InputSource.MobileCMS && mobileCMSPlayer == null) {
                            MobileCMSPlayer.createDefault()
                        } else {
                            mobileCMSPlayer
                        },
                        customAppPlayer = if (t.player == InputSource.CustomApp && customAppPlayer == null) {
                            CustomAppPlayer.createDefault()
                        } else {
                            customAppPlayer
                        }
                    )
                }.presetSettingDetail
                checkPresetModified(newPreset)
                AppLogger.logger.debug("PlayerTypeSetting: ${stateFlowView.value}")
            }

            is PictureAction.BackgroundColorSetting -> {
                val newPreset = updateDeviceSetting {
                    copy(backgroundColor = t.bgColor)
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is PictureAction.PictureModeSetting -> {
                val newPreset = updateDeviceSetting {
                    copy(devicePictureSettings = t.devicePictureSettings)
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DateTimeSetting.AutoDate -> {
                // Date, NTP and DST settings are nested objects, so each case copies the inner
                // object and changes only the named fields.
                val newPreset = updateDeviceSetting {
                    copy(autoDateTime = autoDateTime.copy(isActivate = t.isActivate))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DateTimeSetting.SetDate -> {
                val newPreset = updateDeviceSetting {
                    copy(autoDateTime = autoDateTime.copy(setDate = t.date))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DateTimeSetting.SetTime -> {
                val newPreset = updateDeviceSetting {
                    copy(autoDateTime = autoDateTime.copy(time = t.time))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is TimeAction.NetworkTimeProtocolSetting -> {
                // Writes all three NTP fields at once, while the two cases below each change a
                // single field.
                val newPreset = updateDeviceSetting {
                    copy(
                        ntpSettings = ntpSettings.copy(
                            isActivate = t.isActivate,
                            serverUrl = t.serverUrl,
                            timeZone = t.timeZone
                        )
                    )
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is TimeAction.ServerUrlSetting -> {
                val newPreset = updateDeviceSetting {
                    copy(ntpSettings = ntpSettings.copy(serverUrl = t.serverUrl))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is TimeAction.TimeZoneSetting -> {
                val newPreset = updateDeviceSetting {
                    copy(ntpSettings = ntpSettings.copy(timeZone = t.timeZone))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DstSetting.ActivateDst -> {
                val newPreset = updateDeviceSetting {
                    copy(dstSettings = dstSettings.copy(isActivate = t.isActivate))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DstSetting.StartDate -> {
                val newPreset = updateDeviceSetting {
                    copy(dstSettings = dstSettings.copy(startDate = t.startDate))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DstSetting.EndDate -> {
                val newPreset = updateDeviceSetting {
                    copy(dstSettings = dstSettings.copy(endDate = t.endDate))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is DstSetting.TimeOffset -> {
                val newPreset = updateDeviceSetting {
                    copy(dstSettings = dstSettings.copy(timeOffSet = t.timeOffset))
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is SleepAction.BatteryWarningSetting -> {
                val newPreset = updateDeviceSetting {
                    copy(isActivateBatteryWarning = t.isActivate)
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is SleepAction.AutoSleepSetting -> {
                val newPreset = updateDeviceSetting {
                    // Stores the number returned by getEffectiveMinutes rather than the time
                    // object. That number is what OnChangeAutoSleepTime later passes as
                    // initSleepTime.
                    copy(autoSleepTime = t.time.getEffectiveMinutes())
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is SleepAction.NetworkStandbySetting -> {
                val newPreset = updateDeviceSetting {
                    copy(isActivateNetworkStandby = t.isActivate)
                }.presetSettingDetail
                checkPresetModified(newPreset)
                // Enabling network standby writes true under the preset's EditPage key when the
                // flag is not yet set. getFTEData then receives it and sets isNetworkStandbyFTE,
                // so later enables skip the write. Disabling never clears the key.
                viewModelScope.launch(ioDispatcher) {
                    val currentState = stateFlowView.value
                    if (t.isActivate && !currentState.isNetworkStandbyFTE) {
                        dataStoreManager.setSettingSync(
                            EditPage.keyFactory(currentState.presetSettingDetail.id), true
                        )
                    }
                }
            }

            is LockSetting.UsbLockSetting -> {
                val newPreset = updateDeviceSetting {
                    copy(isActivateUSBLock = t.isLock)
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            is LockSetting.ButtonLockSetting -> {
                val newPreset = updateDeviceSetting {
                    copy(isActivateButtonLock = t.isLock)
                }.presetSettingDetail
                checkPresetModified(newPreset)
            }

            else -> {
                // Settings that have no place in a preset are only logged, and the state and
                // modified flag stay as they were.
                AppLogger.logger.debug("Unsupported setting for preset $t")
            }
        }
    }

    private fun checkPresetModified(newPreset: PresetDetail) {
        // Uses equals on PresetDetail, so any differing field counts as a change, and reverting a
        // field to its stored value clears the flag. In create mode originalPreset keeps its
        // initial value, because only initDataForPreviewAndEdit replaces it.
        val isModified = originalPreset.presetDetail != newPreset
        AppLogger.logger.debug("checkPresetModify: $isModified")
        updateUiState {
            copy(isPresetModified = isModified)
        }
    }

    // Applies a change to the content player of the current preset
    private fun updateContentPlayerDetail(reduce: ContentPlayerDetail.() -> ContentPlayerDetail): PresetDetailUiState =
        updateUiState {
            // Returns the state produced by updateUiState, so callers get the preset with the
            // change applied without reading stateFlowView again.
            copy(presetSettingDetail = presetSettingDetail.copy(contentPlayerDetail = presetSettingDetail.contentPlayerDetail.reduce()))
        }

    // Applies a change to the device setting of the current preset
    private fun updateDeviceSetting(reduce: DeviceSetting.() -> DeviceSetting): PresetDetailUiState =
        updateUiState {
            // The reduce lambda runs with the current DeviceSetting as its receiver and must
            // return the replacement. Every other field of the preset is kept.
            copy(presetSettingDetail = presetSettingDetail.copy(deviceSetting = presetSettingDetail.deviceSetting.reduce()))
        }

    // Copy of the current preset where every id is newly generated
    private fun buildPresetWithNewIds(): PresetDetail {
        // Unlike the OnDuplicatePreset branch, this keeps the current name and other top-level
        // fields. It replaces only the ids of the preset, the device setting, the content player
        // and the USB and mobile CMS players when they exist.
        val currentPreset = stateFlowView.value
        return currentPreset.presetSettingDetail.copy(
            id = "preset_setting_${Uuid.random()}",
            deviceSetting = currentPreset.presetSettingDetail.deviceSetting.copy(
                id = "device_setting_${Uuid.random()}"
            ),
            contentPlayerDetail = currentPreset.presetSettingDetail.contentPlayerDetail.copy(
                id = "content_player_${Uuid.random()}",
                usbPlayer = currentPreset.presetSettingDetail.contentPlayerDetail.usbPlayer?.copy(
                    id = "usb_player_${Uuid.random()}"
                ),
                mobileCMSPlayer = currentPreset.presetSettingDetail.contentPlayerDetail.mobileCMSPlayer?.copy(
                    id = "mobile_cms_player_${Uuid.random()}"
                ),
            ),
        )
    }

    // Stores the current preset under new ids
    private fun saveAsNewPreset() {
        viewModelScope.launch {
            // The store runs in a child coroutine on ioDispatcher. The dialog is closed right
            // after that child is launched, without waiting for the store or checking its result.
            launch(ioDispatcher) {
                presetSettingRepository.addPresetSettingWithDeviceSettingAndContentPlayer(buildPresetWithNewIds())
            }
            updateUiState {
                copy(isShowConfirmBackDialog = false)
            }
        }
    }

    /**
     * Removes both per-preset keys, the auto sleep one from AutoSleepFteKeys and the network
     * standby one from EditPage, each built from the preset id. It is called on discard and on
     * delete.
     */
    private suspend fun deletePresetDataStoreDate(presetId: String) {
        // remove the FTE keys of the preset located in the dataStore
        dataStoreManager.removeSetting(AutoSleepFteKeys.fteKeyFactory(presetId))
        dataStoreManager.removeSetting(EditPage.keyFactory(presetId))
    }

    /**
     * coroutineScope only supplies a suspend context here. The dev menu flag is read once, and
     * later changes to it are not followed.
     */
    private suspend fun checkEnableCustomAppPlayer() = coroutineScope {
        updateUiState {
            copy(isEnableCustomAppPlayer = devSettingManager.isCustomAppPlayerEnabled())
        }
    }

    /**
     * Does not return while the ViewModel lives, because collectLatest keeps following the
     * data-store flow. This is why initPresetData calls it last.
     */
    private suspend fun getFTEData() {
        coroutineScope {
            AppLogger.logger.debug("presetId: ${presetArgs.presetId}")
            // The key comes from the route's presetId, the same id that the network standby write
            // and deletePresetDataStoreDate use. A missing or null value reads as false.
            dataStoreManager.getSettingFlow(EditPage.keyFactory(presetArgs.presetId))
                .collectLatest { collectFTE ->
                    AppLogger.logger.debug("getFTEData: networkStandbyFTE - $collectFTE")
                    updateUiState {
                        copy(
                            isNetworkStandbyFTE = collectFTE == true,
                        )
                    }
                }
        }
    }

    private fun getMobileCMSContent() {
        viewModelScope.launch(ioDispatcher) {
            // Follows the whole UI state but reacts only to the mobile CMS player. States without
            // one are skipped and equal players are filtered out, so writing
            // presetCurrentContentInfo does not restart the lookup. A changed player, such as a
            // new contentId or contentType, cancels the previous lookup and starts a new one.
            stateFlowView
                .mapNotNull { it.presetSettingDetail.contentPlayerDetail.mobileCMSPlayer }
                .distinctUntilChanged()
                .flatMapLatest { player ->
                    contentRepository.getContentInfoDetailFlow(player.contentId, player.contentType)
                }
                .collectLatest { result ->
                    AppLogger.logger.debug("getMobileCMSContent $result")
                    // content of the mobile CMS player in the preset
                    if (result is UiState.SuccessState) {
                        updateUiState {
                            copy(presetCurrentContentInfo = result.data)
                        }
                    } else {
                        // Any non-success result clears the shown content, so OnPresetEditContent
                        // does nothing until a lookup succeeds.
                        updateUiState {
                            copy(presetCurrentContentInfo = null)
                        }
                    }
                }
        }
    }

    //Create new, initialize the data by creating a new preset.
    private suspend fun initDataForCreateNew() {
        val response = presetSettingRepository.getPresetSettingCount()
        // The number is the stored count plus one, so three stored presets give Preset Settings 4.
        // If the count is not a success, the number is null and the name ends in a bare trailing
        // space.
        val presetNumber = (response as? UiState.SuccessState<Int>)?.let { it.data + 1 }
        val presetId = presetArgs.presetId
        val presetName = "Preset Settings ${presetNumber ?: ""}"
        updateUiState {
            // The id comes from the route rather than being generated, so the data-store keys
            // written while creating match the id that is later saved.
            copy(
                presetSettingDetail = PresetDetail.default().copy(id = presetId, presetName = presetName),
                isPresetModified = true // a new preset always counts as modified
            )
        }
    }

    //Preview or Edit, read from the database if the preset already exists.
    private suspend fun initDataForPreviewAndEdit() {
        AppLogger.logger.debug("presetId: ${presetArgs.presetId}")
        // Collects the stored preset for as long as the ViewModel lives, and ignores non-success
        // emissions. Each success, including one caused by a save on this screen, replaces both
        // the baseline and the edited preset, so any unsaved edits present at that moment are
        // replaced.
        presetSettingRepository.getPresetSettingDetailFlow(presetArgs.presetId).collectLatest {
            AppLogger.logger.debug("getPresetSettingDetail: $it")
            if (it is UiState.SuccessState) {
                // The baseline is set inside the same update block, so originalPreset and the
                // state's preset are replaced together from the same data.
                updateUiState { _ ->
                    // save setting on database onto originalPreset
                    originalPreset = OriginalPreset(it.data)
                    copy(
                        presetSettingDetail = it.data
                    )
                }
            }
        }
    }

    private fun initPresetData() {
        viewModelScope.launch(ioDispatcher) {
            AppLogger.logger.debug("getPresetDetailArgs $presetArgs")
            // viewMode is written first and the returned state is used for the branch, so
            // isCreateNew reflects the route's mode.
            val currentState = updateUiState {
                copy(viewMode = presetArgs.viewMode)
            }

            // Get setting when switching to Edit or Create New Mode
            if (currentState.isCreateNew) {
                // Create mode waits here for the count query and the default preset. The other
                // modes start a child coroutine that keeps collecting, so execution moves on at
                // once.
                initDataForCreateNew()
            } else {
                // Preview
                launch { initDataForPreviewAndEdit() }
            }

            // In preview and edit mode the preset flow is collected in its own coroutine, so this
            // line runs right away. In create mode it runs after the new preset is set up.
            checkEnableCustomAppPlayer()

            // read the network standby FTE flag
            getFTEData()
        }
    }
}
