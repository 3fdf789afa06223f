/*
 * Holds two bold black text slots for a version-info dialog, one for a button row and one for a
 * text button. Each slot reads its label from string resources when it is composed.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.ResourceIds

object DialogInfoVersionComposables {
    /**
     * Fixes the size at 11 sp, while the text-button slot keeps the inherited font size.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.dialogInfoVersionButtonText),
            color = Color.Black,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.dialogInfoVersionTextButtonText),
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
    }
}
