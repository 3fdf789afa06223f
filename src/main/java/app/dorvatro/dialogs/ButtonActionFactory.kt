/*
 * Draws a filled button labelled with a menu item's name and shrinks the label's font until it
 * fits on one line. After each text layout that reports visual overflow, the saved scale factor
 * drops. That change recomposes the text with a smaller font and lays it out again.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuData

@Composable
fun ButtonActionFactory(
    modifier: Modifier,
    color: Color = Color(0xFF4472C4),
    item: FactoryMenuData,
    onButtonClick: () -> Unit
) {
    // Font scale, shrunk step by step until the label fits on one line
    var scale by rememberSaveable { mutableFloatStateOf(1f) }
    Button(
        onClick = onButtonClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = color
        )
    ) {
        // Each overflowing layout multiplies scale by 0.99, so after ten passes the font is about
        // 0.904 of the theme size. Shrinking stops at the first layout without overflow, and scale
        // is never raised again in this code.
        Text(
            text = item.menuName,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            onTextLayout = {
                if (it.hasVisualOverflow) scale *= .99f
            },
            style = LocalTextStyle.current.copy(fontSize = LocalTextStyle.current.fontSize * scale)
        )
    }
}
