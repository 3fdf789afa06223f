/*
 * Renders one tile of the content list: a clickable rounded surface with a cropped preview image,
 * a corner badge for the content type, the content name, the type name and an optional checkbox
 * overlay. The content type chooses both the preview source and the badge. The image is loaded
 * through a Coil ImageRequest with a 0.5 scale transformation. The tile keeps no state of its own:
 * selection arrives through isChecked and showCheckbox, and taps leave only through
 * contentClickAction.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Checkbox as ContentCheckbox
import coil3.request.ImageRequest
import coil3.request.transformations
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.uiComponent.components.BitmapScaleTransformation
import com.samsung.uiComponent.components.DynamicAsyncImageForModel
import icons.R
import app.content.model.ContentInfo
import androidx.compose.material3.Surface as ClickableSurface
import theme.AppTheme

@Composable
fun MyContentItem(
    content: ContentInfo,
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    showCheckbox: Boolean = false,
    contentClickAction: () -> Unit,
) {
    ClickableSurface(
        modifier = modifier,
        color = Color.White,
        shape = RoundedCornerShape(4.dp),
        onClick = contentClickAction
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
            ) {
                // Each branch reads a different nullable field of ContentInfo, and the canvas
                // branch uses the canvas preview's id rather than an image field. The result is
                // null when the matching sub-object is null. This when has no else branch, so a
                // new ContentType value must get a case here and in the badge mapping below.
                val path = when (content.contentType) {
                    ContentType.ImageContent -> content.imageContent?.image
                    ContentType.PlaylistContent -> content.playlistContent?.imagePreview
                    ContentType.CanvasContent -> content.canvasPreviewContent?.id
                    ContentType.ScheduleContent -> content.scheduleContent?.imagePreview
                }

                Box {
                    // key ties this group to content.id. When a tile is reused for a different
                    // item, Compose discards the old image group instead of carrying its state
                    // over to the new content.
                    key(content.id) {
                        val context = LocalContext.current

                        // A null path is replaced before use, so the request always gets non-null
                        // data. The same value is passed to BitmapScaleTransformation together
                        // with the 0.5 factor.
                        val imageRequest = ImageRequest.Builder(context)
                            .data(path ?: "")
                            .transformations(BitmapScaleTransformation(0.5f, path ?: ""))
                            .build()

                        // aspectRatio takes width over height, so the preview is slightly taller
                        // than it is wide: a 104 dp wide tile gets a 107 dp tall image. The border
                        // and the clip use the same 22 dp corner shape, so the outline follows the
                        // rounded edge.
                        DynamicAsyncImageForModel(
                            model = imageRequest,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(0.97196263f)
                                .border(width = 0.3.dp, color = Color.Gray, shape = RoundedCornerShape(22.dp))
                                .clip(RoundedCornerShape(22.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // Small badge in the image's corner showing the kind of content
                    val typeIcon = when (content.contentType) {
                        ContentType.ImageContent -> R.drawable.ic_content_image
                        ContentType.PlaylistContent -> R.drawable.ic_content_playlist
                        ContentType.CanvasContent -> R.drawable.ic_content_canvas
                        ContentType.ScheduleContent -> R.drawable.ic_content_schedule
                    }
                    // The badge is drawn after the image inside the same Box, so it sits over the
                    // image's lower-left corner. Its tint switches with isSystemInDarkTheme.
                    Icon(
                        painter = painterResource(typeIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 8.dp, bottom = 8.dp),
                        tint = if (isSystemInDarkTheme()) Color(0xFF010102) else Color(0xFFFAFAFF)
                    )
                }
                Text(
                    text = content.contentName,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = AppTheme.colors.itemTitleText,
                        fontSize = 13.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Shows contentType.name directly rather than a string resource.
                Text(
                    text = content.contentType.name,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = AppTheme.colors.itemSubtitleText,
                        fontSize = 10.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            if (showCheckbox) {
                // With onCheckedChange set to null the checkbox only displays state, so taps reach
                // the surface's contentClickAction. It is the last child of the outer Box, so it
                // is drawn on top of the preview at the top-left.
                ContentCheckbox(
                    checked = isChecked,
                    onCheckedChange = null,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp)
                        .align(Alignment.TopStart)
                )
            }
        }
    }
}
