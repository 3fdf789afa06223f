/*
 * Registers the crop screen as a typed navigation destination for ImageCropRoute and supplies a
 * custom NavType so the optional ratio pair can travel as a string argument. When the destination
 * opens, it rebuilds the route from the back stack entry, turns the ratio into a Point and shows
 * ImageCropScreen. Each of the two callbacks passes its result to setSavedValue under its own key
 * and only then calls onNavigateUp. Cancelling sends true, and a finished crop sends an
 * orientation-bitmap pair.
 */
package imagecrop.navigation

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.device.Orientation
import com.samsung.android.ePaper.util.extension.setSavedValue
import imagecrop.ImageCropScreen
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AppLogger

/**
 * Registers the image crop screen destination in the navigation graph.
 */
fun NavGraphBuilder.imageCropScreen(
    navController: NavController,
    onNavigateUp: () -> Unit
) {
    // The route's ratio is nullable, so the key is too (navigation matches it exactly) and the
    // NavType below allows null.
    val ratioType = typeOf<Pair<Int, Int>?>()
    // This is true for this type, so the NavType below is built to accept null values.
    val ratioNullable = ratioType.isMarkedNullable
    composable<ImageCropRoute>(
        typeMap = mapOf(
            // The ratio argument travels as URI-encoded JSON
            ratioType to object : NavType<Pair<Int, Int>?>(ratioNullable) {
                // A missing key gives null instead of an error; a stored string goes through
                // parseValue, the same path used for values read from the route.
                override fun get(bundle: Bundle, key: String): Pair<Int, Int>? =
                    bundle.getString(key)?.let { parseValue(it) }

                // The URI escaping is removed first and then the JSON is read, so Pair(4, 3),
                // stored as encoded {"first":4,"second":3}, comes back as Pair(4, 3).
                override fun parseValue(value: String): Pair<Int, Int>? =
                    Json.decodeFromString<Pair<Int, Int>?>(Uri.decode(value))

                override fun put(bundle: Bundle, key: String, value: Pair<Int, Int>?) {
                    // Stores the same encoded form that serializeAsValue builds, so get can read
                    // it back through parseValue.
                    bundle.putString(key, serializeAsValue(value))
                }

                // Encoding keeps the JSON's braces, quotes and commas from breaking the route
                // string; a null ratio becomes JSON null.
                override fun serializeAsValue(value: Pair<Int, Int>?): String =
                    Uri.encode(Json.encodeToString<Pair<Int, Int>?>(value))

                // Two instances count as equal when they are of this same anonymous class and
                // agree on allowing null.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NavType<*>) return false
                    if (other.javaClass != javaClass) return false
                    return ratioNullable == other.isNullableAllowed
                }
            }
        )
    ) {
        // The ratio field is decoded through the typeMap given above.
        val args: ImageCropRoute = it.toRoute()
        AppLogger.log("PhotoPickerCollect: Number of items selected: ${args.path}")

        ImageCropScreen(
            imageUri = args.path,
            openCustomRatio = when (args.ratio) {
                // With no ratio, no custom ratio is passed; otherwise first becomes x and second
                // becomes y.
                null -> null
                else -> Point(args.ratio.first, args.ratio.second)
            },
            mode = args.mode,
            onCancelAction = remember(navController, onNavigateUp) {
                {
                    // The value is set before navigating up, while this destination is still
                    // current.
                    navController.setSavedValue("CANCEL_ACTION_KEY", true)
                    onNavigateUp()
                }
            },
            onBitmapReady = remember(navController, onNavigateUp) {
                { orientation: Orientation, croppedBitmap: Bitmap? ->
                    navController.setSavedValue(
                        key = "CROP_RESULT_KEY",
                        value = (orientation to croppedBitmap)
                    )
                    // Navigating up happens only after the result pair has been handed to
                    // setSavedValue.
                    onNavigateUp()
                }
            }
        )
    }
}
