/*
 * Keeps a view model's screen state in a StateFlow seeded from createInitialState and passes
 * one-shot UI effects through a channel exposed as a flow, so each effect reaches one collector.
 */
package com.samsung.base.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseAndroidViewModel constructor(application: Application) :
    AndroidViewModel(application) {

    // Backing state
    private val stateLazy: Lazy<BaseState> = lazy {
        createInitialState()
    }
    /**
     * Reading stateLazy here runs createInitialState during base construction, before subclass
     * fields are set, so overrides must not read them.
     */
    private val stateFlowBacking = MutableStateFlow(stateLazy.value)
    private val stateFlow: StateFlow<BaseState> = stateFlowBacking
    private val effectChannel = Channel<UiEffect>()
    private val effectFlow: Flow<UiEffect> = effectChannel.receiveAsFlow()

    open fun createInitialState(): BaseState {
        return EventConstants.getEmpty()
    }

    open fun onDestroy() {}

    override fun onCleared() {
        super.onCleared()
    }

    fun getStateFlow(): StateFlow<BaseState> {
        return this.stateFlow
    }

    fun getEffectFlow(): Flow<UiEffect> {
        return this.effectFlow
    }

    /**
     * Launching keeps the caller from waiting, since the default channel holds no buffer and send
     * waits for a collector.
     */
    fun setEffect(effectValue: UiEffect) {
        viewModelScope.launch {
            effectChannel.send(effectValue)
        }
    }
}
