/*
 * Shows a device image preview page: it asks the view model to render a preview for the given
 * path, and while that runs it shows the original image blurred under a loading overlay. Once
 * loading ends, it shows the rendered preview. The UI state's loading flag decides three things:
 * which path is shown, whether blur applies, and whether the overlay is drawn. The page outline
 * follows the display's rounded corners on API 31+; older versions fall back to a fixed radius
 * during transitions. blurBitmap produces a pre-blurred bitmap for those older versions.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.RoundedCorner
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.samsung.android.ePaper.R
import thumbnail.DynamicImage
import ui.util.clickableWithoutRipple
import ui.util.dropShadow
import theme.EPaperTheme
import com.samsung.uiComponent.R as UiComponentR
import com.samsung.uiComponent.components.AnimatedDynamicAsyncImage
import com.samsung.uiComponent.components.EPaperLoadingPage
import java.io.File

/**
 * Declared on AnimatedVisibilityScope so the page can read the enclosing enter/exit transition;
 * onClose is invoked only from the close icon.
 */
@Composable
fun AnimatedVisibilityScope.ImagePreviewPage(
    modifier: Modifier = Modifier,
    deviceId: String,
    imagePath: String,
    viewModel: ImagePreviewViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val view = LocalView.current
    val rootInsets = view.rootWindowInsets
    val density = LocalDensity.current

    // Read into a local so it can key the remembered shape, making the shape recompute whenever
    // the transition starts or stops.
    val isTransitionRunning = transition.isRunning

    // Keyed on both insets and transition state; on API 31+ only the insets actually affect the
    // result.
    val shape: Shape = remember(rootInsets, isTransitionRunning) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (transition.isRunning) {
                RoundedCornerShape(26.dp)
            } else {
                RectangleShape
            }
        } else {
            // 31+
            val topLeft = rootInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)?.radius
            val topRight = rootInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT)?.radius
            val bottomRight = rootInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT)?.radius
            val bottomLeft = rootInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT)?.radius

            // Radii come in pixels and are converted with the current density; a missing corner
            // becomes 0.dp. For example, a 100 px radius at density 2.75 gives about 36.4.dp.
            RoundedCornerShape(
                topStart = topLeft?.let { with(density) { it.toDp() } } ?: 0.dp,
                topEnd = topRight?.let { with(density) { it.toDp() } } ?: 0.dp,
                bottomEnd = bottomRight?.let { with(density) { it.toDp() } } ?: 0.dp,
                bottomStart = bottomLeft?.let { with(density) { it.toDp() } } ?: 0.dp,
            )
        }
    }

    // Keyed only on imagePath, so a change of deviceId alone does not trigger a new render.
    LaunchedEffect(imagePath) {
        viewModel.renderPreviewImage(deviceId, imagePath)
    }

    // Clipping the whole scaffold makes the translucent backdrop match the outline chosen above.
    Scaffold(
        modifier = modifier.clip(shape),
        containerColor = if (isSystemInDarkTheme()) {
            Color.Black.copy(alpha = 0.65f)
        } else {
            Color.Black.copy(alpha = 0.18f)
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
        ) {
            // The background is drawn with the top-rounded shape and then clipped with the same
            // shape, so child content cannot spill past the rounded top edge.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(
                        color = EPaperTheme.colors.surface,
                        shape = RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp)
                    )
                    .clip(RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .clickableWithoutRipple(onClick = onClose)
                        .align(Alignment.End)
                )
                Spacer(modifier = Modifier.height(36.dp))

                // Switching paths on the loading flag means the same slot shows the original
                // first, then the rendered preview. An empty path renders nothing below.
                val path = if (state.loading) state.imagePreviewState.originalImagePath else state.imagePreviewState.previewImagePath
                val context = LocalContext.current
                // Enqueues a fire-and-forget request on the shared Coil loader so the image is
                // fetched ahead of display; the result is not used here.
                LaunchedEffect(path) {
                    if (path.isNotEmpty()) {
                        val imageRequest = ImageRequest.Builder(context)
                            .data(path)
                            .build()
                        SingletonImageLoader.get(context).enqueue(imageRequest)
                    }
                }

                if (path.isNotEmpty()) {
                    // Remembered per path, so the bitmap decoding and blurring below run once per
                    // path rather than on every recomposition.
                    val dynamicImage = remember(path) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            if (state.loading) {
                                // Pre-31 has no Modifier.blur, so the bitmap itself is blurred
                                val readBitmap = blurBitmap(path, context)
                                if (readBitmap != null) {
                                    DynamicImage.ImageBitmap(readBitmap)
                                } else {
                                    // Reached when the path has no file component, the file is
                                    // missing or decoding fails.
                                    DynamicImage.ImageResource(UiComponentR.drawable.ic_image_error)
                                }
                            } else {
                                DynamicImage.ImageUrl(path)
                            }
                        } else {
                            DynamicImage.ImageUrl(path)
                        }
                    }

                    // The container fixes a 0.5625 (9:16) portrait frame, e.g. 900 px wide gives
                    // 1600 px tall. Two stacked shadows follow: a faint 1.dp outline and a softer
                    // 4.dp shadow offset 1.dp down. The image fills the frame's height.
                    AnimatedDynamicAsyncImage(
                        containerModifier = Modifier
                            .padding(horizontal = 52.dp)
                            .fillMaxWidth()
                            .aspectRatio(0.5625f)
                            .dropShadow(
                                shape = RectangleShape,
                                color = Color.Black.copy(alpha = 0.04f),
                                blurRadius = 1.dp,
                                offsetY = 0.dp,
                                offsetX = 0.dp,
                                spread = 0.dp
                            )
                            .dropShadow(
                                shape = RectangleShape,
                                color = Color.Black.copy(alpha = 0.15f),
                                blurRadius = 4.dp,
                                offsetY = 1.dp,
                                offsetX = 0.dp,
                                spread = 0.dp
                            )
                            .background(Color(state.imagePreviewState.backgroundColor)),
                        modifier = Modifier.then(
                            if (state.loading) Modifier.blur(30.dp) else Modifier
                        ),
                        dynamicImage = dynamicImage,
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight
                    )
                }
            }

            // Declared after the column inside the Box, so the loading page draws on top of the
            // image.
            if (state.loading) {
                EPaperLoadingPage()
            }
        }
    }
}

/**
 * Returns null without touching RenderScript if the path cannot be resolved, the file is missing
 * or decoding fails. Otherwise it blurs synchronously on the caller's thread and returns the same
 * decoded bitmap, now holding the blurred pixels.
 */
fun blurBitmap(imagePath: String, context: Context, radius: Float = 25f): Bitmap? {
    val filePath = Uri.parse(imagePath).path ?: return null  // URI에서 경로 추출
    val file = File(filePath)
    if (!file.exists()) return null  // 파일 없으면 종료
    val path = file.absolutePath
    val referenceBitmap = BitmapFactory.decodeFile(path) ?: return null
    val rsContext = RenderScript.create(context)

    // The output allocation copies the input's type, so its size and pixel format match the source
    // bitmap exactly.
    val inputAllocation = Allocation.createFromBitmap(rsContext ,referenceBitmap)
    val outputAllocation = Allocation.createTyped(rsContext,  inputAllocation.type)

    // U8_4 is four unsigned bytes per pixel, matching the 32-bit pixels BitmapFactory decodes by
    // default.
    val theIntrinsic = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext))
    theIntrinsic.setRadius(radius) // 0 < radius <= 25f
    theIntrinsic.setInput(inputAllocation)
    theIntrinsic.forEach(outputAllocation)

    // Writes the blurred pixels back over the source bitmap instead of allocating a second one.
    outputAllocation.copyTo(referenceBitmap)

    // RenderScript resources are released explicitly. The pixels were already copied into the
    // bitmap, so the returned bitmap stays valid.
    inputAllocation.destroy()
    outputAllocation.destroy()
    theIntrinsic.destroy()
    rsContext.destroy()
    return referenceBitmap
}
