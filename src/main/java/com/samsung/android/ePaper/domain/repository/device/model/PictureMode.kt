/*
 * Each picture mode pairs a string resource id for its label with an integer data code.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import androidx.annotation.Keep
import resources.R

@Keep
enum class PictureMode(val value: Int, val data: Int) {
    PMODE_VIVID(R.string.PMODE_VIVID, 36),
    PMODE_TEXT(R.string.PMODE_TEXT, 37),
    PMODE_CUSTOM(R.string.PMODE_CUSTOM, 34)
}
