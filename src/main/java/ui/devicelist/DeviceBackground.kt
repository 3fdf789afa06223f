/*
 * Lays out a device card in one box. A background image is placed by fractions of the box's
 * maximum size, an optional full-size highlight image follows, and the caller's content comes
 * last. This drawing order puts the highlight over the background and the content over both.
 */
package ui.devicelist

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset

import com.samsung.uiComponent.components.DynamicAsyncImage as ImageComponent
import icons.Icons
import thumbnail.DynamicImage

import kotlin.math.roundToInt

/**
 * Draws the device card background image, adds a highlight overlay when
 * [isSelected] is set, and then shows [content] in the same constrained box.
 */
@Composable
fun deviceBackground(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    BoxWithConstraints(modifier) {
        // The background image is shifted and sized relative to the available space.
        val backgroundModifier = Modifier
            .offset {
                // The offset lambda runs in a density scope, so dp become pixels here. For a 200
                // dp wide box, the x offset is 25 dp and the image is 175 dp wide, so it ends at
                // the right edge.
                IntOffset(
                    (maxWidth * 0.125f).toPx().roundToInt(),
                    (maxHeight.toPx() * 0.18).roundToInt(),
                )
            }
            .size(maxWidth * 0.875f, maxHeight * 0.46125f)
        ImageComponent(
            dynamicImage = DynamicImage.ImageResource(Icons.cardBackground),
            contentDescription = null,
            modifier = backgroundModifier,
            contentScale = ContentScale.Fit,
        )
        // When the card is not selected the highlight is left out, so the background shows
        // unchanged.
        if (isSelected) {
            ImageComponent(
                dynamicImage = DynamicImage.ImageResource(Icons.cardHighlight),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
            )
        }
        content()
    }
}
