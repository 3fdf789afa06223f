/*
 * Shows a picture in a cropping view and returns the cropped bitmap with an orientation when the
 * user confirms. ImageCropScreen owns one CropImageView, remembered across recompositions, and
 * gives it the image decoded from the given URI. CropRatioArea is a stateless row of three ratio
 * buttons, shown only in image mode. The selected ratio lives in saveable state as a Point, or
 * null for a free crop, and each button handler sets the view's ratio before that state so the
 * view and the highlighted button agree. The confirm action reads the crop from the view, picks an
 * orientation from the mode, the selection or the crop window's shape, and passes both to
 * onBitmapReady.
 */
package imagecrop

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton as MaterialIconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.dropUnlessResumed
import com.canhub.cropper.CropImageView
import com.samsung.android.ePaper.ui.common.dialog.CropImageMode
import com.samsung.base.ext.decodeScaledBitmap
import com.samsung.base.ext.downscaleBitmap
import appbar.topAppBarSimple as topAppBar
import app.device.Orientation
import buttons.IconButton
import buttons.iconButtonColors
import icon.IconSource
import theme.AppTheme
import common.R as CommonR
import resources.R as ResourcesR
import strings.R as StringsR

/**
 * Draws portrait, landscape and free buttons with labels, and draws nothing when showArea is
 * false. The highlight comes only from point: x <= y highlights portrait, x >= y highlights
 * landscape and null highlights free, so a square point such as 1:1 highlights both portrait and
 * landscape. Clicks are only forwarded to the callbacks, so the caller must update point itself
 * for the highlight to move.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CropRatioArea(
    showArea: Boolean = false,
    point: Point? = null,
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
    onThirdClick: () -> Unit = {},
) {

    if (showArea) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 137.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                Column(
                    modifier = Modifier.padding(end = 40.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MaterialIconButton(
                        onClick = onFirstClick,
                        modifier = Modifier.size(48.dp),
                    ) {
                        // The selected ratio keeps the icon's own colors
                        if (point != null && point.x <= point.y) {
                            Icon(
                                painter = painterResource(ResourcesR.drawable.ic_ratio_portrait_selected),
                                tint = null,
                                contentDescription = stringResource(StringsR.string.ratio_portrait_description),
                                modifier = Modifier.size(28.dp),
                            )
                        } else {
                            Icon(
                                painter = painterResource(ResourcesR.drawable.ic_ratio_portrait),
                                contentDescription = stringResource(StringsR.string.ratio_portrait_description),
                                modifier = Modifier.size(28.dp),
                                tint = AppTheme.colors.contentColor,
                            )
                        }
                    }
                    Text(
                        text = stringResource(StringsR.string.ratio_portrait_label),
                        color = AppTheme.colors.contentColor,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                Column(
                    modifier = Modifier.padding(end = 40.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MaterialIconButton(
                        onClick = onSecondClick,
                        modifier = Modifier.size(48.dp),
                    ) {
                        // This test uses >= where the portrait test uses <=, so only a square
                        // ratio lights both buttons. For 16:9, 16 >= 9 holds but 16 <= 9 does not,
                        // so only this button lights.
                        if (point != null && point.x >= point.y) {
                            Icon(
                                painter = painterResource(ResourcesR.drawable.ic_ratio_landscape_selected),
                                tint = null,
                                contentDescription = stringResource(StringsR.string.ratio_landscape_description),
                                modifier = Modifier.size(28.dp),
                            )
                        } else {
                            Icon(
                                painter = painterResource(ResourcesR.drawable.ic_ratio_landscape),
                                contentDescription = stringResource(StringsR.string.ratio_landscape_description),
                                modifier = Modifier.size(28.dp),
                                tint = AppTheme.colors.contentColor,
                            )
                        }
                    }
                    Text(
                        text = stringResource(StringsR.string.ratio_landscape_label),
                        color = AppTheme.colors.contentColor,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MaterialIconButton(
                        onClick = onThirdClick,
                        modifier = Modifier.size(48.dp),
                    ) {
                        // Free is highlighted exactly when no ratio is selected, whatever the
                        // other two tests give.
                        if (point == null) {
                            Icon(
                                painter = painterResource(ResourcesR.drawable.ic_ratio_free_selected),
                                tint = null,
                                contentDescription = stringResource(StringsR.string.ratio_free_description),
                                modifier = Modifier.size(28.dp),
                            )
                        } else {
                            Icon(
                                painter = painterResource(ResourcesR.drawable.ic_ratio_free),
                                contentDescription = stringResource(StringsR.string.ratio_free_description),
                                modifier = Modifier.size(28.dp),
                                tint = AppTheme.colors.contentColor,
                            )
                        }
                    }
                    Text(
                        text = stringResource(StringsR.string.ratio_free_label),
                        color = AppTheme.colors.contentColor,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }

}

/**
 * Hosts the crop view under a bar with a cancel icon and a confirm action. The mode decides how
 * the ratio is set: image mode offers the three-button picker, canvas add mode frees the ratio,
 * and canvas update mode fixes it to openCustomRatio. In canvas update mode openCustomRatio must
 * be non-null, or the screen throws a NullPointerException. onBitmapReady receives the orientation
 * and the cropped bitmap, which is null when the view returns no crop. onCancelAction is wired
 * straight to the navigation icon.
 */
@Composable
fun ImageCropScreen(
    imageUri: String,
    openCustomRatio: Point? = null,
    mode: CropImageMode = CropImageMode.IMAGE_MODE,
    onCancelAction: () -> Unit,
    onBitmapReady: (Orientation, Bitmap?) -> Unit = { _, _ -> },

    ) {
    val context = LocalContext.current


    // These Points are rebuilt on every recomposition. They are compared to selectPoint with ==,
    // which for android.graphics.Point compares x and y, so a restored 9:16 selection still
    // matches.
    var isPortrait9x16 = Point(9, 16)
    var isLandscape16x9 = Point(16, 9)
    var selectPoint: Point? by rememberSaveable {
        // Starts at 9:16. The view below takes its ratio from this selection.
        mutableStateOf<Point?>(isPortrait9x16)
    }


    // The view is created once and reused across recompositions, so the crop window and image it
    // holds survive them. The ratio is applied from selectPoint only at creation, for example from
    // a saved 16:9 selection restored after recreation. Later ratio changes go through the click
    // handlers and the mode branch below.
    val cropImageView = remember {
        CropImageView(context).apply {
            selectPoint.let { p ->
                if (p != null) {
                    setAspectRatio(
                        p.x,
                        p.y
                    )
                } else {
                    setFixedAspectRatio(false)
                }
            }
        }
    }



    // Plain locals, not state. They take the parameters' values again on each recomposition.
    var currentMode: CropImageMode = mode

    var currentOpenCustomRatio: Point? = openCustomRatio
    Scaffold(
        modifier = Modifier,
        topBar = {
            topAppBar(
                title = { Text(text = "") },
                navigationIcon = {
                    IconButton(
                        colors = iconButtonColors().copy(AppTheme.colors.contentColor),
                        onClick = onCancelAction,
                        icon = IconSource.Resource(CommonR.drawable.ic_cancel),
                    )
                },
                actions = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(StringsR.string.crop_confirm),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 18.dp)
                                .clickable(
                                    interactionSource = null,
                                    indication = null,
                                    onClick = dropUnlessResumed {
                                        // dropUnlessResumed ignores the tap unless the lifecycle
                                        // is at least resumed. getCroppedImage may yield null, and
                                        // the safe call then skips downscaling and passes null on.
                                        val croppedBitmap = cropImageView.getCroppedImage()?.downscaleBitmap()
                                        // Free ratio and the canvas modes fall back to the current crop window's proportions
                                        val orientation = when {
                                            // A fixed 9:16 or 16:9 pick in image mode decides the
                                            // orientation directly, without looking at the crop
                                            // window.
                                            currentMode == CropImageMode.IMAGE_MODE && selectPoint == isPortrait9x16 -> Orientation.Portrait
                                            currentMode == CropImageMode.IMAGE_MODE && selectPoint == isLandscape16x9 -> Orientation.Landscape
                                            // A square crop window (or none) counts as portrait.
                                            cropImageView.cropRect.let { it != null && it.width() > it.height() } -> Orientation.Landscape
                                            else -> Orientation.Portrait
                                        }
                                        // For example, in a canvas mode a crop window 300 wide and
                                        // 200 high gives Landscape here, while 200 by 200 gives
                                        // Portrait.
                                        onBitmapReady(orientation, croppedBitmap)
                                    },
                                ),
                            color = AppTheme.colors.contentColor,
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = AppTheme.colors.accentColor,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                    }
                },
            )
        },
        containerColor = AppTheme.colors.backgroundColor,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // remember keeps the decoded bitmap, so the URI is decoded once while this column
            // stays in composition. A later change to imageUri is not picked up because remember
            // has no key.
            val imageBitmap by remember {
                mutableStateOf(context.decodeScaledBitmap(Uri.parse(imageUri)))
            }
            // Runs on every recomposition of this column and hands the same remembered bitmap to
            // the view each time.
            cropImageView.setImageBitmap(imageBitmap)
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 12.dp)
                    .weight(1f),
            ) {
                // constraints are in pixels, the unit ViewGroup.LayoutParams uses, so the view
                // gets the box's largest allowed size after its vertical padding.
                val width = constraints.maxWidth
                val height = constraints.maxHeight
                // factory returns the already-remembered view instead of building a new one.
                // update copies the box's width and height into the view's layout params.
                AndroidView(
                    factory = {
                        cropImageView
                    },
                    update = {
                        val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                        layoutParams.height = height
                        layoutParams.width = width
                        it.layoutParams = layoutParams
                    },
                )
            }

            // This branch runs on every recomposition of the column, so in the canvas modes the
            // view's ratio is set again each time.
            when (currentMode) {
                CropImageMode.IMAGE_MODE -> {
                    // Each handler sets the view's ratio before updating selectPoint, and the
                    // state write recomposes the picker so the highlight follows. In this mode the
                    // ratio is otherwise set only when the view is created.
                    CropRatioArea(
                        showArea = true,
                        point = selectPoint,
                        onFirstClick = {
                            cropImageView.setAspectRatio(isPortrait9x16.x, isPortrait9x16.y)
                            selectPoint = isPortrait9x16
                        },
                        onSecondClick = {
                            cropImageView.setAspectRatio(isLandscape16x9.x, isLandscape16x9.y)
                            selectPoint = isLandscape16x9
                        },
                        onThirdClick = {
                            cropImageView.setFixedAspectRatio(false)
                            selectPoint = null
                        },
                    )
                }

                CropImageMode.CANVAS_ADD_MODE -> {
                    // Canvas add lets the user crop freely. Confirm reports the crop window's
                    // orientation.
                    cropImageView.setFixedAspectRatio(false)
                }

                CropImageMode.CANVAS_UPDATE_MODE -> {
                    // The !! enforces the rule that callers in this mode pass openCustomRatio. For
                    // example, Point(4, 3) fixes the crop window to 4:3.
                    val customRatio = currentOpenCustomRatio!!
                    cropImageView.setAspectRatio(
                        customRatio.x,
                        customRatio.y,
                    )
                }
            }
        }
    }
}
