package app.appbar.menu

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import theme.AppTheme

/**
 * A menu entry of OneUiDropdownMenu: its text and an optional trailing slot (the check mark of the
 * chosen entry). imageVector names the icon the trailing slot draws; the slot itself draws it.
 */
@Composable
fun OneUiDropdownMenuItem(
    onClickListener: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
    imageVector: ImageVector? = null,
    enabled: Boolean = true,
) {
    DropdownMenuItem(
        modifier = modifier,
        text = { Text(text = text, style = AppTheme.typography.label) },
        onClick = onClickListener,
        trailingIcon = trailing,
        enabled = enabled,
    )
}
