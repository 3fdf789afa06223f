/*
 * Defines the serializable route to the crop screen, with an image path, a crop mode and an
 * optional ratio.
 */
package imagecrop.navigation

import com.samsung.android.ePaper.ui.common.dialog.CropImageMode
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the route's name fixed, whatever this class's package.
 */
@Serializable
@SerialName("com.samsung.android.ePaper.ui.common.dialog.imageCrop.navigation.ImageCropRoute")
data class ImageCropRoute(
    val path: String,
    val mode: CropImageMode,
    val ratio: Pair<Int, Int>? = null
): BaseRoute()
