/*
 * Main screen UI state holding whether log saving is enabled, false by default.
 */
package com.samsung.android.ePaper.ui.common

import com.samsung.base.common.Event

data class MainUiState(
    val isEnableSaveLog: Boolean = false
) : Event {
    override fun toString(): String {
        return "MainUiState(isEnableSaveLog=$isEnableSaveLog)"
    }
}
