/*
 * Builds a rightward chevron as a 24 by 24 vector image on the first read of the extension
 * property, then keeps it in the file-level variable so later reads return that same ImageVector.
 * The getter checks the cache, otherwise assembles one closed, filled path and stores the built
 * result.
 */
package ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

// İlk erişimde oluşturulur, sonra önbellekten döner
private var cachedIcon: ImageVector? = null

public val Icons.AutoMirrored.Filled.KeyboardArrowRight: ImageVector
    get() {
        val current = cachedIcon
        if (current != null) {
            return current
        }

        // With autoMirror true, Compose flips the drawing horizontally in right-to-left layouts.
        val builder = ImageVector.Builder(
            name = "AutoMirrored.Filled.KeyboardArrowRight",
            defaultWidth = Dp(24f),
            defaultHeight = Dp(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        )
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Bevel

        val pathBuilder = PathBuilder()
        // Traced: start (8.59, 16.59), to tip (13.17, 12), to (8.59, 7.41), (10, 6), outer tip
        // (16, 12), (10, 18), then back to start.
        pathBuilder.moveTo(8.59f, 16.59f)
        pathBuilder.lineTo(13.17f, 12.0f)
        pathBuilder.lineTo(8.59f, 7.41f)
        pathBuilder.lineTo(10.0f, 6.0f)
        pathBuilder.lineToRelative(6.0f, 6.0f)
        pathBuilder.lineToRelative(-6.0f, 6.0f)
        pathBuilder.lineToRelative(-1.41f, -1.41f)
        pathBuilder.close()

        // Yolu ekler; 14336 maskesi trim değerlerini varsayılanda bırakır
        val icon = builder.addPath(
            pathBuilder.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f
        ).build()

        // Stored before returning, so the next read skips the build.
        cachedIcon = icon
        return icon
    }
