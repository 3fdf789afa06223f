/*
 * Draws one selectable orientation choice as a rounded column with a thumbnail, a label and a
 * radio button. The whole column is toggleable with the radio-button role, so a tap anywhere
 * reports the new checked state through onCheckedChange. The caller owns the selection state and
 * passes it back in as selected, which also colors the label. The orientation picks both the
 * thumbnail frame and the label text.
 */
package component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.device.Orientation
import app.resources.ResourceIds
import theme.AppTheme
import com.samsung.uiComponent.components.DynamicAsyncImage
import com.samsung.uiComponent.resources.DefaultThumbnails
import thumbnail.DynamicImage

@Composable
fun OrientationItem(
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.Portrait,
    image: DynamicImage = DynamicImage.ImageResource(DefaultThumbnails.placeholder),
    selected: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {

    // Clipping before toggleable keeps the press ripple inside the 16 dp rounded corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .toggleable(
                value = selected,
                role = Role.RadioButton,
                onValueChange = onCheckedChange
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 109.59 dp slot centers both thumbnail shapes, so items of either orientation
        // line up.
        Box(
            Modifier.width(109.59.dp),
            contentAlignment = Alignment.Center
        ) {
            // Portrait gives a 70 by 109 dp frame and landscape 109.59 by 70 dp; FillBounds
            // stretches the image into either frame without keeping its aspect ratio.
            DynamicAsyncImage(
                dynamicImage = image,
                contentDescription = "",
                modifier = if (orientation == Orientation.Portrait)
                    Modifier
                        .width(70.dp)
                        .height(109.dp)
                else
                    Modifier
                        .height(70.dp)
                        .width(109.59.dp),
                contentScale = ContentScale.FillBounds
            )
        }

        Spacer(Modifier.height(18.dp))
        // Any orientation other than Landscape gets the portrait label.
        Text(
            text = stringResource(
                if (orientation == Orientation.Landscape)
                    ResourceIds.landscape
                else
                    ResourceIds.portrait
            ),
            color = if (selected) MaterialTheme.colorScheme.primary else AppTheme.colors.secondaryText,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 15.sp
            )
        )
        Spacer(Modifier.height(10.dp))
        // A null onClick leaves the clicks to the toggleable column, so the button only shows the
        // state.
        RadioButton(
            selected = selected,
            onClick = null
        )
    }
}
