package selection

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * The selection mark of a selectable item. With [onSelectedChange] null it only shows [selected]
 * and the item around it takes the taps.
 */
@Composable
fun SelectionCheckbox(
    selected: Boolean,
    onSelectedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Checkbox(
        checked = selected,
        onCheckedChange = onSelectedChange,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = AppTheme.colors.primary,
            uncheckedColor = AppTheme.colors.outline,
            checkmarkColor = AppTheme.colors.onPrimary,
        ),
    )
}
