/*
 * Layers a static image over a Lottie animation inside a centered box with a 1.8 width-to-height
 * ratio.
 */
package com.samsung.uiComponent.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.samsung.uiComponent.resources.Animations
import com.samsung.uiComponent.resources.DefaultThumbnails

@Composable
fun ConnectLayout(modifier: Modifier = Modifier) {
    // The aspect ratio sets the height from the width, so a 360 dp wide box is 200 dp tall.
    Box(
        modifier = modifier.aspectRatio(1.8f),
        contentAlignment = Alignment.Center
    ) {
        LottieCommon(Modifier, Animations.connect, true, Int.MAX_VALUE)
        // The image is declared after the animation, so it is drawn on top of it, and Fit keeps
        // the whole image inside the box.
        Image(
            painter = painterResource(id = DefaultThumbnails.connect),
            contentDescription = "",
            modifier = Modifier,
            contentScale = ContentScale.Fit
        )
    }
}
