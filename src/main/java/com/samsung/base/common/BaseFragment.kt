package com.samsung.base.common

/**
 * The fragment base is BaseVmFragment; the screens name it BaseFragment too.
 */
typealias BaseFragment<UiState, Effect, VM> = BaseVmFragment<UiState, Effect, VM>
