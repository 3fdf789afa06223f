/*
 * Holds fixed composable lambdas for a screen's slots: a back icon, a "Save & Restart App" row
 * label, a list icon turned upside down, and empty column content. As object fields, each lambda
 * is built once and reused on every recomposition.
 */
package app.devmenu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import drawables.ListDrawables
import icons.Icons

object DevMenuComposableSingletons {
    val backIcon: @Composable () -> Unit = {
        Icon(painterResource(Icons.Back), "Back")
    }

    val saveAndRestartLabel: @Composable RowScope.() -> Unit = {
        Text("Save & Restart App")
    }

    // The list item icon is shown turned by 180 degrees.
    val rotatedListItemIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(ListDrawables.listItemIcon), "",
            Modifier.graphicsLayer(rotationZ = 180.0F)
        )
    }

    /**
     * Draws nothing, so a required column slot can be filled with no content.
     */
    val emptyListItemContent: @Composable ColumnScope.() -> Unit = {
    }
}
