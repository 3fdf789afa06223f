package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender

import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.base.common.Marker

/**
 * The image render lab's actions, handled by ImageRenderViewModel.handleIntent.
 */
sealed class ImageRenderIntent : Marker {
    /** Stores the picture settings the next render uses. */
    data class SetPictureSettings(val settings: DevicePictureSettings) : ImageRenderIntent()

    /** Renders the e-paper preview of the current image. */
    data object RenderPreview : ImageRenderIntent()

    /** The (cropped) source image's uri; rendering follows at once. */
    data class SetOriginalPath(val path: String) : ImageRenderIntent()

    /** Dismisses the error dialog. */
    data object Reset : ImageRenderIntent()
}
