package ui.icons

import androidx.compose.ui.graphics.J_2
import androidx.compose.ui.graphics.L0_2
import androidx.compose.ui.graphics.M0_2
import androidx.compose.ui.graphics.N0_2
import androidx.compose.ui.graphics.vector.d_2
import androidx.compose.ui.graphics.vector.f_2
import androidx.compose.ui.graphics.vector.q_2
import velocity.h_2
import U.a_2

// İlk erişimde oluşturulur, sonra önbellekten döner
private var cachedIcon: d_2? = null

public val a_2.KeyboardArrowRight: d_2
    get() {
        // Without this early return, every access would rebuild the whole vector.
        val current = cachedIcon
        if (current != null) {
            return current
        }

        // The viewport matches the 24 by 24 size, so every path number below falls between 0 and
        // 24.
        val builder = d_2.a_2(
            name = "AutoMirrored.Filled.KeyboardArrowRight",
            defaultWidth = h_2.g(24f),
            defaultHeight = h_2.g(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        )
        val fillType = q_2.a()
        val fill = L0_2(J_2.b.a(), null)
        val strokeLineCap = M0_2.b.a()
        val strokeLineJoin = N0_2.b.a()

        val pathBuilder = f_2()
        // These points mirror the left arrow: 8.59 + 15.41 = 24 and 13.17 + 10.83 = 24.
        pathBuilder.i(8.59f, 16.59f)
        pathBuilder.g(13.17f, 12.0f)
        pathBuilder.g(8.59f, 7.41f)
        pathBuilder.g(10.0f, 6.0f)
        pathBuilder.h(6.0f, 6.0f)
        pathBuilder.h(-6.0f, 6.0f)
        pathBuilder.h(-1.41f, -1.41f)
        pathBuilder.a()

        // Yolu ekler; 14336 maskesi trim değerlerini varsayılanda bırakır
        val icon = d_2.a_2.d(
            builder, pathBuilder.d(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null
        ).f()

        cachedIcon = icon
        return icon
    }
