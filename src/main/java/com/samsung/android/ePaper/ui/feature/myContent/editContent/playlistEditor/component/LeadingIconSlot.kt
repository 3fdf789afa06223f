/*
 * Draws a 48dp rounded thumbnail of a playlist child's image with a small content-type badge laid
 * over its bottom-start corner. The image is loaded through a Coil ImageRequest that applies
 * BitmapScaleTransformation, and the badge icon is chosen from the content type.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.request.ImageRequest
import coil3.request.transformations
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.uiComponent.components.BitmapScaleTransformation
import com.samsung.uiComponent.components.DynamicAsyncImageForModel
import playlist.content.PlaylistChildContentInfo
import icons.Icons
import app.resources.ResourceIds

@Composable
fun LeadingIconSlot(content: PlaylistChildContentInfo) {
    Box {
        // The border and the clip share the same 8dp corner radius, so the faint outline follows
        // the rounded edge of the image. ContentScale.Crop fills the whole 48dp square, cutting
        // off any overflow instead of letterboxing.
        DynamicAsyncImageForModel(
            model = ImageRequest.Builder(LocalContext.current)
                .data(content.image)
                .transformations(BitmapScaleTransformation(0.5f, content.image))
                .build(),
            contentDescription = stringResource(ResourceIds.contentThumbnail),
            modifier = Modifier
                .size(48.dp)
                .border(0.25.dp, Color.Black.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        // The badge is declared after the image in the same Box, so it draws on top of it. Size is
        // applied before padding, so the 15dp box keeps 11dp for the glyph after the 4dp start and
        // bottom insets. The tint switches between two fixed colours according to the system dark
        // theme.
        Icon(
            painter = painterResource(
                when (content.contentType) {
                    // ImageContent and every unmatched type both get the image badge, and only
                    // CanvasContent gets a different one.
                    ContentType.ImageContent -> Icons.Image
                    ContentType.CanvasContent -> Icons.Canvas
                    else -> Icons.Image
                }
            ),
            modifier = Modifier
                .size(15.dp)
                .padding(start = 4.dp, bottom = 4.dp)
                .align(Alignment.BottomStart),
            contentDescription = "",
            tint = Color(if (isSystemInDarkTheme()) 0xFF010102 else 0xFFFAFAFF),
        )
    }
}
