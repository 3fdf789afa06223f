/*
 * Sets up the app theme by wrapping content in three layers. The outer layer is MaterialTheme with
 * the fixed light color scheme and Typography. Inside it is a nested app theme held to light mode.
 * The inner layer is a CompositionLocalProvider, so descendants can read a default tween from
 * LocalDefaultTween. The darkTheme and dynamicColor parameters only decide whether a dynamic
 * scheme is computed, and dynamicColor is also passed to the nested theme.
 */
package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import android.os.Build
import app.ui.OneUITheme
import com.samsung.uiComponent.ext.LocalDefaultTween
import com.samsung.uiComponent.ext.TweenDefaults
import com.samsung.uiComponent.ext.createDefaultTween

/**
 * Both schemes share Primary and differ only in secondary and tertiary. Any role left unset takes
 * Material 3's default for that mode.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Primary,
    secondary = SecondaryDark,
    tertiary = TertiaryDark
)

private val LightColorScheme = lightColorScheme(
    primary = Primary,
    secondary = SecondaryLight,
    tertiary = TertiaryLight
)

@Composable
fun EPaperTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Dynamic schemes are resolved but the theme always uses the light scheme
    if (dynamicColor && supportsDynamicColor()) {
        val context = LocalContext.current
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    }
    val typography = Typography
    MaterialTheme(colorScheme = LightColorScheme, typography = typography) {
        // darkTheme is passed as false regardless of the caller's value, which matches the light
        // scheme given to MaterialTheme.
        OneUITheme(
            darkTheme = false,
            dynamicColor = dynamicColor
        ) {
            CompositionLocalProvider(
                LocalDefaultTween provides TweenDefaults.createDefaultTween()
            ) {
                content()
            }
        }
    }
}

/**
 * The dynamic scheme builders need API level 31, so this check guards those calls.
 */
fun supportsDynamicColor(): Boolean = Build.VERSION.SDK_INT >= 31
