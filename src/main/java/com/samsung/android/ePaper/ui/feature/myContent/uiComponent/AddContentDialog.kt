/*
 * Shows a dialog that offers four kinds of content to add: canvas, image, playlist and schedule.
 * AddContentDialog hands visibility and dismissal to BaseDialog and fills its body with
 * AddContentDialogContent, which draws a heading and one DialogActionButton row per kind. Each
 * row's tap runs the matching caller callback inside the launcher from LocalMultipleEventsCutter
 * rather than calling it directly. Choosing an option never calls onDismissRequest here, so
 * closing the dialog after a choice is up to the callbacks or to the caller changing visible.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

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
import app.resources.ResourceIds
import icons.Icons
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.core_ui.dialog.BaseDialog
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import theme.AppTheme

/**
 * Every option callback defaults to an empty lambda, so a caller may wire only the options it
 * handles; an unwired row is still shown and still takes taps, but does nothing.
 */
@Composable
fun AddContentDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onImageClick: () -> Unit = {},
    onPlaylistClick: () -> Unit = {},
    onScheduleClick: () -> Unit = {},
    onCanvasClick: () -> Unit = {}
) {
    // The 6dp side padding adds to the 18dp horizontal padding used by the heading and each row,
    // so text and icons start 6 + 18 = 24dp from the dialog's inner edge.
    BaseDialog(
        visible = visible,
        onDismissRequest = onDismissRequest,
        contentPadding = PaddingValues(start = 6.dp, top = 24.dp, end = 6.dp, bottom = 20.dp),
        content = {
            AddContentDialogContent(
                onImageClick = onImageClick,
                onPlaylistClick = onPlaylistClick,
                onScheduleClick = onScheduleClick,
                onCanvasClick = onCanvasClick
            )
        }
    )
}

/**
 * Kept public apart from the dialog so the option list can be placed without BaseDialog; modifier
 * reaches only the outer Column, never the individual rows.
 */
@Composable
fun AddContentDialogContent(
    modifier: Modifier = Modifier,
    onImageClick: () -> Unit = {},
    onPlaylistClick: () -> Unit = {},
    onScheduleClick: () -> Unit = {},
    onCanvasClick: () -> Unit = {}
) {
    // Each click is routed through the launcher provided by the composition
    val actionLauncher = LocalMultipleEventsCutter.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 18dp here matches each row's horizontal padding, keeping the heading's left edge in
        // line with the option icons.
        Text(
            text = stringResource(id = ResourceIds.addContentTitle),
            modifier = Modifier.padding(horizontal = 18.dp),
            style = MaterialTheme.typography.titleMedium.copy(
                color = AppTheme.colors.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows appear top to bottom as canvas, image, playlist, schedule, which is not the
            // parameter order. Each label comes from the ContentType entry's title resource, so
            // changing that resource changes the text here.
            DialogActionButton(
                title = stringResource(ContentType.CanvasContent.title),
                subtitle = stringResource(ResourceIds.canvasDescription),
                iconRes = Icons.canvas,
                onClick = {
                    actionLauncher.launch {
                        // The callback sits inside the launch block, so whether and when it fires
                        // after a tap is decided by actionLauncher, not by this row.
                        onCanvasClick()
                    }
                }
            )
            DialogActionButton(
                title = stringResource(ContentType.ImageContent.title),
                subtitle = stringResource(ResourceIds.imageDescription),
                iconRes = Icons.image,
                onClick = {
                    actionLauncher.launch {
                        onImageClick()
                    }
                }
            )
            DialogActionButton(
                title = stringResource(ContentType.PlaylistContent.title),
                subtitle = stringResource(ResourceIds.playlistDescription),
                iconRes = Icons.playlist,
                onClick = {
                    actionLauncher.launch {
                        onPlaylistClick()
                    }
                }
            )
            DialogActionButton(
                title = stringResource(ContentType.ScheduleContent.title),
                subtitle = stringResource(ResourceIds.scheduleDescription),
                iconRes = Icons.schedule,
                onClick = {
                    actionLauncher.launch {
                        onScheduleClick()
                    }
                }
            )
        }
    }
}

/**
 * Draws one tappable option: an icon on the left, then a title above a smaller subtitle in the
 * secondary text colour. The title, subtitle and icon defaults are placeholders; every call in
 * this file passes all three explicitly.
 */
@Composable
private fun DialogActionButton(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    iconRes: Int = 0,
    onClick: () -> Unit,
) {
    // The transparent colour lets the dialog background show through, while the Surface's onClick
    // makes the whole full-width row the tap target, with the press indication shaped by the 4dp
    // rounded corners.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = Color.Transparent,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp, bottom = 13.dp)
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The tint replaces the drawable's own colours with onSurface, so every option
                // icon follows the current theme.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The title and subtitle both use normal weight, so they differ only by size
                    // (17sp against 13sp) and by primary against secondary text colour.
                    Text(
                        text = title,
                        color = AppTheme.colors.primaryText,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp)
                    )
                    Text(
                        text = subtitle,
                        color = AppTheme.colors.secondaryText,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium.copy(fontSize = 13.sp)
                    )
                }
            }
        }
    )
}
