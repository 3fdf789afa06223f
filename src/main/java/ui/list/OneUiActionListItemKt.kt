/*
 * Builds One UI style list rows by layering thin wrappers over a base OneUiListItem that takes
 * leadingContent and trailingContent slots. String overloads turn text into Text slots, and slot
 * overloads add fixed spacers around leading and trailing content. The action, switch and radio
 * variants add, respectively, a divider-separated trailing action, a row-wide toggle, or a
 * row-wide radio selection. Defaults for enabled and dimmed come from LocalItemState, so a
 * surrounding provider sets them for every row that does not override them. Every variant picks
 * 16.5dp vertical padding for a title-only row and 14dp otherwise, with 18dp horizontal in both
 * cases.
 */
package ui.list

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.controls.OneUiRadioButton
import com.samsung.core_ui.widgets.switch_.OneUiSwitch
import theme.OneUiTheme
import app.ui2.OneUiVerticalDivider

/**
 * Adapts nullable leading and trailing RowScope slots into the base overload's leadingContent and
 * trailingContent, placing each gap on the side facing the text. For example, with both slots set
 * and the default spacings, the row reads: leading, 16dp, text column, 20dp, trailing. Callers can
 * change either gap through leadingSpacing or trailingSpacing.
 */
@Composable
fun OneUiListItem(
    modifier                : Modifier = Modifier,
    enabled                 : Boolean = LocalItemState.current.enabled,
    dimmed                  : Boolean = LocalItemState.current.dimmed,
    highlighted             : Boolean = false,
    onClick                 : (() -> Unit)? = null,
    title                   : @Composable ColumnScope.() -> Unit,
    subtitle                : (@Composable ColumnScope.() -> Unit)? = null,
    description             : (@Composable ColumnScope.() -> Unit)? = null,
    supportingContent       : (@Composable ColumnScope.() -> Unit)? = null,
    leading                 : (@Composable RowScope.() -> Unit)? = null,
    leadingSpacing          : Dp = 16.dp,
    trailing                : (@Composable RowScope.() -> Unit)? = null,
    trailingSpacing         : Dp = 20.dp,
    // Single-line items get slightly more vertical padding
    contentPadding          : PaddingValues = if (subtitle == null && description == null && supportingContent == null) {
        // Example: a row with only a title gets PaddingValues(horizontal = 18.dp, vertical =
        // 16.5.dp). Adding any one of subtitle, description or supportingContent drops the
        // vertical padding to 14.dp.
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 16.5.dp
        )
    } else {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 14.dp
        )
    },
) {
    // Both content slots are always passed as non-null lambdas. When leading or trailing is null,
    // the lambda emits nothing, so no spacer is left without its element.
    OneUiListItem(
        modifier            = modifier,
        enabled             = enabled,
        dimmed              = dimmed,
        highlighted         = highlighted,
        onClick             = onClick,
        title               = title,
        subtitle            = subtitle,
        description         = description,
        leadingContent      = {
            if (leading != null) {
                leading()
                Spacer(Modifier.width(leadingSpacing))
            }
        },
        supportingContent   = supportingContent,
        trailingContent     = {
            if (trailing != null) {
                // The spacer comes before trailing so the gap separates it from the text, not from
                // the row edge.
                Spacer(Modifier.width(trailingSpacing))
                trailing()
            }
        },
        contentPadding      = contentPadding,
    )
}

/**
 * Works like the first overload, but the leading gap is fixed at 16dp. A trailing slot, if given,
 * is wrapped in OneUiListItemTrailingActionContent, which draws a vertical divider before it.
 * Trailing takes no RowScope receiver because the wrapper invokes it inside its own Row.
 */
@Composable
fun OneUiActionListItem(
    modifier                : Modifier = Modifier,
    enabled                 : Boolean = LocalItemState.current.enabled,
    dimmed                  : Boolean = LocalItemState.current.dimmed,
    highlighted             : Boolean = false,
    onClick                 : (() -> Unit)? = null,
    title                   : @Composable ColumnScope.() -> Unit,
    subtitle                : (@Composable ColumnScope.() -> Unit)? = null,
    description             : (@Composable ColumnScope.() -> Unit)? = null,
    supportingContent       : (@Composable ColumnScope.() -> Unit)? = null,
    leading                 : (@Composable RowScope.() -> Unit)? = null,
    trailing                : (@Composable () -> Unit)? = null,
    contentPadding          : PaddingValues = if (subtitle == null && description == null && supportingContent == null) {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 16.5.dp
        )
    } else {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 14.dp
        )
    },
) {
    // Calls the base overload by leadingContent and trailingContent, so the 20dp trailingSpacing
    // of the first overload is not applied here. The wrapper supplies its own 12dp and 13dp gaps
    // around the divider instead.
    OneUiListItem(
        modifier            = modifier,
        enabled             = enabled,
        dimmed              = dimmed,
        highlighted         = highlighted,
        onClick             = onClick,
        title               = title,
        subtitle            = subtitle,
        description         = description,
        leadingContent      = {
            if (leading != null) {
                leading()
                Spacer(Modifier.width(16.dp))
            }
        },
        supportingContent   = supportingContent,
        trailingContent     = if (trailing != null) {
            {
                OneUiListItemTrailingActionContent {
                    trailing()
                }
            }
        } else {
            // Unlike leadingContent, a missing trailing slot is passed as null rather than as an
            // empty lambda.
            null
        },
        contentPadding      = contentPadding,
    )
}

/**
 * Convenience overload that takes plain strings. A null subtitle or description becomes a null
 * slot, not an empty Text, so the slots stay absent. The padding default is computed here from the
 * strings and passed down explicitly, so the slot overload's own default is never used.
 */
@Composable
fun OneUiActionListItem(
    modifier                : Modifier = Modifier,
    enabled                 : Boolean = LocalItemState.current.enabled,
    dimmed                  : Boolean = LocalItemState.current.dimmed,
    highlighted             : Boolean = false,
    onClick                 : (() -> Unit)? = null,
    title                   : String,
    subtitle                : String? = null,
    description             : String? = null,
    supportingContent       : (@Composable ColumnScope.() -> Unit)? = null,
    leading                 : (@Composable RowScope.() -> Unit)? = null,
    trailing                : (@Composable () -> Unit)? = null,
    contentPadding          : PaddingValues = if (subtitle == null && description == null && supportingContent == null) {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 16.5.dp
        )
    } else {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 14.dp
        )
    },
) {
    OneUiActionListItem(
        modifier            = modifier,
        enabled             = enabled,
        dimmed              = dimmed,
        highlighted         = highlighted,
        onClick             = onClick,
        title               = { Text(text = title) },
        subtitle            = if (subtitle != null) {
            { Text(text = subtitle) }
        } else {
            null
        },
        description         = if (description != null) {
            { Text(text = description) }
        } else {
            null
        },
        supportingContent   = supportingContent,
        leading             = leading,
        trailing            = trailing,
        contentPadding      = contentPadding,
    )
}

/**
 * Row with a trailing OneUiSwitch that only mirrors the checked value. Changes are reported
 * through onCheckedChange, and the caller must feed the new value back as checked. switchDimmed
 * lets the switch dim independently of the text. With onCheckedChange null, the row gets no toggle
 * modifier.
 */
@Composable
fun OneUiSwitchListItem(
    modifier                : Modifier = Modifier,
    enabled                 : Boolean = LocalItemState.current.enabled,
    dimmed                  : Boolean = LocalItemState.current.dimmed,
    switchDimmed            : Boolean = LocalItemState.current.dimmed,
    highlighted             : Boolean = false,
    checked                 : Boolean = false,
    onCheckedChange         : ((Boolean) -> Unit)? = null,
    title                   : String,
    subtitle                : String? = null,
    description             : String? = null,
    supportingContent       : (@Composable ColumnScope.() -> Unit)? = null,
    contentPadding          : PaddingValues = if (subtitle == null && description == null && supportingContent == null) {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 16.5.dp
        )
    } else {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 14.dp
        )
    },
) {
    // The whole row toggles the switch unless the list only allows the switch itself
    val toggleModifier = if (onCheckedChange != null && !LocalItemState.current.disableRowToggle) {
        // toggleable passes !checked to onCheckedChange when the row is tapped and exposes
        // Role.Switch for accessibility. It is disabled together with the row through enabled. The
        // interaction source is remembered so press state survives recomposition. The switch also
        // receives onCheckedChange.
        Modifier.toggleable(
            value               = checked,
            interactionSource   = remember { MutableInteractionSource() },
            indication          = ripple(color = OneUiTheme.colors.rippleColor),
            enabled             = enabled,
            role                = Role.Switch,
            onValueChange       = onCheckedChange,
        )
    } else {
        Modifier
    }

    // The named trailing argument selects the first overload, so its 20dp trailingSpacing comes
    // before the switch. onClick is left at its null default because row taps are handled by
    // toggleModifier, which is chained after the caller's modifier.
    OneUiListItem(
        modifier            = modifier.then(toggleModifier),
        enabled             = enabled,
        dimmed              = dimmed,
        highlighted         = highlighted,
        title               = { Text(text = title) },
        subtitle            = if (subtitle != null) {
            { Text(text = subtitle) }
        } else {
            null
        },
        description         = if (description != null) {
            { Text(text = description) }
        } else {
            null
        },
        supportingContent   = supportingContent,
        trailing            = {
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                // Setting LocalMinimumInteractiveComponentSize to Dp.Unspecified stops components
                // that read it from enlarging themselves to the Material minimum touch target, so
                // the switch lays out at its own size. A 4dp spacer follows it at the row end.
                OneUiSwitch(
                    checked         = checked,
                    onCheckedChange = onCheckedChange,
                    enabled         = enabled,
                    dimmed          = switchDimmed,
                )
            }
            Spacer(Modifier.width(4.dp))
        },
        contentPadding      = contentPadding,
    )
}

/**
 * String overload for radio rows. Here dimmed is the last parameter, so every argument is passed
 * by name to keep the two overloads from mixing up positions.
 */
@Composable
fun OneUiRadioListItem(
    modifier                : Modifier = Modifier,
    enabled                 : Boolean = LocalItemState.current.enabled,
    highlighted             : Boolean = false,
    selected                : Boolean = false,
    onClick                 : () -> Unit,
    title                   : String,
    subtitle                : String? = null,
    description             : String? = null,
    supportingContent       : (@Composable ColumnScope.() -> Unit)? = null,
    trailing                : (@Composable () -> Unit)? = null,
    contentPadding          : PaddingValues = if (subtitle == null && description == null && supportingContent == null) {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 16.5.dp
        )
    } else {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 14.dp
        )
    },
    dimmed                  : Boolean = LocalItemState.current.dimmed,
) {
    OneUiRadioListItem(
        modifier            = modifier,
        highlighted         = highlighted,
        selected            = selected,
        onClick             = onClick,
        title               = { Text(text = title) },
        subtitle            = if (subtitle != null) {
            { Text(text = subtitle) }
        } else {
            null
        },
        description         = if (description != null) {
            { Text(text = description) }
        } else {
            null
        },
        supportingContent   = supportingContent,
        trailing            = trailing,
        contentPadding      = contentPadding,
        enabled             = enabled,
        dimmed              = dimmed,
    )
}

/**
 * The whole row is the radio target: selectable sits on the row modifier with Role.RadioButton.
 * The leading OneUiRadioButton gets onClick = null so that it only shows state. selectable does
 * not change selected by itself; onClick must update the caller's state. Delegating to
 * OneUiActionListItem gives the radio a 16dp gap and any trailing slot a divider.
 */
@Composable
fun OneUiRadioListItem(
    modifier                : Modifier = Modifier,
    highlighted             : Boolean = false,
    selected                : Boolean = false,
    onClick                 : () -> Unit,
    title                   : @Composable ColumnScope.() -> Unit,
    subtitle                : (@Composable ColumnScope.() -> Unit)? = null,
    description             : (@Composable ColumnScope.() -> Unit)? = null,
    supportingContent       : (@Composable ColumnScope.() -> Unit)? = null,
    trailing                : (@Composable () -> Unit)? = null,
    contentPadding          : PaddingValues = if (subtitle == null && description == null && supportingContent == null) {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 16.5.dp
        )
    } else {
        PaddingValues(
            horizontal      = 18.dp,
            vertical        = 14.dp
        )
    },
    enabled                 : Boolean = LocalItemState.current.enabled,
    dimmed                  : Boolean = LocalItemState.current.dimmed,
) {
    // Remembered so the same source is kept across recompositions, preserving press and ripple
    // state.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes first, then fillMaxWidth so the selectable area spans the full
    // row width, then selectableGroup and selectable. onClick is passed as null because the
    // selectable modifier already handles taps.
    OneUiActionListItem(
        modifier            = modifier
            .fillMaxWidth()
            .selectableGroup()
            .selectable(
                selected            = selected,
                interactionSource   = interactionSource,
                indication          = ripple(color = OneUiTheme.colors.rippleColor),
                enabled             = enabled,
                role                = Role.RadioButton,
                onClick             = onClick,
            ),
        enabled             = enabled,
        dimmed              = dimmed,
        highlighted         = highlighted,
        onClick             = null,
        title               = title,
        subtitle            = subtitle,
        description         = description,
        supportingContent   = supportingContent,
        leading             = {
            OneUiRadioButton(
                selected    = selected,
                onClick     = null,
                enabled     = enabled,
                dimmed      = dimmed,
            )
        },
        trailing            = trailing,
        contentPadding      = contentPadding,
    )
}

/**
 * Lays out, left to right: 12dp, a vertical divider, 13dp, the content, then 4dp. For example, a
 * 24dp-wide icon takes 12 + 13 + 24 + 4 = 53dp plus the divider's width.
 */
@Composable
fun OneUiListItemTrailingActionContent(
    modifier                : Modifier = Modifier,
    content                 : @Composable RowScope.() -> Unit,
) {
    // IntrinsicSize.Min sets the Row's height to its children's minimum intrinsic height, which
    // gives the divider a bounded height to fill. heightIn then keeps the divider between 22dp and
    // 28dp, and CenterVertically centres it against the content.
    Row(
        modifier            = modifier
            .height(IntrinsicSize.Min),
        verticalAlignment   = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(12.dp))
        OneUiVerticalDivider(
            modifier        = Modifier
                .heightIn(
                    min     = 22.dp,
                    max     = 28.dp
                )
        )
        Spacer(Modifier.width(13.dp))
        // content runs with this Row as its RowScope receiver, so callers can use Row modifiers
        // such as weight or align on it.
        content()
        Spacer(Modifier.width(4.dp))
    }
}
