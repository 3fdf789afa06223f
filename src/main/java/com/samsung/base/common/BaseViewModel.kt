package com.samsung.base.common

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.base.ext.logForViewModel
import helper.ViewModelHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ResultError

/**
 * S is the screen state, I the intents processIntent takes, E the one-shot effects (events,
 * navigation) sent to the screen. The initial state is initialState or initialUiState when given,
 * else what createInitialState returns.
 */
abstract class BaseViewModel<S, I, E>(
    private val initialState: S? = null,
    private val onError: ((ResultError?) -> Unit)? = null,
    private val initialUiState: S? = null,
) : ViewModel() {
    // Backing state
    private val stateLazy: Lazy<S> = lazy {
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
    val stateFlowView: StateFlow<S> = stateFlowBacking.asStateFlow()
    val uiState: StateFlow<S>
        get() = stateFlowView
    val state: StateFlow<S>
        get() = stateFlowView
    private val effectChannel = Channel<E>()
    val effectFlow: Flow<E> = effectChannel.receiveAsFlow()
    val effects: Flow<E>
        get() = effectFlow

    @Suppress("UNCHECKED_CAST")
    protected open fun createInitialState(): S {
        return initialState ?: initialUiState ?: EventConstants.getEmpty() as S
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

    open fun onViewClicked(viewId: Int) {}

    open fun processIntent(intent: I) {}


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
    fun setEffect(effectValue: E) {
        // Main.immediate starts the send without a dispatch when already on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            effectChannel.send(effectValue)
        }
    }

    /**
     * Returns the new state so callers need not reread the flow. Reducers run one at a time: a
     * view model changes its state from several dispatchers, and a change written between another
     * reducer's read and write was lost.
     */
    protected fun reduce(reduce: (S) -> S): S = synchronized(stateFlowBacking) {
        val newState = reduce(stateFlowView.value)
        this.stateFlowBacking.update { newState }
        newState
    }

    /**
     * The reducer gets the current state both as receiver and as argument, so `{ copy(..) }` and
     * `{ it.copy(..) }` both read; the new state is returned.
     */
    fun updateUiState(reducer: S.(S) -> S): S = reduce { it.reducer(it) }

    fun updateState(reducer: S.(S) -> S): S = updateUiState(reducer)

    fun setState(reducer: S.(S) -> S): S = updateUiState(reducer)

    fun reduceState(reducer: S.(S) -> S): S = updateUiState(reducer)

    fun sendEffect(effect: E) = setEffect(effect)

    fun sendEvent(event: E) = setEffect(event)

    fun sendIntent(action: E) = setEffect(action)

    private val stateValue: S
        get() = stateLazy.value
}
