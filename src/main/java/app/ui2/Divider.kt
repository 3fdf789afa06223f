package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The divider's colour. */
@Immutable
data class DividerColors(val color: Color)

/** Default padding and thickness of the dividers. */
object DividerDefaults {
    val thickness: Dp = 1.dp
    val padding: PaddingValues = PaddingValues(horizontal = 0.dp)
}

/** Colours of a divider; the default is the theme's divider colour. */
@Composable
fun dividerColors(color: Color = AppTheme.colors.divider): DividerColors = DividerColors(color)

/** A horizontal line between items, inset by [padding]. */
@Composable
fun OneUiHorizontalDivider(
    modifier: Modifier = Modifier,
    padding: PaddingValues = DividerDefaults.padding,
    thickness: Dp = DividerDefaults.thickness,
    colors: DividerColors = dividerColors(),
) {
    HorizontalDivider(modifier.padding(padding), thickness, colors.color)
}

/** A vertical line between items, inset by [padding]; [height], when given, sets its length. */
@Composable
fun OneUiVerticalDivider(
    modifier: Modifier = Modifier,
    padding: PaddingValues = DividerDefaults.padding,
    thickness: Dp = DividerDefaults.thickness,
    height: Dp = Dp.Unspecified,
    colors: DividerColors = dividerColors(),
) {
    val sized = if (height != Dp.Unspecified) modifier.height(height) else modifier
    VerticalDivider(sized.padding(padding), thickness, colors.color)
}
