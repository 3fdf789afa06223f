/*
 * Ties a fragment's view to a BaseAndroidViewModel: on view creation it routes the model's state
 * flow to renderUiState and its effect flow to handleUiEffect, then calls setupViews,
 * restoreViews, setupListeners and setupObservers in that order. onCreate runs onPreCreate then
 * onRestoreState, and onDestroyView calls the model's onDestroy. Each of these calls
 * createViewModel afresh, so they act on one model only if it returns the same instance.
 */
package com.samsung.base.common

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.samsung.base.ext.lazySimpleName
import com.samsung.base.ext.logForFragment
import com.samsung.base.ext.observeFlow

abstract class BaseAndroidVmFragment<UiState : BaseState, Effect : UiEffect, VM : BaseAndroidViewModel> : Fragment(), EventListener {

    private val tagDelegate = lazySimpleName
    protected abstract fun createViewModel(): BaseAndroidViewModel

    open fun handleUiEffect(effect: UiEffect) {

    }

    open fun renderUiState(uiState: BaseState) {}

    // -1 until the first orientation has been seen
    private var lastOrientation = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fragment() has no layout, so this returns null and onViewCreated never runs unless a
        // subclass overrides it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeFlow(createViewModel().getStateFlow()) {
            renderUiState(it)
        }
        observeFlow(createViewModel().getEffectFlow()) {
            handleUiEffect(it)
        }
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        restoreViews(savedInstanceState)
        setupListeners()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        createViewModel().onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Starting at -1 means the first reported change always fires onOrientationChanged, even
        // if the orientation has not changed.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logForFragment("onCreate", "Entry")
        onPreCreate()
        onRestoreState(savedInstanceState)
    }
}
