/*
 * Ties a fragment's view to a BaseViewModel: on view creation it routes the model's stateFlowView
 * to renderUiState and effectFlow to handleUiEffect, then calls setupViews, restoreViews,
 * setupObservers and setupListeners in that order. onCreate runs onPreCreate then onRestoreState,
 * and onDestroyView calls the model's onInit. createViewModel is called at each of these points,
 * so they share one model only when it returns the same instance.
 */
package com.samsung.base.common

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.samsung.base.ext.lazySimpleName
import com.samsung.base.ext.logForFragment
import com.samsung.base.ext.observeFlow

abstract class BaseVmFragment<UiState : BaseState, Effect : UiEffect, VM : BaseViewModel<*, *, *>> : Fragment(),
    EventListener {

    private val tagDelegate = lazySimpleName

    protected val logTag: String
        get() = tagDelegate.value

    open fun handleUiEffect(effect: UiEffect) {

    }

    open fun renderUiState(uiState: UiState) {}

    // EventListener: fragments that take events override this
    override fun onEvent(event: Event) {}

    // -1 until the first orientation has been seen
    private var lastOrientation = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeFlow(createViewModel().stateFlowView) {
            // The cast is erased to UiState's bound, so only a non-BaseState fails here; a wrong
            // BaseState subtype fails when the subclass override receives it.
            @Suppress("UNCHECKED_CAST")
            renderUiState(it as UiState)
        }
        observeFlow(createViewModel().effectFlow) {
            // This cast is checked, so an effect that is not a UiEffect throws when it arrives.
            handleUiEffect(it as UiEffect)
        }
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        restoreViews(savedInstanceState)
        setupObservers()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        createViewModel().onInit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation
            onOrientationChanged()
        }
    }

    open fun onOrientationChanged() {}

    open fun onPreCreate() {}
    open fun setupViews() {}
    open fun restoreViews(savedInstanceState: Bundle?) {}
    open fun onRestoreState(savedInstanceState: Bundle?) {}
    open fun setupListeners() {}
    open fun setupObservers() {}

    protected abstract fun createViewModel(): BaseViewModel<*, *, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logForFragment("onCreate", "Entry")
        onPreCreate()
        onRestoreState(savedInstanceState)
    }
}
