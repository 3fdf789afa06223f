package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

class DeviceTopAppBarContent(
    private val uiState: () -> DeviceUiState,
    private val isSelectionEnabled: Boolean,
    private val onNavigateBack: () -> Unit,
    private val onAction: (DeviceListAction) -> Unit,
    private val onSearchClick: () -> Unit,
    private val onSelectAllChange: (Boolean) -> Unit,
    private val onFilterChange: (Int) -> Unit,
    private val onSortChange: (Int) -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val showFilter: MutableState<Boolean>,
) {

    @Composable
    fun Content() {
        // Remembered outside AnimatedContent so the selected index survives mode switches; every
        // mode's content receives this same state object.
        val selectedIndex = remember { mutableIntStateOf(0) }

        // Keyed on uiMode, so a fresh DeviceTopAppBarModeContent is built for each mode frame,
        // including the outgoing one during the fade.
        AnimatedContent(
            targetState = uiState().uiMode,
            transitionSpec = { createContentTransform() },
            label = "device_top_app_bar_anim"
        ) { mode ->
            with(
                DeviceTopAppBarModeContent(
                    uiState,
                    isSelectionEnabled,
                    onNavigateBack,
                    onAction,
                    onSearchClick,
                    onSelectAllChange,
                    onFilterChange,
                    onSortChange,
                    selectedIndex,
                    showMenu,
                    showFilter
                )
            ) {
                // The with block supplies the mode content object, and the label passes the
                // AnimatedContent scope as the receiver of Content.
                this@AnimatedContent.Content(mode)
            }
        }
    }

    /**
     * The new bar fades in over 200 ms while the old one fades out in 100 ms, both at the same
     * time.
     */
    private fun createContentTransform(): ContentTransform =
        fadeIn(animationSpec = tween(200)) togetherWith fadeOut(animationSpec = tween(100))
}
