/*
 * Builds a segmented choice control. ToggleGroup draws a rounded track, and ToggleButtons placed
 * in its row fill in when selected. Neither composable keeps any state: the caller passes selected
 * to each button and changes it in onClick.
 */
package toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import theme.AppTheme

/** A row of [ToggleButton]s on one rounded background; the caller marks which one is selected. */
@Composable
fun ToggleGroup(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // The 2dp inner padding and 2dp spacing leave a thin band of the track around each button. The
    // 20dp corners round only the background; the buttons keep their own shape.
    Row(
        modifier = modifier
            .background(AppTheme.colors.buttonBackground, RoundedCornerShape(20.dp))
            .padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** One choice of a [ToggleGroup]: filled in the selected-tab colours while [selected]. */
@Composable
fun ToggleButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Only the colours are changed from the ContainedButton defaults. An unselected button is
    // transparent, so the group's background shows through and only the selected choice looks
    // filled. The content colour switches between the selected and unselected tab text colours,
    // and the tighter 16dp by 6dp padding keeps the buttons compact.
    ContainedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ContainedButtonDefaults.colors.copy(
            containerColor = if (selected) AppTheme.colors.selectedTabBackground else Color.Transparent,
            contentColor = if (selected) AppTheme.colors.selectedTabText else AppTheme.colors.unselectedTabText,
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        content = content,
    )
}
