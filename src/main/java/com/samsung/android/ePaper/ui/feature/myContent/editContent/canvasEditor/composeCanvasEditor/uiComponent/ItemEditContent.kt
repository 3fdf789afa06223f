/*
 * Draws one editor icon, centered in a Column, whose tint is picked from two fixed hex strings by
 * the selected flag.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import com.samsung.android.ePaper.util.extension.parse

/**
 * The caller's modifier applies only to the Column, while the icon keeps a fixed 26 dp size, so
 * changing modifier places or pads the item without resizing the icon.
 */
@Composable
fun ItemEditContent(
    modifier: Modifier = Modifier,
    imageVector: ImageVector = Icons.Default.Edit,
    contentDescription: String = "",
    selected: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(26.dp),
            tint = Color.parse(if (selected) "#578FFF" else "#FAFAFF")
        )
    }
}
