/*
 * Holds ready-made composable lambdas for the content detail page. They are an overflow menu
 * button with its two menu items, an arrow icon and a copy of it turned half a circle, and a
 * ContentDetailPage drawn with default state. switchContent uses appBarMenuContent as the body of
 * its menu, so changing the items changes that menu. Because they are vals on an object, each
 * lambda is created once and reused by every caller.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.appbar.menu.OneUiMenuItem
import app.appbar.menu.OneUiAppBarMenu
import buttons.OneUiIconButton
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailUiState
import icon.IconSource
import icons.CommonIconIds
import strings.StringIds

object ContentDetailPageSingletons {
    /** Items of the app bar overflow menu; both entries do nothing when clicked. */
    val appBarMenuContent: @Composable ColumnScope.() -> Unit = {
        OneUiMenuItem(
            label = stringResource(StringIds.menuFirstOption),
            onClick = {},
        )
        OneUiMenuItem(
            label = stringResource(StringIds.menuSecondOption),
            onClick = {},
        )
    }
    /** Overflow button that opens the app bar menu. */
    val switchContent: @Composable () -> Unit = {
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            // The open state of the menu lives only in this composition. The button sets it to
            // true and dismissal sets it to false, so it starts closed again whenever this content
            // leaves and re-enters composition.
            var visible by remember { mutableStateOf(false) }
            OneUiIconButton(
                onClick = { visible = true },
                icon = IconSource.Vector(Icons.Default.MoreVert)
            )
            OneUiAppBarMenu(
                expanded = visible,
                onDismissRequest = { visible = false },
                content = appBarMenuContent
            )
        }
    }
    /**
     * Color.Unspecified leaves the drawable's own colors untouched instead of tinting the arrow.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(CommonIconIds.icArrow),
            contentDescription = "",
            tint = Color.Unspecified,
        )
    }
    /**
     * Turning by 180f makes the same arrow drawable point the opposite way, so only one icon
     * resource is needed.
     */
    val rotatedIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(CommonIconIds.icArrow),
            contentDescription = "",
            modifier = Modifier.rotate(180f),
            tint = Color.Unspecified,
        )
    }
    /**
     * Uses a default ContentDetailUiState and an onIntent that throws every intent away, so the
     * page renders but none of its actions have any effect.
     */
    val stateContent: @Composable () -> Unit = {
        ContentDetailPage(
            uiState = ContentDetailUiState(),
            onIntent = {},
        )
    }
}
