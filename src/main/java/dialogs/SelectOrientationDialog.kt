/*
 * Shows a dialog that asks the user to choose landscape or portrait. SelectOrientationDialog
 * places AddContentDialogContent inside AppDialog and passes the dismiss flag and both callbacks
 * through. The content shows a title and two option rows, each built by DialogActionButton. A tap
 * on a row is handed to the dispatch method of the LocalMultipleEventsCutter handler, which then
 * runs the caller's landscape or portrait callback.
 */
package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.Icons
import app.resources.ResourceIds
import theme.AppTheme
import com.samsung.core_ui.dialog.AppDialog
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter

/**
 * Both callbacks default to no-ops, so a caller that leaves one out still gets a tappable row that
 * does nothing when tapped.
 */
@Composable
internal fun AddContentDialogContent(
    modifier: Modifier = Modifier,
    onLandscapeClick: () -> Unit = {},
    onPortraitClick: () -> Unit = {}
) {
    // Both options route their click through the handler provided by the composition local.
    val eventsCutter = LocalMultipleEventsCutter.current
    Column(modifier = modifier.fillMaxWidth()) {
        // The title's 18dp horizontal padding matches the row padding in DialogActionButton, so
        // the title and the row icons start at the same x position.
        Text(
            text = stringResource(ResourceIds.selectOrientationTitle),
            modifier = Modifier.padding(horizontal = 18.dp),
            style = MaterialTheme.typography.titleMedium.copy(
                color = AppTheme.colors.titleText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        )
        Spacer(Modifier.height(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // The aspect-ratio subtitles are literal strings that are the same in every locale,
            // while the titles come from string resources.
            DialogActionButton(
                title = stringResource(ResourceIds.landscape),
                subtitle = "16 : 9",
                iconId = Icons.landscape,
                onClick = { eventsCutter.dispatch { onLandscapeClick() } }
            )
            DialogActionButton(
                title = stringResource(ResourceIds.portrait),
                subtitle = "9 : 16",
                iconId = Icons.portrait,
                onClick = { eventsCutter.dispatch { onPortraitClick() } }
            )
        }
    }
}

/**
 * Builds one option row: an icon, a 16dp gap, and then the title stacked above the subtitle.
 */
@Composable
private fun DialogActionButton(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    iconId: Int = 0,
    onClick: () -> Unit = {}
) {
    // Surface with onClick makes the whole row one click target, and the transparent color lets
    // the dialog background show through.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = Color.Transparent
    ) {
        // The two padding calls add up: 15dp top, 13dp bottom and 18dp on each side, all inside
        // the full row width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp, bottom = 13.dp)
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has an empty contentDescription, so it adds no spoken label of its own. The
            // tint draws it in onSurface whatever colors the drawable has.
            Icon(
                painter = painterResource(iconId),
                contentDescription = "",
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(Modifier.width(16.dp))
            Column {
                Text(
                    text = title,
                    color = AppTheme.colors.titleText,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp)
                )
                Text(
                    text = subtitle,
                    color = AppTheme.colors.subtitleText,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium.copy(fontSize = 13.sp)
                )
            }
        }
    }
}

/**
 * AppDialog's PaddingValues take start, top, end and bottom in that order. The 6dp side padding
 * plus the 18dp inner padding puts the title and row content 24dp from each side edge of the
 * dialog.
 */
@Composable
internal fun SelectOrientationDialog(
    dismissible: Boolean,
    onDismissRequest: () -> Unit,
    onLandscapeClick: () -> Unit = {},
    onPortraitClick: () -> Unit = {}
) {
    AppDialog(
        dismissible = dismissible,
        onDismiss = onDismissRequest,
        contentPaddingValues = PaddingValues(6.dp, 24.dp, 6.dp, 20.dp),
        content = { AddContentDialogContent(onLandscapeClick = onLandscapeClick, onPortraitClick = onPortraitClick) }
    )
}
