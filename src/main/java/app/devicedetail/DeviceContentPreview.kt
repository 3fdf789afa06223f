/*
 * Draws a device-content thumbnail inside a fixed square, sized to the device's orientation so
 * portrait and landscape screens keep visibly different proportions. The image is loaded through
 * AnimatedDynamicAsyncImage with a soft grey drop shadow and a localized content description.
 */
package app.devicedetail

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.device.Orientation
import app.resources.ResourceIds
import thumbnail.DynamicImage
import com.samsung.uiComponent.components.AnimatedDynamicAsyncImage
import ui.util.dropShadow

@Composable
fun DeviceContentPreview(
    modifier: Modifier = Modifier,
    imageContent: DynamicImage,
    orientation: Orientation,
) {
    // Fixed 207dp square with centred content, so both orientations occupy the same footprint.
    Box(
        modifier
            .size(207.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Portrait makes the image 117dp wide and full height; landscape makes it 117dp high and
        // full width. Either way the result is a 117×207dp rectangle rotated to match the screen.
        val imageSize = if (orientation == Orientation.Portrait) {
            Modifier
                .width(117.dp)
                .fillMaxHeight()
        } else {
            Modifier
                .height(117.dp)
                .fillMaxWidth()
        }
        // The shadow sits on the container, 2dp below with a 5dp blur. FillBounds stretches the
        // image to the exact rectangle without keeping its aspect ratio.
        AnimatedDynamicAsyncImage(
            containerModifier = Modifier
                .border(3.dp, Color.Transparent)
                .dropShadow(
                    shape = RectangleShape,
                    color = Color(0x80868686),
                    blurRadius = 5.dp,
                    offsetX = 0.dp,
                    offsetY = 2.dp,
                    spread = 0.dp
                ),
            modifier = Modifier.then(imageSize),
            dynamicImage = imageContent,
            contentDescription = stringResource(ResourceIds.contentPreviewDescription),
            contentScale = ContentScale.FillBounds,
        )
    }
}
