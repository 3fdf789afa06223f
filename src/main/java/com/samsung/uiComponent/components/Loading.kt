/*
 * Provides Compose loading indicators: a thin rounded progress bar and several Lottie animations
 * loaded from raw resources. Each Lottie variant differs only in its resource and default
 * iteration count, and delegates to LottieCommon, which loads the composition and hands it to
 * LottieAnimation. The page variants fill the available space and center a 60 dp looping spinner,
 * one of them over a black backdrop.
 */
package com.samsung.uiComponent.components

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import resources.R
import theme.EPaperTheme

@Composable
fun EPaperLinearLoading(
    modifier: Modifier = Modifier,
    color: Color = EPaperTheme.colors.loadingIndicator,
    backgroundColor: Color = EPaperTheme.colors.loadingTrack,
    progress: Float = 0f,
) {
    // The outer box draws the rounded track itself and takes no caller modifier, so its width
    // follows the indicator, which receives the caller's modifier.
    Box(
        modifier = Modifier
            .height(4.dp)
            .clip(shape = RoundedCornerShape(7.dp))
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(7.dp)
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // With a transparent track, no gap and an empty stop indicator, only the filled fraction
        // is drawn over the box background.
        LinearProgressIndicator(
            progress = { progress },
            modifier = modifier
                .height(4.dp)
                .clip(shape = RoundedCornerShape(7.dp)),
            color = color,
            trackColor = Color.Transparent,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }

}


@Composable
fun EPaperLoadingCircleSamsungLottie(
    modifier: Modifier = Modifier,
    isPlaying: Boolean = false,
    iterations: Int = LottieConstants.IterateForever,
) {
    // Defaults to looping forever, unlike the other wrappers, which play once.
    LottieCommon(modifier, R.raw.spin_up, isPlaying, iterations)
}

@Composable
fun EPaperLoadingPage(
    modifier: Modifier = Modifier
){

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        EPaperLoadingCircleSamsungLottie(
            modifier = Modifier
                .size(60.dp),
            isPlaying = false,
            iterations = LottieConstants.IterateForever,
        )
    }
}

@Composable
fun EPaperLoadingPageWithBackground(
    modifier: Modifier = Modifier
){

    // Because alpha comes after background in the chain, the 0.7 opacity affects the spinner
    // layer, not the black fill.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = Color.Black
            )
            .alpha(0.7f),
        contentAlignment = Alignment.Center
    ) {
        EPaperLoadingCircleSamsungLottie(
            modifier = Modifier
                .size(60.dp),
            isPlaying = false,
            iterations = LottieConstants.IterateForever,
        )
    }
}

@Composable
fun EPaperLoadingSamsungLottie(
    modifier: Modifier = Modifier,
    isPlaying: Boolean = false,
    iterations: Int = 1,
) {
    LottieCommon(modifier, R.raw.loading_samsung, isPlaying, iterations)
}


@Composable
fun EPaperWaitingLottie(
    modifier: Modifier = Modifier,
    isPlaying: Boolean = false,
    iterations: Int = 1,
) {
    LottieCommon(modifier, R.raw.loading_waiting, isPlaying, iterations)
}


@Composable
fun LottieCommon(
    modifier: Modifier = Modifier,
    @RawRes rawResId: Int,
    isPlaying: Boolean = false,
    iterations: Int = 1
) {
    // The result's value stays null until the raw resource has been parsed, so nothing is drawn
    // before then.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(rawResId)
    )

    // isPlaying is only forwarded as reverseOnRepeat, so true makes repeats alternate direction;
    // playback itself starts automatically.
    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        iterations = iterations,
        reverseOnRepeat = isPlaying
    )
}
