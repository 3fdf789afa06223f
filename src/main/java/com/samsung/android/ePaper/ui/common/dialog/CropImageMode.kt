/*
 * Selects how CropImageDialog sets up the crop box's aspect ratio.
 */
package com.samsung.android.ePaper.ui.common.dialog

import androidx.annotation.Keep

@Keep
enum class CropImageMode {
    IMAGE_MODE,
    CANVAS_ADD_MODE,
    CANVAS_UPDATE_MODE
}
