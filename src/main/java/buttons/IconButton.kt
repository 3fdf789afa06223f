package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icon.IconSource

/**
 * An icon button: [OneUiIconButton] under the names the screens pass ([iconSource] is another name
 * for [icon], [configs] for the size config). [content], when given, is drawn over the button instead of an icon.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: IconSource? = null,
    iconSource: IconSource? = null,
    colors: IconButtonColors = iconButtonColors(),
    configs: IconButtonConfig = iconButtonConfigsDefault(),
    enabled: Boolean = true,
    contentDescription: String? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val source = icon ?: iconSource
    if (source != null) {
        OneUiIconButton(
            modifier = modifier,
            colors = colors,
            config = configs,
            enabled = enabled,
            onClick = onClick,
            icon = source,
            contentDescription = contentDescription,
        )
    } else {
        androidx.compose.material3.IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
            content?.invoke()
        }
    }
}
