/*
 * Draws a single rounded sub-tab item and the fixed-height row that hosts a group of them.
 * SubTabItem takes its fill, text colour and font weight from the selected flag via AppTheme. It
 * makes the whole rounded area clickable with the Tab role and a themed ripple, and pads the text
 * slot inside a provided label text style. SubTabRow reads the available width in pixels from
 * BoxWithConstraints at a fixed 56 dp height. It hands that width and the spacing to
 * SubTabRowContent inside a Surface marked as a selectable group.
 */
package subtab

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun SubTabItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    icon: @Composable (() -> Unit)? = null
) {
    // Unselected tabs get Color.Unspecified, so no fill colour is supplied and only the selected
    // tab shows the container-coloured pill.
    val backgroundColor: Color = if (selected) AppTheme.colors.primaryContainer else Color.Unspecified
    val contentColor: Color = when {

        selected -> AppTheme.colors.primary
        else -> AppTheme.colors.textSecondary

    }
    val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal

    // The background draws its own rounded shape, and the following clip with the same 20 dp shape
    // keeps the ripple from the clickable inside the rounded corners.
    Box(
        modifier = modifier
            .background(color = backgroundColor, shape = RoundedCornerShape(20.dp))
            .clip(shape = RoundedCornerShape(20.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                enabled = enabled,
                role = Role.Tab,
                onClick = onClick
            )
            .animateContentSize(),
        contentAlignment = Alignment.Center
    ) {

        Column {
            // Colour and weight reach the text slot through the provided text style, so a text
            // composable that reads the ambient style follows the selection state without taking
            // parameters.
            ProvideTextStyle(
                value = AppTheme.typography.label.copy(color = contentColor, fontWeight = fontWeight)
            ) {


                // This padding of 10 dp vertical and 12 dp horizontal sets the tab's minimum touch
                // area around the label.
                Box(
                    modifier = Modifier
                        .padding(vertical = 10.dp, horizontal = 12.dp),
                    content = {
                        text.invoke()
                    }
                )

            }
        }

        icon?.let {

        }
    }
}


@Composable
fun SubTabRow(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    tabSpacing: Dp= 24.dp,
    tabs: @Composable () -> Unit,
) {

    // The outer box always fills the width at 56 dp height. The caller's modifier is applied to
    // the inner Surface, not to this box.
    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .height(56.dp),
        propagateMinConstraints = false,

        ) {
        // This is a pixel value, passed on as the upper bound for equal tab sizing.
        val tabRowWidth = this.constraints.maxWidth

        Surface(
            modifier = modifier.selectableGroup(),
            color = color,
        ) {
            SubTabRowContent(tabSpacing, tabRowWidth, tabs)
        }
    }
}
