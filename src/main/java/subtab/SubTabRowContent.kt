/*
 * Lays out tab composables in one row and decides during measurement whether the row must scroll
 * horizontally. SubTabRowContent holds a saveable Boolean flag. layoutTabs writes it while
 * measuring, and the modifier chain reads it on the next composition to add or drop
 * horizontalScroll. layoutTabs subcomposes the tabs and tries to give each an equal share of the
 * width minus spacing at both ends. It falls back to content widths when any label needs more,
 * then placeTabs sets them side by side after the leading spacing.
 */
package subtab

import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEach
import kotlin.math.roundToInt

@Composable
fun SubTabRowContent(
    tabSpacing: Dp,
    tabRowWidth: Int,
    tabs: @Composable () -> Unit
) {
    val scrollState = rememberScrollState()
    // Because layoutTabs writes this state during measurement, a change triggers recomposition and
    // switches the modifier below between scrolling and fixed layout.
    val isScrollable = rememberSaveable { createScrollState() }

    SubcomposeLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart)
            .then(
                if (isScrollable.isScrollable()) Modifier.horizontalScroll(scrollState)
                else Modifier
            )
            .selectableGroup()
            .clipToBounds()
            .animateContentSize()
    ) { constraints ->
        layoutTabs(tabSpacing, tabRowWidth, tabs, isScrollable, constraints)
    }
}

private fun createScrollState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun SubcomposeMeasureScope.layoutTabs(
    tabSpacing: Dp,
    tabRowWidth: Int,
    tabs: @Composable () -> Unit,
    isScrollable: MutableState<Boolean>,
    constraints: Constraints
): MeasureResult {
    val spaceSpacingPx = tabSpacing.toPx()
    // Under horizontalScroll the incoming maxWidth is unbounded, so tabRowWidth from SubTabRow
    // caps the width used for sizing.
    val tabWidth = minOf(tabRowWidth, constraints.maxWidth)

    val tabMeasurable = subcompose(SubTabSlot.Tabs, tabs)

    val tabRowCount = tabMeasurable.size

    // The spacing is removed from both ends, then the rest is split evenly. Example: 1080 px, 72
    // px spacing, 3 tabs gives (1080 − 144) / 3 = 312 px each. With no tabs the result is 0,
    // avoiding a division by zero.
    val evenWitdth: Int =
        if (tabRowCount > 0) ((tabWidth - spaceSpacingPx * 2) / tabRowCount).roundToInt() else 0
    val layoutHeight = constraints.maxHeight

    // If even one label's minimum intrinsic width exceeds the equal share, all tabs are measured
    // at their own content width instead.
    val isTextWidthIncreasing =
        tabMeasurable.any { measurable ->
            measurable.minIntrinsicWidth(constraints.maxWidth) > evenWitdth
        }

    Log.d("SubTabRow", "isTextWidthIncreasing: $isTextWidthIncreasing")
    val tabPlaceables: List<Placeable> = tabMeasurable.map {
        it.measure(constraints.copy(
            /** when text width increased, fit content is true **/
            minWidth = if (isTextWidthIncreasing) 0 else evenWitdth,
            minHeight = 0,
            maxHeight = layoutHeight
        )
        )
    }

    // Tab widths are summed with no gaps, because spacing is only applied at the two outer edges.
    val tabsWidth = tabPlaceables.fold(0) { acc, tab -> acc + tab.width }
    // Example: tabs totalling 1000 px against 1080 − 144 = 936 px make the row scrollable.
    setScrollable(isScrollable, tabsWidth > tabWidth - (spaceSpacingPx * 2))

    val layoutTabsHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0

    // When scrolling, the layout is as wide as the content plus both edge spacings, so the scroll
    // range covers every tab.
    val layoutWidth = if (isScrollable.isScrollable()) {
        (tabsWidth + (spaceSpacingPx * 2)).roundToInt()
    } else {
        tabWidth
    }
    Log.d("SubTabRow", "isScrollable: ${isScrollable.isScrollable()}")
    return layout(layoutWidth, layoutHeight) {
        placeTabs(spaceSpacingPx, layoutHeight, layoutTabsHeight, tabPlaceables)
    }
}

private fun Placeable.PlacementScope.placeTabs(
    spaceSpacingPx: Float,
    layoutHeight: Int,
    layoutTabsHeight: Int,
    tabPlaceables: List<Placeable>
) {

    var tabLeftPosition = spaceSpacingPx.roundToInt()
    // Every tab shares one top offset from the tallest tab. Example: height 168 and tallest 120
    // gives a top of 24, so shorter tabs stay top-aligned with the rest.
    val tabTopPosition = ((layoutHeight - layoutTabsHeight) * 1F / 2).roundToInt()

    tabPlaceables.fastForEach { tab ->
        tab.place(x = tabLeftPosition, y = tabTopPosition)
        tabLeftPosition += tab.width
    }
}

private fun MutableState<Boolean>.isScrollable(): Boolean {
    return this.value
}

private fun setScrollable(isScrollable: MutableState<Boolean>, newValue: Boolean) {
    isScrollable.value = newValue
}
