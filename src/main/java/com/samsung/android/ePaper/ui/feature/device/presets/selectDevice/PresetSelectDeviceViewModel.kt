/*
 * Drives the screen where the user picks devices and applies a stored preset to them. On creation
 * it starts two collectors: one streams the device list into the state, the other loads the preset
 * named by the navigation route. Add and Remove events rebuild the set of selected ids. Apply
 * reads the state once and starts one coroutine per selected id. Each coroutine fetches that
 * device's detail and hands it, with the preset detail, to the helper.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.device.presets.helper.ApplyPresetHelperImpl
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.navigation.PresetSelectDeviceRoute
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository

import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker

import logging.AppLogger

import repository.DeviceRepository

import repository.ContentRepository

import app.repository.PresetSettingRepository

import net.renvanix.DeviceSession

import result.UiState.ErrorState
import result.UiState.LoadingState
import result.UiState.SuccessState

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import app.preset.PresetDetail

class PresetSelectDeviceViewModel(
    private val deviceRepository: DeviceRepository,
    private val presetSettingRepository: PresetSettingRepository,
    private val contentRepository: ContentRepository,
    private val mdcManager: DeviceSession,
    private val devSetting: DevMenuSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<PresetSelectDeviceUiState, Marker, Marker>() {

    private val presetHelper = ApplyPresetHelperImpl(
        deviceRepository,
        contentRepository,
        mdcManager,
        devSetting
    )

    /**
     * Read from the navigation route arguments in the saved state, so the id is fixed for the
     * lifetime of this view model.
     */
    private val presetId: String = savedStateHandle.toRoute<PresetSelectDeviceRoute>().presetId

    /**
     * Both loads run concurrently and either may finish first. Until the preset stream emits a
     * success, presetSettingDetail is null, and an Apply in that window applies nothing.
     */
    init {
        getDeviceList()
        getPresetDetail()
    }

    override fun onViewClicked(viewId: Int) = Unit

    override fun createInitialState(): PresetSelectDeviceUiState {
        return PresetSelectDeviceUiState()
    }

    /**
     * Returns whatever the helper returns for this single device and preset.
     */
    suspend fun applyPreset(
        deviceInfoDetail: DeviceInfoDetail,
        presetSettingDetail: PresetDetail
    ) = presetHelper.applyPresetForDevice(deviceInfoDetail, presetSettingDetail)

    override fun processIntent(intent: Marker) {
        when (intent) {
            is SelectDeviceEvent.Add -> updateState { addSelectedDevice(intent, it) }
            is SelectDeviceEvent.Remove -> updateState {
                removeSelectedDevice(
                    intent,
                    it
                )
            }

            is SelectDeviceEvent.Apply -> {
                viewModelScope.launch(ioDispatcher) {
                    // Snapshot taken once, so selections changed after Apply do not affect this
                    // run. For example, with {A, B} selected, two child coroutines start, one per
                    // id.
                    val currentState = stateFlowView.value
                    // Applies the preset to every selected device concurrently.
                    currentState.selectedDevices.forEach { deviceId ->
                        launch(ioDispatcher) {
                            // The children run under the outer launch's ordinary Job, so an
                            // exception thrown in one child cancels that Job and its other
                            // children.
                            applyToDevice(deviceId, currentState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips the device when its detail lookup returns anything but success, and when no preset
     * detail has loaded yet.
     */
    private suspend fun applyToDevice(deviceId: String, state: PresetSelectDeviceUiState) {
        val result = deviceRepository.getDeviceDetail(deviceId)
        if (result is SuccessState) {
            state.presetSettingDetail?.let { detail ->
                applyPreset(result.data, detail)
            }
        }
    }

    private fun getDeviceList() {
        viewModelScope.launch(ioDispatcher) {
            deviceRepository.getDeviceInfos()
                .collectLatest {
                    AppLogger.log("getDeviceList: $it")
                    // A success replaces the whole list, and an error only clears the flag, so the
                    // last good list stays on screen. Other result types are ignored.
                    when (it) {
                        is LoadingState -> updateState { state ->
                            state.copy(isLoading = true)
                        }

                        is SuccessState -> updateState { state ->
                            state.copy(
                                isLoading = false,
                                devices = it.data.toImmutableList()
                            )
                        }

                        is ErrorState -> updateState { state ->
                            state.copy(isLoading = false)
                        }

                        else -> Unit
                    }
                }
        }
    }

    private fun getPresetDetail() {
        viewModelScope.launch(ioDispatcher) {
            presetSettingRepository.getPresetSettingDetailFlow(presetId)
                .collectLatest { result ->
                    when (result) {
                        is ErrorState -> Unit
                        is LoadingState -> Unit
                        is SuccessState -> {
                            // Only a success updates the state, so a later loading or error
                            // emission keeps the previously loaded detail.
                            updateState { state ->
                                state.copy(
                                    presetSettingDetail = result.data
                                )
                            }
                        }

                        else -> Unit
                    }
                }
        }
    }

    private fun addSelectedDevice(
        intent: SelectDeviceEvent.Add,
        state: PresetSelectDeviceUiState
    ): PresetSelectDeviceUiState {
        // Set addition makes a repeated Add of the same id leave the selection unchanged.
        return state.copy(
            selectedDevices = (state.selectedDevices + intent.deviceId).toImmutableSet()
        )
    }

    private fun removeSelectedDevice(
        intent: SelectDeviceEvent.Remove,
        state: PresetSelectDeviceUiState
    ): PresetSelectDeviceUiState {
        // Removing an id that is not selected yields an equal set, so the state content is
        // unchanged.
        return state.copy(
            selectedDevices = (state.selectedDevices - intent.deviceId).toImmutableSet()
        )
    }
}
