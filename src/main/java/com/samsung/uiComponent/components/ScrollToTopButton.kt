/*
 * Provides a round up-arrow button and a visibility flag for it, based on a lazy list's or lazy
 * grid's scroll position. The flag turns on while the user scrolls with the first visible item
 * index above 0. It turns off one second after scrolling stops, or as soon as the view returns to
 * the first item. Callers read the returned flag on each recomposition to decide whether to show
 * the button, and they supply its click action.
 */
package com.samsung.uiComponent.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun ScrollToTopButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The 20 dp ripple radius is half the 40 dp size, so the unbounded ripple matches the clipped
    // circle.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .padding(bottom = 8.dp)
            .shadow(4.dp, CircleShape)
            .size(40.dp)
            .clip(CircleShape)
            .background(Color.Transparent, CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 20.dp),
                enabled = true,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        CompositionLocalProvider(LocalContentColor provides LocalContentColor.current) {
            Icon(Icons.Default.ArrowUpward, contentDescription = "Scroll to top")
        }
    }
}

@Composable
fun ScrollableState.rememberScrollToTopButtonState(): Boolean {
    // Only these two state types are handled by hasScrolledItems; any other ScrollableState fails
    // here with IllegalArgumentException.
    require(this is LazyGridState || this is LazyListState) { "This function currently only support LazyGridState and LazyListState" }

    // Exactly one of these two is non-null, and hasScrolledItems picks its check from which one
    // that is.
    val lazyListState = if (this is LazyListState) this else null
    val lazyGridState = if (this is LazyGridState) this else null

    // Using mutableStateOf for initial visibility state
    val isVisible = remember { mutableStateOf(false) }

    // hasScrolledItems is dependent on the scroll state
    val hasScrolledItems by remember { derivedStateOf { hasScrolledItems(lazyListState, lazyGridState) } }

    // Effect that listens for changes to hasScrolledItems and updates isVisible accordingly
    LaunchedEffect(Unit) {
        // Emits only when hasScrolledItems changes, so returning to item 0 hides the button at
        // once, whether or not scrolling is still running.
        snapshotFlow { hasScrolledItems }
            .collect { isVisible.value = it }
    }

    // Restarts each time scrolling starts or stops, and a restart cancels a pending delay, so
    // scrolling again within one second keeps the button shown. Example: stopping at item 5 hides
    // it 1000 ms later.
    LaunchedEffect(isScrollInProgress) {
        Log.d("scrollableState", "isScrollInProgress: ${isScrollInProgress}")
        if (!isScrollInProgress && hasScrolledItems) {
            delay(1000)
            isVisible.value = false
        } else if (isScrollInProgress && hasScrolledItems) {
            isVisible.value = true
        }
    }

    // Returning the visibility state for external use
    return isVisible.value
}


/**
 * True once at least one whole item has moved past the top, meaning firstVisibleItemIndex is 1 or
 * more; the list state is checked before the grid state.
 */
private fun hasScrolledItems(lazyListState: LazyListState?, lazyGridState: LazyGridState?): Boolean {
    return when {
        lazyListState != null -> lazyListState.firstVisibleItemIndex > 0
        lazyGridState != null -> lazyGridState.firstVisibleItemIndex > 0
        else -> false
    }
}
