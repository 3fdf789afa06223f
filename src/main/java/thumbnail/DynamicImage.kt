/*
 * Describes an image source as one of three cases: an in-memory bitmap, a drawable resource id, or
 * a URL string. Value returns the payload of whichever case this is, typed as Any, so callers must
 * check its type before use.
 */
package thumbnail

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A dynamic image.
 */
@Serializable
@SerialName("com.samsung.uiComponent.model.DynamicImage")
sealed class DynamicImage {
    /**
     * Holds the bitmap itself, so Value hands back this same Bitmap instance.
     */
    data class ImageBitmap(val bitmap: Bitmap) : DynamicImage()

    /** Использовать статический Ресурс (Drawable) по его ид. */
    @Serializable
    @SerialName("com.samsung.uiComponent.model.DynamicImage.ImageResource")
    data class ImageResource(
        @DrawableRes
        val imageRes: Int,
    ) : DynamicImage()

    /**
     * Получить динамическое изображение по его URL.
     */
    @Serializable
    @SerialName("com.samsung.uiComponent.model.DynamicImage.ImageUrl")
    data class ImageUrl(
        val url: String,
    ) : DynamicImage()

    /** Локальное значение изображения. */
    val Value: Any
        get() =
            when (this) {
                is ImageBitmap -> bitmap
                is ImageResource -> imageRes
                is ImageUrl -> url
            }
}
