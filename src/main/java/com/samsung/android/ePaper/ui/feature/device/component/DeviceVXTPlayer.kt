/*
 * Lays out a centered column with a 64 dp player icon and, under it, a fixed-size button labelled
 * with the launch_vxt_player string. Tapping the button calls the caller's onClick. Content is
 * stacked from the top, and fixed spacers set the vertical gaps.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ContainedBodyButton
import com.samsung.uiComponent.components.DynamicAsyncImage
import icons.Icons
import strings.Strings
import thumbnail.DynamicImage

@Composable
fun DeviceVXTPlayer(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // The first padding adds 10 dp on each side. The second adds 20 dp only at the bottom, so the
    // top gap comes from the first spacer alone.
    Column(
        modifier = modifier.padding(horizontal = 10.dp).padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Together the two spacers put the icon 8 dp below the top and the button 24 dp below the
        // icon.
        Spacer(modifier = Modifier.height(8.dp))
        DynamicAsyncImage(
            dynamicImage = DynamicImage.ImageResource(Icons.ic_vxt_player),
            contentDescription = "",
            modifier = Modifier.size(64.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The button has a fixed size and does not fill the width. With 16 dp horizontal and 8 dp
        // vertical content padding, 216 by 36 dp leaves 184 by 20 dp for the label.
        ContainedBodyButton(
            modifier = Modifier
                .height(36.dp)
                .width(216.dp),
            onClick = { onClick() },
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            content = {
                Text(
                    text = stringResource(Strings.launch_vxt_player),
                )
            },
        )
    }
}
