/*
 * Renders a row of three style controls for the text editor: an alignment button, a font button
 * and a color swatch. It holds no state of its own; the current alignment and color come from the
 * caller, and each control only reports a request through onAlignmentChange or onSelectChip.
 */
package textEditor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import G4.TextAlignment

/**
 * Clicks only forward alignment.next(), so the icon changes only when the caller passes the
 * updated alignment back in.
 */
@Composable
fun textStyleBar(
    modifier: Modifier = Modifier,
    alignment: TextAlignment,               // ← current selection
    color: Color,
    onSelectChip: (TextStyleTab) -> Unit,
    onAlignmentChange: (TextAlignment) -> Unit
) {
    // SpaceEvenly spreads the three controls with equal gaps across the full width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ---- alignment “label” button ----
        IconButton(onClick = { onAlignmentChange(alignment.next()) }) {
            // The icon comes from the current alignment's own resource, so it shows the active
            // setting rather than the next one.
            Icon(painterResource(alignment.icon), contentDescription = "Align", tint = Color.White)
        }

        // ---- chip buttons ----
        IconButton(onClick = { onSelectChip(TextStyleTab.FONT) }) {
            // The generic Edit icon stands for the font tab.
            Icon(Icons.Default.Edit, contentDescription = "Font", tint = Color.White)
        }

        // Swatch of the current color, opens the color tab
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(color, CircleShape)
                .border(1.dp, Color.White, CircleShape)
                .clickable { onSelectChip(TextStyleTab.COLOR) }
        )
    }
}
