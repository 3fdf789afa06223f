/*
 * Draws a player card: a content preview, a subtitle line, and a row with a title area and an
 * optional action button. The isReconnectPlayer flag controls three things together: whether the
 * title area takes clicks, the title colour, and whether a content-type icon appears before the
 * title. Both click paths go through the handler read from LocalMultipleEventsCutter. The button's
 * visibility and enabled state come from the list item state that an enclosing list provides, not
 * from parameters.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.ext.emptyText as empty
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter

import buttons.ContainedButton
import app.device.Orientation
import icons.Icons
import thumbnail.DynamicImage
import ui.list.LocalItemState as LocalListItemState
import com.samsung.uiComponent.resources.DefaultThumbnails
import app.devicedetail.DeviceContentPreview
import app.resources.ResourceIds
import theme.AppTheme

@Composable
fun DeviceMobileCMSPlayer(
    modifier: Modifier = Modifier,
    title: String = String.empty(),
    contentType: ContentType = ContentType.ImageContent,
    thumbnail: DynamicImage = DynamicImage.ImageResource(DefaultThumbnails.CMS),
    orientation: Orientation = Orientation.Portrait,
    subtitle: String = String.empty(),
    isReconnectPlayer: Boolean = false,
    onItemClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    // Read once, so the title-area click and the action button hand their callbacks to the same
    // handler instance.
    val callbackHandler = LocalMultipleEventsCutter.current
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // Unless the caller passes a thumbnail, the preview shows the DefaultThumbnails.CMS image
        // resource, laid out for the given orientation.
        DeviceContentPreview(imageContent = thumbnail, orientation = orientation)
        Spacer(modifier = Modifier.height(10.dp))
        // The subtitle is inserted into a format string, so the surrounding text still shows when
        // the subtitle is the empty default.
        Text(
            text = stringResource(ResourceIds.playerSubtitleFormat, subtitle),
            style = LocalTextStyle.current.copy(
                color = AppTheme.colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraLight,
            ),
        )
        Row(
            modifier = Modifier.padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title box all the width the button leaves, so the button keeps
            // its size. The fixed 23dp height keeps the row the same height whether or not the
            // icon is shown.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(23.dp)
                    .then(
                        // Only a player that can be reconnected reacts to clicks
                        if (isReconnectPlayer) {
                            Modifier.clickable { callbackHandler.handle { onItemClick() } }
                        } else {
                            Modifier
                        }
                    ),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The accent colour appears only in the reconnect case, so coloured text always
                // matches a clickable title area.
                val textColor = if (!isReconnectPlayer) {
                    AppTheme.colors.textPrimary
                } else {
                    AppTheme.colors.textAccent
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (isReconnectPlayer) {
                        // The icon is picked by content type. The when is used as an expression,
                        // so it must cover every ContentType value, and adding a new type needs a
                        // branch here.
                        Icon(
                            painter = painterResource(
                                when (contentType) {
                                    ContentType.CanvasContent -> Icons.canvasContent
                                    ContentType.ImageContent -> Icons.imageContent
                                    ContentType.PlaylistContent -> Icons.playlistContent
                                    ContentType.ScheduleContent -> Icons.scheduleContent
                                }
                            ),
                            contentDescription = "",
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                    // An empty title falls back to the no-content string, so the label never
                    // renders blank.
                    Text(
                        text = title.ifEmpty { stringResource(ResourceIds.noContentTitle) },
                        style = AppTheme.typography.body.copy(
                            color = textColor,
                            fontSize = 13.sp,
                        ),
                    )
                }
            }
            // When the list item is hidden, the spacer is dropped along with the button and the
            // title box fills the whole row.
            if (!LocalListItemState.current.isHidden) {
                Spacer(modifier = Modifier.width(8.dp))
                ContainedButton(
                    onClick = { callbackHandler.handle { onActionClick() } },
                    enabled = LocalListItemState.current.enabled,
                ) {
                    Text(text = stringResource(ResourceIds.playerAction))
                }
            }
        }
    }
}
