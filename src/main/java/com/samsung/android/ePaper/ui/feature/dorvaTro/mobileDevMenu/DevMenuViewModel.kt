/*
 * Keeps the developer menu state in sync with the preference store and the device session. The
 * initial state holds the setting rows from DevToggleSetting.getAll and DevTextSetting.getAll with
 * their defaults. One coroutine on the IO dispatcher rewrites their values each time the
 * preferences emit, and a second mirrors connected clients into the state. Intents only write
 * preferences or change state, so a switched toggle reaches the UI through the preferences flow.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload
import com.samsung.base.data.datastore.DataStoreManager
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.renvanix.DeviceSession

class DevMenuViewModel(
    private val mdcManager: DeviceSession,
    private val dataStoreManager: DataStoreManager,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel<DevMenuUiState, Marker, Payload>() {

    init {
        viewModelScope.launch(ioDispatcher) {
            // collectLatest drops an unfinished mapping when newer preferences arrive. Rows are
            // rebuilt from the current state, which keeps the order set in createInitialState.
            dataStoreManager.data.collectLatest { prefs ->
                val updatedSettings: ImmutableList<DevSetting> = stateFlowView.value.devSettings
                    .map { setting ->
                        when (setting) {
                            is DevToggleSetting -> {
                                val key = booleanPreferencesKey(setting.settingSpecs.name)
                                // A key that was never written reads as null, so the row shows its
                                // spec default.
                                val currentValue = prefs[key] ?: setting.settingSpecs.defaultValue
                                setting.copy(value = currentValue)
                            }
                            is DevTextSetting -> {
                                val key = stringPreferencesKey(setting.settingSpecs.name)
                                val currentValue = prefs[key] ?: setting.settingSpecs.defaultValue
                                setting.copy(value = currentValue)
                            }
                            else -> throw Throwable("Not support this kind of setting")
                        }
                    }
                    .toImmutableList()

                updateUiState { copy(devSettings = updatedSettings) }
            }
        }

        viewModelScope.launch {
            mdcManager.awaitConnection().collectLatest { clients ->
                updateUiState { copy(connectedDevices = clients) }
            }
        }
    }

    // Called when you need to create the initial UI state
    override fun createInitialState(): DevMenuUiState {
        return DevMenuUiState(
            devSettings = (DevToggleSetting.getAll() + DevTextSetting.getAll()).toImmutableList()
        )
    }


    override fun onViewClicked(viewId: Int) {
        // Not used for this ViewModel
    }


    fun handleIntent(intent: Marker) {
        // The when has no else branch, so any Marker that is not one of these three intents is
        // ignored.
        when (intent) {
            is DevMenuIntent.ChangeCategory -> {
                updateUiState { copy(currentCategory = intent.category) }
            }

            is DevMenuIntent.SetToggleSetting -> {
                // The write runs asynchronously in viewModelScope. The new value reaches
                // devSettings only after the store emits and the init collector maps it.
                dataStoreManager.setSetting(
                    coroutineScope = viewModelScope,
                    key = booleanPreferencesKey(intent.setting.settingSpecs.name),
                    value = intent.newValue
                )
            }
            is DevMenuIntent.OnApplyChanges -> {
                // Nothing is saved here; each toggle was already written when it was switched.
                setEffect(DevMenuEvent.ApplyChanges)
            }
        }
    }

}
