/*
 * Runs the preset settings screen. When it is created, it decodes the navigation route from the
 * saved state, then loads the details of the route's devices and the preset list at the same time,
 * writing both into UI state. Intents either change the selected preset or apply it. When applying
 * to selected devices, the preset detail is fetched once and pushed to each loaded device in its
 * own coroutine through the helper; in select mode a navigation effect is emitted instead. The
 * apply and load coroutines started here use the injected I/O dispatcher and share the UI state
 * read through stateFlowView.value.
 */
package com.samsung.android.ePaper.ui.feature.device.presets

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.device.presets.helper.ApplyPresetHelperImpl
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetSettingRoute
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.ext.emptyText
import repository.ContentRepository
import repository.DeviceRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf
import logging.AppLogger
import net.renvanix.DeviceSession
import app.repository.PresetSettingRepository
import app.preset.PresetDetail
import result.UiState

class PresetSettingViewModel(
    private val presetSettingRepository: PresetSettingRepository,
    private val contentRepository: ContentRepository,
    private val deviceRepository: DeviceRepository,
    private val mdcManager: DeviceSession,
    private val devSetting: DevMenuSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<PresetSettingUiState, FactoryMenuIntent, PresetSettingEffect>() {

    /**
     * Applying a preset to a single device is delegated to this helper, built from the same
     * repositories, session and dev settings the view model receives.
     */
    private val helper =
        ApplyPresetHelperImpl(deviceRepository, contentRepository, mdcManager, devSetting)

    // 🔥 自定义 NavType
    object PresetRouteNavType : NavType<PresetViewMode>(isNullableAllowed = typeOf<PresetViewMode>().isMarkedNullable) {

        // Reverses serializeAsValue by URL-decoding first and then JSON-decoding, so a view mode
        // survives being embedded in a route string; malformed JSON makes decodeFromString throw.
        override fun parseValue(value: String): PresetViewMode =
            Json.decodeFromString<PresetViewMode>(Uri.decode(value))

        override fun serializeAsValue(value: PresetViewMode): String =
            Uri.encode(Json.encodeToString(value))

        override fun put(bundle: Bundle, key: String, value: PresetViewMode) {
            // Stores the encoded string form, which is why get has to go back through parseValue.
            bundle.putString(key, serializeAsValue(value))
        }

        // Returns null when the bundle has no string under the key.
        override fun get(bundle: Bundle, key: String): PresetViewMode? =
            bundle.getString(key)?.let { parseValue(it) }
    }

    // 🔥 把参数注册进去
    private val presetArgs = savedStateHandle.toRoute<PresetSettingRoute>(
        mapOf(
            typeOf<PresetViewMode>() to PresetRouteNavType
        )
    )

    /**
     * Placed after presetArgs and helper, because initialisers run in declaration order and the
     * loading coroutine reads presetArgs.
     */
    init {
        initPresetSettingData()
    }

    /**
     * Starts from defaults; the route's view mode and initial selection are filled in later by
     * initPresetSettingData.
     */
    override fun createInitialState(): PresetSettingUiState = PresetSettingUiState()

    // 不使用该View事件
    override fun onViewClicked(viewId: Int) {}

    override fun processIntent(intent: FactoryMenuIntent) {
        when (intent) {
            is FactoryMenuIntent.SelectPreset -> {
                // Records the id without checking it against the loaded presets.
                updateUiState { copy(selectedPreset = intent.presetId) }
            }

            is FactoryMenuIntent.ApplyPreset -> {
                // What applying does depends on the view mode currently held in state.
                applyPreset()
            }
        }

    }

    /**
     * 将预设应用到指定设备的协程方法
     */
    suspend fun applyPresetToDevice(
        deviceInfoDetail: DeviceInfoDetail,
        presetSettingDetail: PresetDetail,
    ) {
        // Suspends until the helper has finished with this one device.
        helper.applyPresetForDevice(deviceInfoDetail ,presetSettingDetail)
    }

    private fun applyPreset() {
        when (stateFlowView.value.viewMode) {
            // 管理模式下应用预设
            is PresetViewMode.ApplyForSelectedDevice -> {
                // 触发应用的使用要使用I/O线程
                viewModelScope.launch(ioDispatcher) {
                    // The detail is fetched once for the whole batch; an empty selectedPreset is
                    // passed through unchanged.
                    val presetSettingDetailResult =
                        presetSettingRepository.getPresetSettingDetail(stateFlowView.value.selectedPreset)
                    AppLogger.logger.log("presetSettingDetailResult: $presetSettingDetailResult")
                    // Error and any other state are ignored, so no device is touched and no effect
                    // is emitted.
                    when (presetSettingDetailResult) {
                        is UiState.SuccessState -> {
                            // Uses the device list as it stands right now, which is empty if
                            // device loading has not yet finished. Each device gets a child
                            // coroutine, so devices proceed in parallel; an exception in one child
                            // cancels the outer job and its siblings.
                            stateFlowView.value.selectedDevices.forEach { deviceInfo ->
                                // 到这里已经是子协程了,用launch不等待任务返回
                                launch(ioDispatcher) {
                                    applyPresetToDevice(
                                        deviceInfo,
                                        presetSettingDetailResult.data
                                    )
                                }
                            }
                        }

                        is UiState.ErrorState -> {}
                        else -> {}
                    }
                }
            }

            is PresetViewMode.SelectForDevice -> {
                // No device work happens in this mode; the chosen preset id is handed on to the
                // device selection screen.
                setEffect(PresetSettingEffect.NavigateToSelectDevice(stateFlowView.value.selectedPreset))
            }
        }

    }

    private suspend fun loadPresetDataList() {
        // collectLatest cancels handling of an older emission when a newer one arrives, and
        // suspends for as long as the flow keeps emitting.
        presetSettingRepository.getPresetSettingList()
            .collectLatest { uiState ->
                when (uiState) {
                    is UiState.SuccessState -> {
                        updateUiState {
                            val presets = uiState.data
                            // Keeps a non-empty selection, otherwise takes the first preset's id,
                            // otherwise empty. For example, with "" and presets [A, B] the result
                            // is A; with "B" it stays B even if B has left the list.
                            val selected =
                                selectedPreset.takeIf { it.isNotEmpty() }
                                    ?: presets.firstOrNull()?.id
                                    ?: String.emptyText()

                            copy(
                                isLoading = false,
                                presets = presets,
                                selectedPreset = selected
                            )
                        }
                    }

                    is UiState.ErrorState -> {
                        // Previously loaded presets stay in state when a reload fails.
                        updateUiState { copy(isLoading = false) }
                    }

                    is UiState.LoadingState -> {
                        updateUiState { copy(isLoading = true) }
                    }

                    else -> {}
                }
            }
    }

    // 初始化预设页面的需要的数据
    private fun initPresetSettingData() {
        viewModelScope.launch(ioDispatcher) {
            // 先设置好适应的viewMode
            updateUiState {
                // The view mode is set first so applyPreset can branch on it. An empty selection
                // lets loadPresetDataList default to the first preset.
                copy(
                    viewMode = presetArgs.viewMode,
                    selectedPreset = when (val mode = presetArgs.viewMode) {
                        is PresetViewMode.SelectForDevice -> {
                            mode.selectPresetId ?: String.emptyText()
                        }

                        else -> {
                            String.emptyText()
                        }
                    }
                )
            }
            // -------------------------------- 开始业务流程 --------------------------------
            coroutineScope {

                //-------------------------------- 获取设备信息详情 --------------------------------
                launch {
                    // Each id is looked up concurrently; awaitAll keeps input order, and failed
                    // lookups are dropped. For example, three ids where the second errors yield
                    // two devices.
                    val devices = presetArgs.selectDevices
                        .map { deviceId ->
                            async {
                                val result = deviceRepository.getDeviceDetail(deviceId)
                                if (result is UiState.SuccessState) result.data else null
                            }
                        }
                        .awaitAll()
                        .filterNotNull()

                    // 到这已经获取到了所有设备的详情方式
                    updateUiState {
                        // Written once, only after every lookup has completed.
                        copy(selectedDevices = devices.toImmutableList())
                    }

                }

                // -------------------------------- 获取预设列表 --------------------------------
                launch {
                    // Runs alongside the device lookups, and coroutineScope does not return while
                    // the preset flow is still being collected.
                    loadPresetDataList()
                }

            }

        }
    }
}
