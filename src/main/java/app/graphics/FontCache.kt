/*
 * Maps a fixed set of font names to asset files under fonts/ and creates each Typeface once,
 * sharing it through a concurrent cache. It also converts sp to pixels using the display metrics
 * of resources stored beforehand.
 */
package app.graphics

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads bundled `.ttf` assets on demand and caches the resulting [Typeface] per name.
 * Call [setResources] before using [spToPx].
 */
object FontCache {

    private val typefaceCache = ConcurrentHashMap<String, Typeface>()
    /**
     * This stays unset until setResources runs, and calling spToPx before then throws.
     */
    private lateinit var resources: Resources

    private val fontFiles = mapOf(
        "Montserrat" to "Montserrat-Regular.ttf",
        "Comfortaa" to "Comfortaa.ttf",
        "DancingScript" to "DancingScript.ttf",
        "GreyQo" to "GreyQo.ttf",
        "LexendDeca" to "LexendDeca.ttf",
        "Merienda" to "Merienda.ttf",
        "Pacifico" to "Pacifico.ttf",
        "PlaywriteCL" to "PlaywriteCL.ttf",
        "PlaywriteCZ" to "PlaywriteCZ.ttf",
        "Raleway" to "Raleway.ttf",
        "RobotoSlab" to "RobotoSlab.ttf",
        "SignikaNegative" to "SignikaNegative.ttf",
        "YsabeauSC" to "YsabeauSC.ttf"
    )

    // Font names in the declaration order of [fontFiles].
    val fontNames: List<String> = fontFiles.keys.toList()

    fun setResources(res: Resources) {
        resources = res
    }

    /**
     * A null context returns the monospace face without caching it. A null name means Montserrat,
     * and an unknown name loads the Montserrat file but caches it under the unknown key.
     */
    fun getTypeface(context: Context?, name: String?): Typeface {
        if (context == null) return Typeface.MONOSPACE

        val key = name ?: "Montserrat"
        return typefaceCache[key] ?: run {
            val fileName = fontFiles[key] ?: fontFiles["Montserrat"]!!
            val typeface = Typeface.createFromAsset(context.resources.assets, "fonts/$fileName")
            // If another thread cached the key first, putIfAbsent returns that instance, so every
            // caller shares one Typeface per key.
            typefaceCache.putIfAbsent(key, typeface) ?: typeface
        }
    }

    fun spToPx(sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            resources.displayMetrics
        )
    }
}
