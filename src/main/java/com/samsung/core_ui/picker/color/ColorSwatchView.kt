/*
 * Shows a fixed palette of 110 colors as a grid of 11 columns by 10 rows, and lets the user pick
 * one by tapping or dragging, reporting the pick through onColorChanged. A touch point is clamped
 * into the grid size measured by the layout, turned into a column and row, and looked up in the
 * palette. The measured cell size is shared state read by this lookup, by the palette search and
 * by the highlight. The search finds the incoming color in the palette so the highlight follows a
 * color set from outside, and it reruns whenever the cell size changes. The highlight is a scaled,
 * shadowed copy of the chosen cell drawn over the grid.
 */
package com.samsung.core_ui.picker.color

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

private fun writeSelectedIndex(selectedIndex: MutableIntState, value: Int) {
    selectedIndex.intValue = value
}

/**
 * Clamps a touch point into the measured grid, so a drag that leaves the grid keeps selecting the
 * edge cell; before the first measurement the size is zero and every point clamps to the origin.
 */
private fun updateDragPosition(gridSize: MutableState<Size>, dragOffset: MutableState<Offset?>, offset: Offset) {
    val x = offset.x.coerceIn(0f, gridSize.value.width)
    val y = offset.y.coerceIn(0f, gridSize.value.height)
    dragOffset.value = Offset(x, y)
}

private fun readCellWidth(cellWidth: MutableFloatState): Float = cellWidth.floatValue

private fun readCellHeight(cellHeight: MutableFloatState): Float = cellHeight.floatValue

private fun setCellWidth(cellWidth: MutableFloatState, value: Float) {
    cellWidth.floatValue = value
}

private fun setCellHeight(cellHeight: MutableFloatState, value: Float) {
    cellHeight.floatValue = value
}

private fun readSelectedIndex(selectedIndex: MutableIntState): Int = selectedIndex.intValue

// Lays the swatches out column by column, ten cells per column.
private fun placeSwatches(
    placeables: List<Placeable>,
    cellWidthPx: Float,
    cellHeightPx: Float,
    scope: Placeable.PlacementScope
) {
    for (i in placeables.indices) {
        // Index 23 lands in column 2, row 3; the cell size is rounded before multiplying, so each
        // swatch steps by the same whole pixels as its rounded measured size.
        val x = (i / 10) * cellWidthPx.roundToInt()
        val y = (i % 10) * cellHeightPx.roundToInt()
        scope.run { placeables[i].placeRelative(x, y) }
    }
}

@Composable
private fun SwatchRowsContent(
    swatches: List<List<Int>>,
    density: Density,
    cellWidth: Float,
    cellHeight: Float
) {
    // Emits one fixed-size colored cell per palette entry, one column list after another, so the
    // child order matches the flat index that placeSwatches splits by division and remainder by
    // ten.
    swatches.forEach { row ->
        row.forEach { color ->
            Spacer(
                modifier = Modifier
                    .size(
                        with(density) { cellWidth.toDp() },
                        with(density) { cellHeight.toDp() }
                    )
                    .drawWithCache {
                        onDrawBehind { drawColorBackground(color, this) }
                    }
            )
        }
    }
}

/**
 * Enlarges the highlighted cell by ten percent and gives it a shadow so it stands out above its
 * neighbours.
 */
private fun applyHighlightLayer(scope: GraphicsLayerScope) {
    scope.scaleX = 1.1f
    scope.scaleY = 1.1f
    scope.shadowElevation = 4f
}
private fun drawColorBackground(argb: Int, scope: DrawScope) {
    scope.drawRect(Color(argb))
}

@Composable
fun ColorSwatchView(
    modifier: Modifier = Modifier,
    color: Color,
    onColorChanged: (Color) -> Unit,
) {
    val swatches = remember {
        val p = listOf<Long>(
            0xFFFFFFFF, 0xFFCCCCCC, 0xFFB3B3B3, 0xFF999999, 0xFF828282, 0xFF666666, 0xFF4D4D4D, 0xFF333333, 0xFF1A1A1A, 0xFF000000,
            0xFFFFA8A8, 0xFFFF6B6B, 0xFFFF3D3D, 0xFFFF1414, 0xFFFF0000, 0xFFFA0000, 0xFFDB0000, 0xFFA80000, 0xFF5C0000, 0xFF330000,
            0xFFFFD4A8, 0xFFFFB56B, 0xFFFF9C38, 0xFFFF880F, 0xFFFF8000, 0xFFFA7D00, 0xFFDB6E00, 0xFFA85400, 0xFF5C2E00, 0xFF331A00,
            0xFFFFFFA8, 0xFFFFFF66, 0xFFFFFF38, 0xFFFFFF00, 0xFFFAFC00, 0xFFFAFA00, 0xFFDBDB00, 0xFFA3A300, 0xFF5C5C00, 0xFF333300,
            0xFFA8FFA8, 0xFF66FF66, 0xFF38FF38, 0xFF0AFF0A, 0xFF00FF00, 0xFF00FA00, 0xFF00DB00, 0xFF00A300, 0xFF005C00, 0xFF003300,
            0xFFA8FFCB, 0xFF66FFA3, 0xFF38FF88, 0xFF0FFF6F, 0xFF00FF66, 0xFF00F562, 0xFF00DB58, 0xFF00A341, 0xFF005C25, 0xFF003314,
            0xFFA8FFFF, 0xFF66FFFF, 0xFF3DFFFF, 0xFF0AFFFF, 0xFF00FFFF, 0xFF00F5F5, 0xFF00DBDB, 0xFF00A3A3, 0xFF005C5C, 0xFF003333,
            0xFFA8D4FF, 0xFF6BB5FF, 0xFF389CFF, 0xFF148AFF, 0xFF0080FF, 0xFF007DFA, 0xFF006EDB, 0xFF0054A8, 0xFF003161, 0xFF001A33,
            0xFFA8A8FF, 0xFF6B6BFF, 0xFF3838FF, 0xFF0A0AFF, 0xFF0000FF, 0xFF0000FA, 0xFF0000DB, 0xFF0000A8, 0xFF000061, 0xFF000033,
            0xFFCBA8FF, 0xFFA66BFF, 0xFF8838FF, 0xFF6F0FFF, 0xFF6600FF, 0xFF6400FA, 0xFF5800DB, 0xFF4300A8, 0xFF25005C, 0xFF140033,
            0xFFFFA8FF, 0xFFFF66FF, 0xFFFF38FF, 0xFFFF0FFF, 0xFFFF00FF, 0xFFFA00FA, 0xFFDB00DB, 0xFFA800A8, 0xFF610061, 0xFF330033
        )
        // Splits the 110 values into 11 lists of ten; each list becomes one grid column, top to
        // bottom, so swatches[x][y] is column x, row y. The Long literals are narrowed to Int ARGB
        // values.
        p.chunked(10).map { row -> row.map { it.toInt() } }
    }
    val cellWidth = remember { mutableFloatStateOf(0f) }
    val cellHeight = remember { mutableFloatStateOf(0f) }
    // Holds the ARGB value of the picked color, not a position; it is rebuilt from the color
    // parameter whenever that changes, which starts the palette search below.
    val selectedIndex = remember(color) { mutableIntStateOf(color.toArgb()) }
    // Top-left pixel of the highlighted cell and, on the next line, its color; the highlight is
    // drawn only when both are set.
    val selectedOffset = remember { mutableStateOf<IntOffset?>(null) }
    val selectedColor = remember { mutableStateOf<Int?>(null) }
    val dragOffset = remember { mutableStateOf<Offset?>(null) }
    val gridSize = remember { mutableStateOf(Size.Zero) }

    val onDrag: (Offset) -> Unit = { offset ->
        updateDragPosition(gridSize, dragOffset, offset)
    }

    // Runs for each new clamped touch point. With a 440 by 400 grid the cells are 40 by 40, and a
    // touch at (95, 399) gives column 2, row 9; the coerce limits catch a point on the right or
    // bottom edge, where the division reaches 11 or 10.
    LaunchedEffect(dragOffset.value) {
        dragOffset.value?.let { offset ->
            val cellX = (offset.x / readCellWidth(cellWidth)).toInt().coerceIn(0, 10)
            val cellY = (offset.y / readCellHeight(cellHeight)).toInt().coerceIn(0, 9)
            selectedOffset.value = IntOffset(
                x = (cellX * readCellWidth(cellWidth)).toInt(),
                y = (cellY * readCellHeight(cellHeight)).toInt()
            )
            // Setting selectedColor equal to this same value lets the search effect skip, since
            // the cell is already known.
            writeSelectedIndex(selectedIndex, swatches[cellX][cellY])
            selectedColor.value = swatches[cellX][cellY]
            onColorChanged(Color(swatches[cellX][cellY]))
        }
    }

    // A new cell size clears the found color, so the lookup below places the highlight on the
    // same swatch at the new coordinates.
    LaunchedEffect(readCellWidth(cellWidth), readCellHeight(cellHeight)) {
        selectedColor.value = null
    }

    LaunchedEffect(readSelectedIndex(selectedIndex), selectedColor.value) {
        val newIndex = readSelectedIndex(selectedIndex)

        // Searches only when no cell is known or the known one no longer matches the value, as
        // after a new color parameter or a cleared cell size.
        if (selectedColor.value == null || newIndex != selectedColor.value) {
            Log.d("ColorSwatchView", "change: ${readSelectedIndex(selectedIndex)}, ${selectedColor.value}")
            withContext(Dispatchers.Default) {
                // Scans column by column: a column without the value clears the highlight, and the
                // first column holding it sets the offset and color and stops, so a value missing
                // from the palette leaves no highlight.
                swatches.forEachIndexed { x, row ->
                    val y = row.indexOf(readSelectedIndex(selectedIndex))
                    if (y != -1) {
                        selectedOffset.value = IntOffset(
                            x = (x * readCellWidth(cellWidth)).toInt(),
                            y = (y * readCellHeight(cellHeight)).toInt()
                        )
                        Log.d("ColorSwatchView", "find: $x, $y, ${swatches[x][y]}")
                        selectedColor.value = swatches[x][y]
                        return@withContext
                    } else {
                        selectedOffset.value = null
                        selectedColor.value = null
                    }
                }
            }
        }
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Measurement writes the grid size and cell size into shared state that the touch handling
        // and the effects read; the grid always splits the incoming max size into eleven columns
        // and ten rows.
        SubcomposeLayout(
            modifier = modifier
                .pointerInput(readCellWidth(cellWidth), readCellHeight(cellHeight), gridSize.value) {
                    detectTapGestures(onPress = { offset -> onDrag(offset) })
                }
                .pointerInput(readCellWidth(cellWidth), readCellHeight(cellHeight), gridSize.value) {
                    detectDragGestures { change, _ -> onDrag(change.position) }
                }
                .border(
                    border = BorderStroke(width = 1.dp, color = Color(0xFFD1D0D0)),
                    shape = RoundedCornerShape(4.dp)
                )
        ) { constraints ->
            val totalWidth = constraints.maxWidth
            val totalHeight = constraints.maxHeight
            gridSize.value = Size(totalWidth.toFloat(), totalHeight.toFloat())

            // A 440 px wide area gives 40 px cells: the width is split by eleven for the columns,
            // the height by ten for the rows.
            val cw = totalWidth.toFloat() / 11f
            val ch = totalHeight.toFloat() / 10f
            setCellWidth(cellWidth, cw)
            setCellHeight(cellHeight, ch)

            val measurables = subcompose(ColorSwatchKind.ColorSwatch) {
                SwatchRowsContent(swatches, this, cw, ch)
            }

            // Each swatch is forced to exactly the rounded cell size.
            val placeables = measurables.map { measurable ->
                measurable.measure(
                    Constraints(
                        minWidth = cw.roundToInt(),
                        maxWidth = cw.roundToInt(),
                        minHeight = ch.roundToInt(),
                        maxHeight = ch.roundToInt()
                    )
                )
            }

            layout(totalWidth, totalHeight) {
                placeSwatches(placeables, cw, ch, this)
            }
        }

        val offset = selectedOffset.value
        val colorValue = selectedColor.value
        // Drawn after the grid inside the Box, so it sits on top at the chosen cell's offset.
        if (offset != null && colorValue != null) {
            val density = LocalDensity.current
            Spacer(
                modifier = Modifier
                    .size(
                        with(density) { readCellWidth(cellWidth).toDp() },
                        with(density) { readCellHeight(cellHeight).toDp() }
                    )
                    .offset { offset }
                    .graphicsLayer { applyHighlightLayer(this) }
                    .drawBehind { drawColorBackground(colorValue, this) }
                    .border(BorderStroke(0.5.dp, Color(0x4DFFFFFF)))
            )
        }
    }
}
