/*
 * A Material 3 radio button fixed at 24 dp with theme colours. The disabled colours match the
 * enabled ones, so on screen only the alpha sets a disabled button apart.
 */
package app.controls

import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The OneUI radio button; [dimmed] draws it at 40% alpha. Without [onClick] it only shows [selected]. */
@Composable
fun OneUiRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dimmed: Boolean = !enabled,
) {
    // dimmed defaults to !enabled, so a disabled button fades to 0.4 unless the caller passes
    // dimmed = false. An enabled button can be faded too.
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier.size(24.dp).alpha(if (dimmed) 0.4f else 1f),
        enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = AppTheme.colors.primary,
            unselectedColor = AppTheme.colors.outline,
            disabledSelectedColor = AppTheme.colors.primary,
            disabledUnselectedColor = AppTheme.colors.outline,
        ),
    )
}
