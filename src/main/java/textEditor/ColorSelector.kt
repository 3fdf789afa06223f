/*
 * Shows a color palette that slides open from the top only while the color tab is the selected
 * chip, handing the colors, current color and change callback to ColorPalette.
 */
package textEditor

import O6.a_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.ColorPalette

@Composable
fun ColorSelector(modifier : Modifier = Modifier, selectedChip : TextStyleTab, colors : List<Long>, color : Long, onColorChange : (Long) -> Unit) {
    AnimatedVisibility (visible = selectedChip == TextStyleTab.COLOR,
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(shrinkTowards = Alignment.Top)) {
        // The caller's modifier gains full width and 24 dp side padding; picking a color only
        // reports it through onColorChange, so the caller must pass it back as color.
        ColorPalette(
            modifier.fillMaxWidth().padding(horizontal = 24.dp),
            a_2.n(colors),
            color,
            onColorChange
        )
    }
}
