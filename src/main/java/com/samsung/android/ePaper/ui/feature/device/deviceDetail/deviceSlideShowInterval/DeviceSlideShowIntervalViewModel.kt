/*
 * Hilt view model for the slideshow interval screen. It decodes DeviceSlideShowIntervalRoute from
 * saved state and starts from the default state. In init, it replaces the default interval with
 * the one derived from the route's initInterval. After that, each IntervalChangedEvent is logged
 * and its interval is swapped into the state.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.navigation.DeviceSlideShowIntervalRoute
import com.samsung.base.common.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger

@HiltViewModel
public class DeviceSlideShowIntervalViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
    ) : BaseViewModel<DeviceSlideShowIntervalUiState, IntervalEvent, Unit>() {
        // Declared above init, so it is initialized before the init block reads
        // route.initInterval.
        private val route = savedStateHandle.toRoute<DeviceSlideShowIntervalRoute>()

        override fun onViewClicked(viewId: Int) {
        }

        override fun createInitialState(): DeviceSlideShowIntervalUiState = DeviceSlideShowIntervalUiState()

        init {
            viewModelScope.launch {
                // Converts the route's initial value with SlideshowInterval.fromMinutes and
                // overrides the UsbInterval4 default.
                updateUiState { it.withInterval(SlideshowInterval.fromMinutes(route.initInterval)) }
            }
        }

        override fun processIntent(intent: IntervalEvent) {
            when (intent) {
                is IntervalEvent.IntervalChangedEvent -> {
                    AppLogger.log("OnIntervalChanged: ${intent.interval}")
                    // Replaces only the interval; the state holds no other fields to preserve.
                    updateUiState { currentState ->
                        currentState.withInterval(intent.interval)
                    }
                }
            }
        }
    }
