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

public val a_2.KeyboardArrowLeft: d_2
    get() {
        // Reading once into a local lets the same value serve both the null check and the return.
        val current = cachedIcon
        if (current != null) {
            return current
        }

        val builder = d_2.a_2(
            name = "AutoMirrored.Filled.KeyboardArrowLeft",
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

        // The path mirrors the right arrow across x = 12: 15.41 pairs with 8.59 and 10.83 with
        // 13.17, each pair summing to 24.
        val pathBuilder = f_2()
        pathBuilder.i(15.41f, 16.59f)
        pathBuilder.g(10.83f, 12.0f)
        pathBuilder.h(4.58f, -4.59f)
        pathBuilder.g(14.0f, 6.0f)
        pathBuilder.h(-6.0f, 6.0f)
        pathBuilder.h(6.0f, 6.0f)
        pathBuilder.h(1.41f, -1.41f)
        pathBuilder.a()

        // Yolu ekler; 14336 maskesi trim değerlerini varsayılanda bırakır
        val icon = d_2.a_2.d(
            builder, pathBuilder.d(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null
        ).f()

        // Later accesses return this same instance without rebuilding.
        cachedIcon = icon
        return icon
    }
