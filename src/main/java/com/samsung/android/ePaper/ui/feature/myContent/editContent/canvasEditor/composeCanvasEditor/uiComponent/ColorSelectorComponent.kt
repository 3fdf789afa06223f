/*
 * Renders a horizontal row of circular color swatches ending in an eyedropper button, plus a color
 * picker dialog that the button opens. ColorSelectorComponent holds an isPicking flag: the button
 * sets it, and dismissing, cancelling or choosing in the dialog clears it. A color chosen in the
 * dialog also goes to onColorSelected, while tapping a swatch calls onColorSelected directly
 * without the dialog. The selected color flows down to every swatch and to the button, and the
 * button shows that color only when it is not in ColorPalette.colors.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icons.Icons
import app.resources.ResourceIds
import com.samsung.android.ePaper.util.extension.colorFromString
import com.samsung.core_ui.picker.color.ColorPickerDialog
import com.samsung.core_ui.picker.color.rememberColorPickerState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
@Composable
fun ColorSelectorComponent(
    modifier: Modifier = Modifier,
    colors: ImmutableList<Color> = persistentListOf(),
    selectedColor: Color,
    onColorSelected: (Color) -> Unit = {},
) {
    // Controls whether the dialog is shown; remember keeps it across recompositions.
    var isPicking by remember {mutableStateOf(false)}
    val state = rememberColorPickerState()

    // Wraps the callback so that a pick in the dialog also closes it. The wrapper is rebuilt only
    // when onColorSelected changes identity.
    val picked = remember(onColorSelected) {
        { color: Color ->
            onColorSelected(color)
            isPicking = false
        }
    }

    ColorPickerDialog(
        isDialogShow = isPicking,
        colorState = state,
        onDismissRequest = { isPicking = false },
        onCancel = { isPicking = false },
        onSelected = picked
    )

    // This lambda is rebuilt when colors, selectedColor or onColorSelected change. It captures
    // isPicking through its state delegate, so the button's write still reaches the dialog.
    val content: LazyListScope.() -> Unit = remember(colors, selectedColor, onColorSelected) {
        {
            // Each key is a fresh random Uuid string, so keys stay unique even when colors holds
            // the same value twice.
            items(
                count = colors.size,
                key = { Uuid.random().toString() },
                contentType = { null }
            ) { i ->
                ColorItem(selectedColor, colors[i], onColorSelected)
            }

            // The fixed string key cannot clash with the random swatch keys, and this item always
            // comes after every swatch.
            item(key = "color_picker", contentType = null) {
                PickColorButton(selectedColor = selectedColor, onClick = { isPicking = true })
            }
        }
    }

    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

@Composable
private fun ColorItem(selected: Color, color: Color, onColorSelected: (Color) -> Unit) {
    // Selection uses Color equality, so if colors holds the selected value twice, both swatches
    // get the border and the check mark.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .aspectRatio(1f)
            .border(
                0.3.dp,
                if (selected == color) Color.colorFromString("D3D3D3") else Color.Transparent,
                CircleShape
            )
            .clickable { onColorSelected(color) }
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center)
                .background(color, CircleShape)
        )
        // The check mark is drawn over the filled inner circle, centered at 15dp inside the 24dp
        // swatch.
        if (selected == color) {
            Icon(
                painter = painterResource(Icons.check),
                contentDescription = stringResource(ResourceIds.colorSelected),
                modifier = Modifier.align(Alignment.Center).size(15.dp),
                // Light swatches get a gray check mark, all others a near-white one
                tint = if (color == Color.White || color == Color(0xFFFCFCFC))
                    Color(0xFF8C8C8C)
                else
                    Color(0xFFFAFAFA)
            )
        }
    }

}
@Composable
fun PickColorButton(
    modifier: Modifier = Modifier,
    selectedColor: Color? = null,
    onClick: () -> Unit = {}
) {
    // The flag starts false and is recomputed only after composition, so on first display the
    // plain eyedropper shows until the effect runs.
    var isOutOfPalette by remember {mutableStateOf(false)}

    // For example, a null selectedColor or one found in ColorPalette.colors gives false. A custom
    // color picked from the dialog gives true, which switches to the active icon and fills the
    // center dot.
    LaunchedEffect(selectedColor) {
        isOutOfPalette = selectedColor != null && !ColorPalette.colors.contains(selectedColor)
    }

    Box(
        modifier = modifier
            .size(24.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(if (!isOutOfPalette) Icons.eyedropper else Icons.eyedropperActive),
            contentDescription = stringResource(ResourceIds.pickColor),
            modifier = Modifier
                .size(24.dp)
                .background(Color.White, CircleShape),
            contentScale = ContentScale.Fit
        )

        // This 16dp dot sits centered on the 24dp icon, leaving a 4dp margin on each side, and is
        // transparent unless the color is out of the palette.
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(
                    if(selectedColor != null && isOutOfPalette) selectedColor else Color.Transparent,
                    shape = CircleShape
                ),
        )
    }
}
