/*
 * Renders dropdown menu rows as full-width clickable rows that show a label with a ripple tinted
 * from MenuItemColors. The selectable variant adds a spacer and a trailing check icon.
 * menuItemColors supplies the default colors from the theme. Each row picks its default text style
 * from its enabled and checked flags, so passing textStyle replaces that choice. A null onClick
 * still leaves the row clickable, and tapping it does nothing.
 */
package app.appbar.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import icon.IconSource
import icon.IconView
import icon.iconColors
import icons.AppIcons
import theme.AppTheme

/**
 * The default textStyle is chosen from enabled at call time. The interaction source is remembered
 * so ripple state survives recomposition unless the caller supplies its own.
 */
@Composable
fun OneUiMenuItem(
    modifier: Modifier = Modifier,
    colors: MenuItemColors = menuItemColors(),
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    label: String,
    textStyle: TextStyle = AppTheme.typography.let { if (!enabled) it.labelDisabled else it.label },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // With onClick null, the clickable row still shows a ripple and carries the Button role, but
    // the tap has no effect.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = colors.ripple),
                // A selected item stays clickable even when disabled
                enabled = selected || enabled,
                role = Role.Button,
                onClick = { onClick?.invoke() },
            )
            .padding(MenuItemDimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(
            text = label,
            style = textStyle,
        )

    }
}

/**
 * Unlike OneUiMenuItem, selected defaults to true here, so the row stays clickable even when
 * enabled is false unless the caller passes selected = false.
 */
@Composable
fun OneUiSelectableMenuItem(
    modifier: Modifier = Modifier,
    colors: MenuItemColors = menuItemColors(),
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    selected: Boolean = true,
    label: String,
    checked: Boolean = false,
    textStyle: TextStyle = AppTheme.typography.let {
        // The disabled style takes precedence over the checked style, so enabled = false with
        // checked = true yields labelDisabled.
        if (!enabled) it.labelDisabled else if (checked) it.labelChecked else it.label
    },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = colors.ripple),
                // A selected item stays clickable even when disabled
                enabled = selected || enabled,
                role = Role.Button,
                onClick = { onClick?.invoke() },
            )
            .padding(MenuItemDimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Text(
            text = label,
            style = textStyle,
        )

        // Both the gap and the icon are always laid out, so checked and unchecked rows have the
        // same width.
        Spacer(modifier = Modifier.width(MenuItemDimens.iconSpacing))

        // The check mark keeps its space but is invisible while unchecked
        IconView(
            icon = IconSource.Resource(AppIcons.Check),
            colors = iconColors(if (checked) textStyle.color else Color.Transparent),
        )
    }
}

/**
 * Only the ripple color is configurable, and it defaults to the theme's ripple color.
 */
@Composable
fun menuItemColors(
    ripple: Color = AppTheme.colors.ripple,
): MenuItemColors {
    return MenuItemColors(
        ripple = ripple,
    )
}
