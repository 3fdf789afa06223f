/*
 * Shows a DynamicImage as a tappable picture, loaded through DynamicAsyncImage, with the caller's
 * modifier applied before the shape clip.
 */
package imageview

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import com.samsung.uiComponent.components.DynamicAsyncImage
import thumbnail.DynamicImage

/** An image from [source], clipped to [shape]; a tap on it calls [onClick]. */
@Composable
fun ImageItem(
    modifier: Modifier = Modifier,
    source: DynamicImage,
    contentDescription: String,
    shape: Shape = RectangleShape,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its size and padding sit outside the clip. The clip
    // comes before clickable, so the tap ripple is cut to the shape.
    DynamicAsyncImage(
        dynamicImage = source,
        contentDescription = contentDescription,
        modifier = modifier.clip(shape).clickable(onClick = onClick),
    )
}
