/*
 * Holds two reusable composable lambdas in mutable object fields: a black dialog icon and a bold
 * black button label.
 */
package textEditor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import drawables.DrawableIds
import app.resources.ResourceIds

internal object TextEditDialogComposeSingletons {
    /**
     * The empty contentDescription gives the icon no spoken label.
     */
    var `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.dialogIcon),
            contentDescription = "",
            tint = Color.Black
        )
    }
    /**
     * The RowScope receiver matches the content slot of a Material button, so it can be passed
     * there directly.
     */
    var `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(ResourceIds.dialogButtonLabel),
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
    }
}
