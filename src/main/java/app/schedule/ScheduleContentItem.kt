/*
 * Renders one schedule entry as a full-width rounded card laid out as a list item: the title as
 * headline, a formatted date line below it, a thumbnail with a content-type badge on the left, and
 * a check icon on the right. The composable keeps no state of its own. The caller supplies the
 * selected flag and the content, and receives taps through the two callbacks. The check icon's
 * look therefore changes only when the caller recomposes with a new selected value. Every
 * parameter has a default, so a bare call renders an empty ScheduleContent.
 */
package app.schedule

import icons.Icons
import app.model.ScheduleContent
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.uiComponent.components.BitmapScaleTransformation
import com.samsung.uiComponent.components.DynamicAsyncImageForModel
import card.OneUiCard
import ui.list.oneUiListItemContent
import ui.util.clickableWithoutRipple
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.request.ImageRequest

/**
 * The two callbacks are bound to separate targets, each without a ripple: onActionClick to the
 * date text only and onCheckClick to the check icon only.
 */
@Composable
fun ScheduleContentItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    content: ScheduleContent = ScheduleContent(),
    onCheckClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
) {

    // The caller's modifier comes first and fillMaxWidth is appended, so the card stretches across
    // whatever width the caller's modifier allows, with 16 dp rounded corners.
    OneUiCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        oneUiListItemContent(
            headlineContent = {
                Text(
                    text = content.title
                )
            },
            supportingContent = {

                Text(
                    text = stringResource(ResourceIds.scheduleDateFormat, content.dateText),
                    modifier = Modifier.clickableWithoutRipple {
                        // The date text is content.dateText substituted into the
                        // scheduleDateFormat string resource, and tapping it triggers the action
                        // callback.
                        onActionClick.invoke()
                    },
                )
            },
            leadingContent = {
                val context = LocalContext.current
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image request is rebuilt from the current context on each recomposition
                    // and loads content.thumbnailUri through BitmapScaleTransformation at scale
                    // 0.5. The result is cropped to fill an 80 dp square. The 10% black border and
                    // the clip share the same 8 dp corner radius, so the outline follows the
                    // rounded image edge.
                    DynamicAsyncImageForModel(
                        model = ImageRequest.Builder(context)
                            .data(content.thumbnailUri)
                            .transformations(
                                BitmapScaleTransformation(
                                    scale = 0.5f,
                                    uriString = content.thumbnailUri
                                )
                            )
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .border(
                                0.25.dp,
                                color = Color.Black.copy(0.1f),
                                RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                    // Badge showing the kind of content over the thumbnail
                    Icon(
                        painter = painterResource(
                            when (content.contentType) {
                                // Each known content type picks its badge icon, and any other type
                                // falls back to the image icon. The badge is tinted near-black in
                                // dark theme and near-white in light theme, and it sits 4 dp in
                                // from the thumbnail's bottom-left corner.
                                ContentType.ImageContent -> Icons.imageContent
                                ContentType.PlaylistContent -> Icons.playlistContent
                                ContentType.CanvasContent -> Icons.canvasContent
                                else -> Icons.imageContent
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(15.dp)
                            .padding(
                                start = 4.dp,
                                bottom = 4.dp,
                            )
                            .align(
                                Alignment.BottomStart
                            ),
                        tint = Color(
                            if (isSystemInDarkTheme()) 0xFF010102 else 0xFFFAFAFF
                        )
                    )
                }
            },
            trailingContent = {
                Icon(
                    painter = painterResource(
                        Icons.check
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .alpha(if (selected) 1f else 0.4f)
                        .clickableWithoutRipple {
                            // The check icon is always drawn. Selection changes only its opacity,
                            // 1 when selected and 0.4 otherwise, and Color.Unspecified keeps the
                            // drawable's own colors.
                            onCheckClick()
                        },
                    tint = Color.Unspecified
                )
            }
        )
    }

}
