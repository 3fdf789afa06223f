package provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colour of the container the content sits on (a dialog's background...). */
val LocalContainerColor = staticCompositionLocalOf { Color.Unspecified }

/** Runs [content] with [color] as the container colour under it. */
@Composable
fun ProvideContainerColor(color: Color, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContainerColor provides color, content = content)
}
