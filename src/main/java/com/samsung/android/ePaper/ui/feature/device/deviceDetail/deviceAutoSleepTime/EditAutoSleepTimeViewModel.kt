/*
 * Drives the auto sleep time edit screen: it takes the device id and initial interval from the
 * navigation route and keeps a per-device bit mask in DataStore. The mask records which sleep-time
 * options have been used. Init sets the sleep time, reads the stored mask once, then records the
 * initial time. loadFteData keeps collecting the same key, so every later write flows back into
 * the state. Each saved sleep time also goes through updateAutoSleepFTE, which adds that option's
 * bit only when the bit is not already present.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.navigation.EditAutoSleepTimeRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Event
import com.samsung.base.data.datastore.DataStoreManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class EditAutoSleepTimeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStoreManager: DataStoreManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<EditAutoSleepTimeUiState, Event, Unit>() {

    /**
     * The id picks the DataStore key for the mask, and initInterval is read as minutes to seed the
     * sleep time.
     */
    private val navArgs = savedStateHandle.toRoute<EditAutoSleepTimeRoute>()

    init {
        viewModelScope.launch {
            val sleepTime = SleepTime.fromMinutes(navArgs.initInterval)
            updateState { it.copy(sleepTime = sleepTime) }
            // Reading the stored mask once before updateAutoSleepFTE lets the duplicate check see
            // the real mask instead of the default 0.
            val storedFte = withContext(ioDispatcher) {
                dataStoreManager.getByFlow(AutoSleepFteKeys.fteKeyFactory(navArgs.id)).first()
            }
            updateState { state -> reduceFteValue(storedFte, state) }
            updateAutoSleepFTE(sleepTime)
        }
        // Runs alongside the init coroutine and updates the state on every emission of the key,
        // including the writes made by updateAutoSleepFTE.
        loadFteData()
    }

    override fun onViewClicked(viewId: Int) {

    }

    override fun createInitialState(): EditAutoSleepTimeUiState {
        return EditAutoSleepTimeUiState()
    }

    override fun processIntent(intent: Event) {
        when (intent) {
            is EditAutoSleepTimeEvent.SaveSleepTime -> {
                AppLogger.logger.log("OnSleepTimeChanged: ${intent.sleepTime}")
                updateAutoSleepFTE(intent.sleepTime)

                updateState { state ->
                    reduceSleepTimeChanged(intent, state)
                }
            }

            else -> {}
        }
    }

    private fun reduceSleepTimeChanged(intent: EditAutoSleepTimeEvent.SaveSleepTime, state: EditAutoSleepTimeUiState): EditAutoSleepTimeUiState {
        return state.copy(sleepTime = intent.sleepTime)
    }

    private fun reduceFteValue(value: Int?, state: EditAutoSleepTimeUiState): EditAutoSleepTimeUiState {
        // With no stored value the mask is 0, so no options are listed.
        return state.copy(autoSleepFTE = value ?: 0)
    }

    private fun loadFteData() {
        viewModelScope.launch(ioDispatcher) {
            AppLogger.logger.log("id: ${navArgs.id}")
            dataStoreManager.getByFlow(AutoSleepFteKeys.fteKeyFactory(navArgs.id)).collectLatest { fteValue ->
                AppLogger.logger.log("getFTEData: autoSleepFTE - $fteValue")

                updateState { state ->
                    reduceFteValue(fteValue, state)
                }
            }
        }
    }

    private fun updateAutoSleepFTE(sleepTime: SleepTime) {
        viewModelScope.launch(ioDispatcher) {
            AppLogger.logger.log("new option value: $sleepTime, ${stateFlowView.value.options}")
            // Any CustomSleepTime matches any other whatever its value, and the other options
            // match by equality.
            val matchingOption = stateFlowView.value.options.firstOrNull { option ->
                (sleepTime is SleepTime.CustomSleepTime && option is SleepTime.CustomSleepTime) ||
                        option == sleepTime
            }
            AppLogger.logger.log("new option value: $matchingOption")
            // 15 means every option flag is already stored
            if (stateFlowView.value.autoSleepFTE == 15 || matchingOption != null) return@launch
            // Sleep times without a bit, such as AutoSleepTime20, are never recorded. For example,
            // a mask of 1 plus AutoSleepTimeOff writes 1 + 4 = 5.
            val autoSleepFteValue = when (sleepTime) {
                is SleepTime.AutoSleepTime30 -> 1
                is SleepTime.AutoSleepTime60 -> 2
                is SleepTime.AutoSleepTimeOff -> 4
                is SleepTime.CustomSleepTime -> 8
                else -> return@launch
            }
            AppLogger.logger.log("new option value: $autoSleepFteValue")
            dataStoreManager.setSetting(
                AutoSleepFteKeys.fteKeyFactory(navArgs.id),
                stateFlowView.value.autoSleepFTE + autoSleepFteValue
            )
        }
    }

}
