/*
 * Holds the state of the interval-picker screen. The starting interval comes from the navigation
 * route's argument, or from the 4H option's minutes when that argument is null. A collector
 * launched at construction pushes that value into the UI state. OnIntervalChanged intents then
 * overwrite the state with the chosen interval.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.PlaylistInterval
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.navigation.PlaylistIntervalRoute
import com.samsung.base.common.Payload
import com.samsung.base.common.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger

class PlaylistIntervalViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<PlaylistIntervalUiState, PlaylistIntervalIntent, Payload>() {
    private val route = savedStateHandle.toRoute<PlaylistIntervalRoute>()
    /**
     * The interval is kept as a minute count (Long), the same unit the route argument uses, rather
     * than as a PlaylistInterval.
     */
    private val intervalFlow = MutableStateFlow(route.initInterval ?: PlaylistInterval.PlaylistInterval4H.resolveMinutes())

    init {
        viewModelScope.launch(ioDispatcher) {
            // collectLatest cancels an unfinished state update when a newer minute value arrives.
            // Each value is converted back to a PlaylistInterval by fromMinutes before it is
            // stored.
            intervalFlow.collectLatest { interval ->
                updateState {
                    withInterval(PlaylistInterval.fromMinutes(interval))
                }
            }
        }
    }

    override fun createInitialState(): PlaylistIntervalUiState =
        PlaylistIntervalUiState()

    override fun onViewClicked(viewId: Int) {}

    override fun processIntent(intent: PlaylistIntervalIntent) {
        when (intent) {
            is PlaylistIntervalIntent.OnIntervalChanged -> {
                AppLogger.logger.log("OnIntervalChanged: ${intent.interval}")
                // This writes the intent's interval straight into the state and leaves
                // intervalFlow unchanged.
                updateState {
                    withInterval(intent.interval)
                }
            }
        }
    }
}
