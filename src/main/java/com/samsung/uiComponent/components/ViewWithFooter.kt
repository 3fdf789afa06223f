/*
 * Lays content over the full available area and pins a footer to its bottom edge. The footer's
 * height is passed to the content as bottom padding, so the content can keep its last part clear
 * of the footer. The footer is subcomposed and measured first because its height must be known
 * before the content is composed.
 */
package com.samsung.uiComponent.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp

@Composable
fun ViewWithFooter(
    modifier: Modifier = Modifier,
    footer: @Composable () -> Unit = { Spacer(Modifier.height(8.dp)) },
    content: @Composable (PaddingValues) -> Unit
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        val totalWidth = constraints.maxWidth
        val totalHeight = constraints.maxHeight

        // Copy constraints but relax min values to 0
        val looseConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0
        )

        // Subcompose footer
        val footerPlaceables = subcompose(ViewWithFooterSlot.Footer) { footer() }.map {
            it.measure(looseConstraints)
        }

        var footerHeight: Int? = null
        if (footerPlaceables.isNotEmpty()) {
            // When the footer emits several nodes, they all use one height, the tallest; a footer
            // that emits nothing leaves this null.
            footerHeight = footerPlaceables.maxByOrNull { it.height }?.height
        }

        // Subcompose main content (receives bottom padding based on footer height)
        val contentPlaceables: List<Placeable> =
            subcompose(ViewWithFooterSlot.MainContent) {
                val bottomPadding = if (footerPlaceables.isNotEmpty() && footerHeight != null) {
                    // Converts the pixel height to dp with the layout's density, e.g. 84 px at
                    // density 2 gives 42 dp.
                    footerHeight.toDp()
                } else {
                    0f.dp
                }
                content(
                    PaddingValues(
                        bottom = bottomPadding
                    )
                )
            }.map { measurable ->
                measurable.measure(looseConstraints)
            }

        // Layout the main content and footer
        layout(totalWidth, totalHeight) {
            contentPlaceables.forEach {
                it.place(0, 0)
            }
            footerPlaceables.forEach {
                // The footer's top sits footerHeight above the bottom edge: with maxHeight 2000
                // and a 120 px footer, y is 1880.
                it.place(0, y = totalHeight - (footerHeight ?: 0))
            }
        }
    }
}
