package image.transform

import android.graphics.Bitmap
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticManager

/**
 * A transformation applied to a [Bitmap].
 */
abstract class BitmapTransformation {
    
    /**
     * Transforms [toTransform].
     */
    abstract suspend fun transform(toTransform: Bitmap, pool: DiagnosticManager): Any?
    
    /**
     * A key to uniquely identify this transformation. Used by [equals] and [hashCode].
     */
    abstract fun cacheKey(): String
    
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BitmapTransformation) {
            return false
        }
        // Equality rests only on cacheKey, so transformations of different classes with the same
        // key count as equal.
        return cacheKey() == (other).cacheKey()
    }
    
    override fun hashCode(): Int {
        // Hashes the same key that equals compares, keeping hashCode consistent with equals.
        return cacheKey().hashCode()
    }
    
    override fun toString(): String {
        return this::class.simpleName.toString() + "(cacheKey=" + cacheKey() + ")"
    }
}
