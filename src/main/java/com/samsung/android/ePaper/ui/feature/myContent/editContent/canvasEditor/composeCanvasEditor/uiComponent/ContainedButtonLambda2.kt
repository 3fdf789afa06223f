/*
 * Draws the same content as ContainedButtonLambda1: a plus icon, a horizontal divider 10.dp thick
 * and the button_label text, grouped in one Row. invoke takes a RowScope and forwards to
 * renderButton on it, so the object can back a RowScope lambda slot.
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

internal object ContainedButtonLambda2 {

    @Composable
    fun RowScope.renderButton() {
        // Nesting a Row makes the three children one child of the caller's row, laid out
        // horizontally in the order written.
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
