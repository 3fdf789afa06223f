/*
 * Lays out children in a row from left to right, with each child overlapping the next by a 12 dp
 * margin and the row as tall as its tallest child.
 */
package app.appbar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object IconsRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val startMarginPx = 12.dp.toPx().toInt()
        // Minimum sizes are zero and width is unbounded, so each child takes its own width, and
        // only the parent's max height is passed on.
        val cc = Constraints(maxHeight = constraints.maxHeight)
        val placeables = measurables.map { it.measure(cc) }
        val h = placeables.maxOfOrNull { it.height } ?: 0
        // Each child adds its width minus the margin, and one margin is added back, so three 48 px
        // children with a 12 px margin give 3*36+12 = 120 px; an empty row still reports 12 px.
        val w = placeables.sumOf { it.width - startMarginPx } + startMarginPx
        return layout(w, h) { placeItems(placeables, startMarginPx) }
    }

    private fun Placeable.PlacementScope.placeItems(placeables: List<Placeable>, startMarginPx: Int) {
        placeables.fold(0) { acc, p ->
            p.placeRelative(acc, 0)
            // The next child starts one margin before this one ends, so x runs 0, 36, 72 in that
            // example.
            acc + (p.width - startMarginPx)
        }
    }
}
