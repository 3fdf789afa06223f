/*
 * Names two load phases, WAITING and LOADING, with no further data.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

enum class LoadState {
    WAITING, LOADING
}
