/*
 * Builds single list rows in Compose, where a row can be tapped, faded when dimmed and topped by a
 * divider line. The two public entry points choose a default padding from which secondary slots
 * are present. They then hand the row to OneUiListItemCore, which owns the click target, the
 * dimming animation and the leading slot. OneUiListItemLayout fills the main column with styled
 * title, subtitle and supporting text plus optional footer and trailing content.
 * OneUiListItemLayoutStrings adapts plain strings to that layout, and drawDecorationLine paints
 * the divider. Rows that get no explicit enabled or dimmed value read their defaults from
 * LocalItemState.
 */
package ui.list

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * Default enabled/dimmed state for list items in this part of the composition.
 */
internal val LocalItemState =
    compositionLocalOf {
        // This provider default applies wherever no ancestor provides a value; the enabled and
        // dimmed defaults of every row function read its enabled and dimmed properties.
        ItemState.EDITABLE
    }

/**
 * Slot-style list row composition for shared row content.
 */
@Composable
fun OneUiListItemSlots(
    modifier: Modifier = Modifier,
    enabled: Boolean = LocalItemState.current.enabled,
    dimmed: Boolean = LocalItemState.current.dimmed,
    showDivider: Boolean = false,
    onClick: (() -> Unit)? = null,
    title: @Composable ColumnScope.() -> Unit,
    subtitle: (@Composable ColumnScope.() -> Unit)? = null,
    supporting: (@Composable ColumnScope.() -> Unit)? = null,
    leading: (@Composable RowScope.() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    contentPadding: PaddingValues =
        if (subtitle == null && supporting == null && footer == null) {
            // Default parameters may read earlier ones, so this can test the slots: a title-only
            // row gets 16.5dp top and bottom (33dp in total) versus 14dp (28dp) once any secondary
            // slot is given.
            PaddingValues(horizontal = 18.dp, vertical = 16.5.dp)
        } else {
            PaddingValues(horizontal = 18.dp, vertical = 14.dp)
        },
) = OneUiListItemCore(
    modifier = modifier,
    enabled = enabled,
    dimmed = dimmed,
    showDivider = showDivider,
    contentPadding = contentPadding,
    onClick = onClick,
    leading = leading,
) {
    // This runs in Core's inner Column scope, so the whole layout, trailing content included,
    // fades with alpha and lies under the divider.
    OneUiListItemLayout(
        title = title,
        subtitle = subtitle,
        supporting = supporting,
        footer = footer,
        trailing = trailing,
    )
}

/**
 * Slot-style list row composition for common string content.
 */
@Composable
fun OneUiListItemWithSubtitle(
    modifier: Modifier = Modifier,
    enabled: Boolean = LocalItemState.current.enabled,
    dimmed: Boolean = LocalItemState.current.dimmed,
    showDivider: Boolean = false,
    onClick: (() -> Unit)? = null,
    title: String,
    subtitle: String? = null,
    supporting: String? = null,
    leading: (@Composable RowScope.() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    contentPadding: PaddingValues =
        if (subtitle == null && supporting == null && footer == null) {
            // The padding rule is the same as the slot variant's, decided by whether each string
            // or the footer is null.
            PaddingValues(horizontal = 18.dp, vertical = 16.5.dp)
        } else {
            PaddingValues(horizontal = 18.dp, vertical = 14.dp)
        },
) = OneUiListItemCore(
    modifier = modifier,
    enabled = enabled,
    dimmed = dimmed,
    showDivider = showDivider,
    contentPadding = contentPadding,
    onClick = onClick,
    leading = leading,
) {
    OneUiListItemLayoutStrings(
        title = title,
        subtitle = subtitle,
        supporting = supporting,
        footer = footer,
        trailing = trailing,
    )
}

/**
 * Shared row shell used by list surfaces. Caller owns main content composition.
 */
@Composable
fun OneUiListItemCore(
    modifier: Modifier = Modifier,
    enabled: Boolean = LocalItemState.current.enabled,
    dimmed: Boolean = LocalItemState.current.dimmed,
    showDivider: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 18.dp, vertical = 14.dp),
    onClick: (() -> Unit)? = null,
    leading: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Remembering the state with the current dimmed value makes the first composition start at the
    // final alpha with no animation; later values only move targetState, which starts the
    // transition.
    val transitionState = remember { MutableTransitionState(dimmed) }
    transitionState.targetState = dimmed
    val dimmedState = rememberTransition(transitionState, label = "dimmedState")
    val alpha by dimmedState.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = 200)
            } else {
                tween(durationMillis = 250)
            }
        },
        label = "",
        targetValueByState = { isDimmed -> if (isDimmed) 0.4f else 1f },
    )

    // IntrinsicSize.Max gives the row a definite height equal to its tallest child's intrinsic
    // height, so the fillMaxHeight column below spans the whole row and the divider is placed
    // against that height.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .then(
                    if (onClick != null) {
                        // The clickable modifier is only added when onClick exists; with enabled
                        // false it stays attached but ignores taps and shows no ripple.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = AppTheme.colors.ripple),
                            enabled = enabled,
                            onClick = onClick,
                        )
                    } else {
                        Modifier
                    },
                ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading slot fades with the same alpha but sits outside the divider column, so
            // the line starts after it rather than under it.
            leading?.let {
                Row(
                    modifier = Modifier.alpha(alpha),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    it()
                }
            }
            Column(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .then(
                            if (showDivider) {
                                // Passing the top padding lets the line move up out of the padded
                                // column to the row's outer top edge.
                                Modifier.drawDecorationLine(topPadding = contentPadding.calculateTopPadding())
                            } else {
                                Modifier
                            },
                        )
                        .alpha(alpha),
            ) {
                content()
            }
        }
    }
}

/**
 * Slot-style row layout:
 * - primary column for title/subtitle/supporting, with the optional footer below them
 * - optional trailing content after the primary column; when present, the column takes the remaining width
 */
@Composable
internal fun OneUiListItemLayout(
    modifier: Modifier = Modifier,
    title: @Composable ColumnScope.() -> Unit,
    subtitle: (@Composable ColumnScope.() -> Unit)? = null,
    supporting: (@Composable ColumnScope.() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With trailing content the column takes the leftover width through weight, pushing
        // trailing to the end; without it the column fills the row.
        Column(
            modifier =
                Modifier.fillMaxHeight()
                    .then(
                        if (trailing != null) {
                            Modifier.weight(1f)
                        } else {
                            Modifier.fillMaxWidth()
                        },
                    ),
            verticalArrangement = Arrangement.Center,
        ) {
            // ProvideTextStyle sets the style Text inherits inside each slot: 17sp title-colored
            // text here and 13sp text in distinct colors for subtitle and supporting.
            ProvideTextStyle(
                AppTheme.typography.title.copy(color = AppTheme.colors.titleText, fontSize = 17.sp),
            ) {
                title()
            }
            subtitle?.let {
                ProvideTextStyle(
                    AppTheme.typography.body.copy(color = AppTheme.colors.subtitleText, fontSize = 13.sp),
                ) {
                    it()
                }
            }
            supporting?.let {
                ProvideTextStyle(
                    AppTheme.typography.body.copy(color = AppTheme.colors.supportingText, fontSize = 13.sp),
                ) {
                    it()
                }
            }
            // The footer receives the column's scope and is placed below all the text slots.
            footer?.invoke(this)
        }
        // Trailing receives the outer Row's scope, so it sits beside the column rather than inside
        // it.
        trailing?.invoke(this)
    }
}

/**
 * Text-only variant of [OneUiListItemLayout].
 */
@Composable
internal fun OneUiListItemLayoutStrings(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    supporting: String? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    // Subtitle and supporting lambdas are always passed here, so the layout always wraps them in
    // their text styles; each emits nothing when its string is null.
    OneUiListItemLayout(
        modifier = modifier,
        title = { Text(text = title) },
        subtitle = {
            if (subtitle != null) {
                Text(text = subtitle)
            }
        },
        supporting = {
            if (supporting != null) {
                Text(text = supporting)
            }
        },
        footer = footer,
        trailing = trailing,
    )
}

/**
 * Draws a line after the content, shifted up by [topPadding] so it sits on the padded row's top edge.
 */
@Composable
fun Modifier.drawDecorationLine(
    border: BorderStroke = BorderStroke(1.dp, AppTheme.colors.divider),
    topPadding: Dp,
): Modifier {
    // This function is composable because its default border reads the theme's divider color.
    val thickness = border.width
    return drawWithContent {
        drawContent()
        // A border width of Dp.Hairline draws nothing, though the content is still drawn.
        if (thickness == Dp.Hairline) {
            return@drawWithContent
        }

        val strokeWidthPx = thickness.value * density
        // The stroke is centered half its width below the row's outer top edge, so it stays inside
        // the row. With 1dp at density 3 and 14dp top padding, strokeWidthPx is 3, y is 1.5 - 42 =
        // -40.5, and the stroke covers the row's top 3px.
        val y = strokeWidthPx / 2 - density * topPadding.value
        // The line runs from the column's left edge across its full width, so it spans the text
        // and trailing content but not the leading slot.
        drawLine(
            brush = border.brush,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = strokeWidthPx,
        )
    }
}
