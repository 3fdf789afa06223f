/*
 * Holds the render screen's state with defaults: picture settings, source and preview paths, a
 * loading flag and an error-dialog flag; the view model copies it on change.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender

import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText

data class ImageRenderUiState(
    val devicePictureSettings: DevicePictureSettings = DevicePictureSettings.defaultSettings(),
    val originalPath: String = String.emptyText(),
    val bmpPreviewPath: String = String.emptyText(),
    val loading: Boolean = false,
    val showErrorDialog: Boolean = false,
) : Event
