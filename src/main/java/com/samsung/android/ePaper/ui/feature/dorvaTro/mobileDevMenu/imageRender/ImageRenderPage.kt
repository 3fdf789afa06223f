/*
 * Lets a developer pick an image, tune the picture mode and four 0..100 values, and render an
 * e-paper preview of the image. The picked uri leaves through onImageUriSelected rather than as an
 * intent. The resulting image path comes back in uiState.originalPath. Every control copies the
 * current DevicePictureSettings with one field changed and sends it as SetPictureSettings, so
 * uiState stays the only holder of the settings. Rendering needs an original image and no render
 * already running. While loading, a loading page covers the controls. A failure shows a dialog
 * that Reset dismisses.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.ContainedButton
import coil3.compose.AsyncImage
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import com.samsung.uiComponent.components.EPaperLoadingPage
import java.io.File
import theme.AppTheme

/**
 * The image render lab of the developer menu: pick an image (it goes through the crop dialog,
 * whose result the view model renders), set the picture settings, and render the e-paper preview
 * of the image with them.
 */
@Composable
fun imageRenderPage(
    uiState: ImageRenderUiState = ImageRenderUiState(),
    onNavigateUp: () -> Unit = {},
    onImageUriSelected: (Uri) -> Unit = {},
    onIntent: (ImageRenderIntent) -> Unit = {},
) {
    // The picker gives null when nothing is chosen. Only a real uri is passed on, so
    // onImageUriSelected never sees null.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let(onImageUriSelected)
    }
    // The controls only show what uiState holds. A moved slider or chip takes effect once the view
    // model stores the new settings and the page recomposes.
    val settings = uiState.devicePictureSettings
    val setSettings: (DevicePictureSettings) -> Unit = { onIntent(ImageRenderIntent.SetPictureSettings(it)) }

    Scaffold(
        topBar = {
            topAppBarSimple(
                title = ImageRenderComposables.RenderScaleIcon,
                onNavigateUp = onNavigateUp,
            )
        },
        containerColor = AppTheme.colors.background,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // The column scrolls, because two square images under the controls can be taller than
            // the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // ImageOnly keeps videos out of the system photo picker.
                ContainedButton(
                    onClick = { pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.misc_image_render_pick)) }

                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // There is one chip for each PictureMode entry, labelled by that entry's
                    // string resource. Only the chip equal to settings.pictureMode is selected, so
                    // one chip is lit at a time.
                    PictureMode.entries.forEach { mode ->
                        FilterChip(
                            selected = settings.pictureMode == mode,
                            onClick = { setSettings(settings.copy(pictureMode = mode)) },
                            label = { Text(stringResource(mode.value)) },
                        )
                    }
                }
                // Each drag step sends a SetPictureSettings with the slider value cut to an Int.
                // For example, 42.7 becomes 42.
                SettingSlider(R.string.misc_image_render_brightness, settings.brightness) { setSettings(settings.copy(brightness = it)) }
                SettingSlider(R.string.misc_image_render_contrast, settings.contrast) { setSettings(settings.copy(contrast = it)) }
                SettingSlider(R.string.misc_image_render_gamma, settings.gamma) { setSettings(settings.copy(gamma = it)) }
                SettingSlider(R.string.misc_image_render_color, settings.color) { setSettings(settings.copy(color = it)) }

                // Enabled only with an original image and no render running, so a second render
                // cannot start while one is loading.
                ContainedButton(
                    onClick = { onIntent(ImageRenderIntent.RenderPreview) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = uiState.originalPath.isNotEmpty() && !uiState.loading,
                    content = ImageRenderComposables.EnhanceIcon,
                )

                // The original is loaded from its path string by Coil into a square box with Fit
                // scaling. A non-square image keeps its proportions inside the square.
                if (uiState.originalPath.isNotEmpty()) {
                    Text(stringResource(R.string.misc_image_render_original), style = AppTheme.typography.body1)
                    AsyncImage(
                        model = uiState.originalPath,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        contentScale = ContentScale.Fit,
                    )
                }
                // The preview is a file on disk, so its path is wrapped in a File for Coil.
                if (uiState.bmpPreviewPath.isNotEmpty()) {
                    Text(stringResource(R.string.misc_image_render_preview), style = AppTheme.typography.body1)
                    AsyncImage(
                        model = File(uiState.bmpPreviewPath),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        contentScale = ContentScale.Fit,
                    )
                }
            }

            // Drawn after the Column in the same Box, so it lies on top of the controls while
            // loading.
            if (uiState.loading) {
                EPaperLoadingPage()
            }
        }
    }

    // Dismissing the dialog and pressing OK both send Reset, which clears the error flag and hides
    // the dialog.
    OneUiAlertDialogWithTitleAndButtons(
        show = uiState.showErrorDialog,
        onDismissRequest = { onIntent(ImageRenderIntent.Reset) },
        title = stringResource(R.string.misc_image_render_failed_title),
        message = stringResource(R.string.misc_image_render_failed_message),
        positiveButtonText = stringResource(R.string.misc_ok),
        onPositiveButtonClick = { onIntent(ImageRenderIntent.Reset) },
    )
}

/** One picture setting (0..100) as a labelled slider. */
@Composable
private fun SettingSlider(label: Int, value: Int, onValueChange: (Int) -> Unit) {
    // label is a string resource id. The text shows the label followed by the number, e.g. "label:
    // 40".
    Column {
        Text(text = "${stringResource(label)}: $value", style = AppTheme.typography.body1)
        // The range has no steps, and toInt truncates the value. So 99.9 yields 99, and only a
        // drag to the far end gives 100.
        Slider(
            value = value.toFloat(),
            onValueChange = { onValueChange(it.toInt()) },
            valueRange = 0f..100f,
        )
    }
}
