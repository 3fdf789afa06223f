/*
 * Composables that load an image with Coil and optionally draw a composable placeholder over it
 * while loading. AnimatedDynamicAsyncImage animates between DynamicImage values and renders each
 * one through DynamicAsyncImage. DynamicAsyncImage unwraps the image's Value and hands it to
 * DynamicAsyncImageForModel, which does the actual loading. A saveable loading flag, set by Coil's
 * callbacks, decides whether the placeholder overlay is shown.
 */
package com.samsung.uiComponent.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import com.samsung.uiComponent.resources.DefaultThumbnails
import thumbnail.DynamicImage

/**
 * Cross-fades between images whenever [dynamicImage] changes.
 */
@Composable
fun AnimatedDynamicAsyncImage(
    containerModifier: Modifier = Modifier,
    modifier: Modifier = Modifier,
    dynamicImage: DynamicImage,
    contentDescription: String?,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = DefaultThumbnails.errorResId,
    placeholder: (@Composable () -> Unit)? = {
        Box(modifier = Modifier.fillMaxSize().background(Color.LightGray))
    },
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
    transform: AnimatedContentTransitionScope<DynamicImage>.() -> ContentTransform = {
        (fadeIn(
            animationSpec = tween(200)
        ) togetherWith
                fadeOut(
                    animationSpec = tween(400),
                    targetAlpha = 0.8f
                ))
    },
) {

    // AnimatedContent is keyed on the DynamicImage, so each new value runs the transition between
    // the old and new image. containerModifier goes to the animated container, and modifier goes
    // to the inner image. With the default transform, the new image fades in over 200 ms while the
    // old one fades out over 400 ms, stopping at alpha 0.8 rather than 0.
    AnimatedContent(
        targetState = dynamicImage,
        modifier = containerModifier,
        transitionSpec = transform,
        label = "",
    ) { targetDynamicImage ->
        DynamicAsyncImage(
            dynamicImage = targetDynamicImage,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholderResId = placeholderResId,
            errorResId = errorResId,
            placeholder = placeholder,
            contentScale = contentScale,
            alpha = alpha
        )
    }
}


/**
 * AsyncImage that shows [placeholder] while loading and [errorResId] when loading failed
 *
 * @param model model for loading setup
 */
@Composable
fun DynamicAsyncImageForModel(
    model: Any,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = DefaultThumbnails.errorResId,
    placeholder: (@Composable () -> Unit)? = {
        Box(modifier = Modifier.fillMaxSize().background(Color.LightGray))
    },
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
) {

    // The flag starts false, so the overlay appears only once Coil reports onLoading. Because it
    // is saveable, the value is restored when state is restored, for example after the activity is
    // recreated.
    val isLoading = rememberSaveable { mutableStateOf(false) }

    // This is true when rendering in a tooling preview.
    val isInEditMode = LocalInspectionMode.current

    // The Box adds no sizing of its own, so the image's modifier determines the layout. The
    // overlay is centered over the image.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // In preview, the model becomes placeholderResId, so no real load of the model is
        // attempted. Coil's placeholder and error painters come from the drawable ids and are
        // skipped when an id is null. Success and error both clear the loading flag.
        AsyncImage(
            model = if (isInEditMode) placeholderResId else model,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = placeholderResId?.let { painterResource(it) },
            error = errorResId?.let { painterResource(it) },
            fallback = null,
            onLoading = { isLoading.value = true },
            onSuccess = { isLoading.value = false },
            onError = { isLoading.value = false },
            contentScale = contentScale,
            alpha = alpha,
        )

        // The overlay is composed after AsyncImage, so it draws on top of the image. It stays
        // visible until a success or error callback arrives.
        if (isLoading.value && placeholder != null) {
            placeholder()
        }
    }

}

/**
 * AsyncImage that shows [placeholder] while loading and [errorResId] when loading failed
 *
 * @param dynamicImage DynamicImage for loading setup
 */
@Composable
fun DynamicAsyncImage(
    dynamicImage: DynamicImage,
    contentDescription: String?,
    modifier: Modifier = Modifier.Companion,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = DefaultThumbnails.errorResId,
    placeholder: (@Composable () -> Unit)? = {
        Box(modifier = Modifier.fillMaxSize().background(Color.LightGray))
    },
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
) {
    // Only dynamicImage.Value is passed as the Coil model, and every other argument is forwarded
    // unchanged.
    DynamicAsyncImageForModel(
        model = dynamicImage.Value,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholderResId = placeholderResId,
        errorResId = errorResId,
        placeholder = placeholder,
        contentScale = contentScale,
        alpha = alpha
    )
}
