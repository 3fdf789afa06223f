/*
 * Supplies composable slots for a text-field dialog: a label and two bold, single-line button
 * texts. Each slot reads its string from resources when it is composed.
 */
package app.dorvatro.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.resources.ResourceIds
import theme.AppTheme

object LayoutTextFieldComposables {
    val labelContent: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.textFieldLabelText)
        )
    }
    /**
     * Gray text sets this button apart from the second one, which uses the accent color. Both use
     * labelLarge and a single line, so a long string is cut off rather than wrapped.
     */
    val firstTextButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.textFieldFirstButtonText),
            color = Color.Gray,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }
    /**
     * Takes its color from the app theme at composition, so it follows the active theme's accent
     * text color.
     */
    val secondTextButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.textFieldSecondButtonText),
            color = AppTheme.colors.accentText,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
