/*
 * Holds two composable lambdas with a RowScope receiver, so either can be passed where Row-scoped
 * content is expected. Each builds a nested Row holding a drawable icon, a thin vertical divider
 * and a string-resource label in the theme's titleMedium style. As fields of an object, each
 * lambda is created once and then reused.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.DividerColors
import app.ui2.OneUiVerticalDivider
import drawables.Drawables
import strings.Strings

object LayoutImageEditSingletons {
    /**
     * The inner Row arranges the three children horizontally itself, instead of relying on the
     * caller's row.
     */
    val containedButtonOne: @Composable RowScope.() -> Unit = {
        Row {
            Icon(
                painter = painterResource(Drawables.buttonIcon),
                contentDescription = ""
            )
            // This is a 1 dp by 10 dp divider between the icon and the label, with its color
            // passed as Unspecified.
            OneUiVerticalDivider(
                modifier = Modifier.width(1.dp),
                height = 10.dp,
                colors = DividerColors(
                    color = Color.Unspecified
                )
            )
            Text(
                text = stringResource(Strings.buttonLabel),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    /**
     * This uses the same icon, divider and label sequence, with the same resources, as
     * containedButtonOne.
     */
    val containedButtonTwo: @Composable RowScope.() -> Unit = {
        Row {
            Icon(
                painter = painterResource(Drawables.buttonIcon),
                contentDescription = ""
            )
            OneUiVerticalDivider(
                modifier = Modifier.width(1.dp),
                height = 10.dp,
                colors = DividerColors(
                    color = Color.Unspecified
                )
            )
            Text(
                text = stringResource(Strings.buttonLabel),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
