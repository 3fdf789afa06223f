/*
 * Draws a button body for a RowScope slot: a plus icon, a horizontal divider 10.dp thick, then the
 * button_label string, left to right in a nested Row. Callers invoke the object with a RowScope,
 * and invoke forwards to the renderButton extension on that scope.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m1_2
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
import app.ui2.OneUiHorizontalDivider
import icons.R as IconsR
import strings.R as StringsR

internal object ContainedButtonLambda1 {

    @Composable
    fun RowScope.renderButton() {
        // The inner Row keeps the icon, divider and label grouped as a single child of the
        // caller's row, placed side by side in declaration order.
        Row(
            modifier = Modifier
        ) {
            Icon(painter = painterResource(id = IconsR.drawable.podo_select_plus),
                contentDescription = "")
            OneUiHorizontalDivider(
                modifier = m1_2.i(Modifier, 1.dp), thickness = 10.dp, colors = DividerColors(Color.h())
            )
            Text(text = stringResource(id = StringsR.string.button_label), style = MaterialTheme.typography.n())
        }
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        scope.renderButton()
    }
}
