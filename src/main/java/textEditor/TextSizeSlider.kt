/*
 * Draws a vertical font-size slider whose track highlight and value bubble show only while the
 * user drags it. One MutableInteractionSource is shared with the Slider, and its drag state drives
 * both the fading highlight and the bubble's shadow, fill and text. The Slider writes its laid-out
 * pixel size into sizeState through onGloballyPositioned, and the highlight reads that state to
 * set its own width, so the highlight follows the Slider's most recent layout.
 */
package textEditor

import G4.TextLayer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.samsung.uiComponent.ext.pxToDp

/**
 * Stateless: the Slider shows size.value and reports each drag position as a raw Float through
 * onFontSizeChange, so the thumb only moves when the caller passes a new size back in. Only the
 * number inside size is used; its unit is never checked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun textSizeSlider(
    modifier: Modifier = Modifier,
    size: TextUnit,
    onFontSizeChange: (Float) -> Unit
){
    // Interaction source to detect if the Slider is being dragged
    val interactionSource = remember { MutableInteractionSource() }
    // Check if the user is currently dragging the Slider
    val isDragged by interactionSource.collectIsDraggedAsState()

    // Laid-out size of the Slider, in pixels
    val sizeState = remember { mutableStateOf(IntSize.Zero) }

    // Rotated so that the slider runs vertically
    Box(
        modifier = modifier
            .wrapContentSize()
            .padding(start = 0.dp)
            .graphicsLayer(rotationZ = 270f),
        contentAlignment = Alignment.Center
    ) {

        // Animated visibility for the track highlight (appears when Slider is dragged)
        AnimatedVisibility(
            visible = isDragged,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The width is the Slider's measured width in pixels minus 28, passed through pxToDp;
            // for a Slider laid out at 600 px, 572 is converted. Because it reads sizeState, the
            // highlight resizes whenever the Slider is laid out at a new width.
            Box(modifier = Modifier
                .width((sizeState.value.width - 28).pxToDp())
                .height(16.dp)
                .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(16.dp)))
        }

        // Custom Slider using Material 3 API
        Slider(
            value = size.value,
            onValueChange = onFontSizeChange,
            modifier = Modifier
                .widthIn(min = 148.dp, max = 200.dp)
                .onGloballyPositioned { sizeState.value = it.size },
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = Color.White.copy(alpha = 0.4f),
                inactiveTrackColor = Color.White.copy(alpha = 0.4f)
            ),
            interactionSource = interactionSource, // Pass the interaction source to track slider state
            thumb = {
                Box(
                    modifier = Modifier
                        .size(9.dp)
                        .align(Alignment.Center)
                        .clip(CircleShape)
                        .background(Color.White)
                )
                // Bubble showing the current size while dragging, turned back upright
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .offset(x = 30.dp)
                        .clip(CircleShape)
                        .graphicsLayer(rotationZ = 90f)
                        .shadow(if (isDragged) 4.dp else 0.dp, CircleShape)
                        .background(if (isDragged) Color.White else Color.Transparent, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // When not dragged, the bubble keeps its 28dp box but has a transparent fill,
                    // no shadow and no text, so it takes up space without being seen.
                    if (isDragged) {
                        // toInt truncates the fraction, so a size of 23.7 shows as 23.
                        Text(
                            text = size.value.toInt().toString(),
                            color = Color(0xFF010102)
                        )
                    }
                }
            },
            track = { SliderDefaults.Track(sliderState = it) },
            valueRange = TextLayer.minFontSize..TextLayer.maxFontSize
        )
    }

}
