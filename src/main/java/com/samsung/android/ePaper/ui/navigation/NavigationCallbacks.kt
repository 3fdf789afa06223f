package com.samsung.android.ePaper.ui.navigation

/** A screen's navigation callback that takes the route (or item) to go to. */
typealias ItemClickHandler<T> = (T) -> Unit

/** A screen's navigation callback without an argument (navigate up, close). */
typealias NavigationAction = () -> Unit
