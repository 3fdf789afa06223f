package com.samsung.base.common

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.base.ext.logForViewModel
import helper.ViewModelHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    // Backing state
    private val stateLazy: Lazy<BaseState> = lazy {
        createInitialState()
    }
    private val helperLazy = lazy {
        ViewModelHelper()
    }
    /**
     * stateValue reads stateLazy, so stateLazy must stay declared above this line;
     * createInitialState runs during construction.
     */
    private val stateFlowBacking = MutableStateFlow(stateValue)
    val stateFlowView = stateFlowBacking.asStateFlow()
    private val effectChannel = Channel<UiEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    protected open fun createInitialState(): BaseState {
        return EventConstants.empty
    }

    // Ignores clicks that follow the previous one within 500 ms
    fun onDebouncedClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return
        }
        // Only accepted clicks move the window, and the first click always passes: clicks at 1000,
        // 1300 and 1600 ms pass, skip, pass.
        lastClickTime = System.currentTimeMillis()
        onViewClicked(view.getId())
    }

    abstract fun onViewClicked(viewId: Int)


    private var lastClickTime = 0L

    open fun onInit() {
    }

    override fun onCleared() {
        super.onCleared()
        logForViewModel("onCleared", "Enter")
    }

    /**
     * set Effect for UI
     */
    fun setEffect(effectValue: UiEffect) {
        // Main.immediate starts the send without a dispatch when already on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            effectChannel.send(effectValue)
        }
    }

    /**
     * Returns the new state so callers need not reread the flow.
     */
    protected fun reduce(reduce: (BaseState) -> BaseState): BaseState {
        val newState = reduce(stateFlowView.value)
        this.stateFlowBacking.update { newState }
        return newState
    }

    private val stateValue: BaseState
        get() = stateLazy.value
}
