/*
 * Builds a top app bar on Material3 TopAppBar. One background colour fills the container, the
 * scrolled container and a Surface behind the title. The theme's large title style colours the
 * title, the navigation icon and the action icons. A convenience overload turns a click handler
 * into a back icon button and forwards it to the slot-based overload. Action content is laid out
 * by IconsRowMeasurePolicy, so neighbouring icons overlap.
 */
package app.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import theme.OneUiTheme
import buttons.IconButton
import icons.Icons
import icon.IconSource
import androidx.compose.material3.Surface

/**
 * Hosts the action slot's children under IconsRowMeasurePolicy instead of a standard row.
 */
@Composable
private fun AppBarIconsRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier, measurePolicy = IconsRowMeasurePolicy)
}

@Composable
/**
 * Convenience top app bar API:
 * - [navigationIcon] is a click handler shown as an icon button
 * - optional [actions]
 */
public fun OneUiTopAppBar(
    modifier: Modifier = Modifier,
    colors: AppBarColors = appBarColors(),
    title: @Composable () -> Unit,
    actions: (@Composable () -> Unit)? = null,
    navigationIcon: (() -> Unit)? = null,
) {
    // A null handler gives a null slot, so no navigation icon is shown. Otherwise a Back icon
    // button calls the handler.
    val navigationSlot: @Composable (() -> Unit)? = navigationIcon?.let {
        {
            IconButton(
                onClick = it,
                icon = IconSource.Resource(Icons.Back)
            )
        }
    }

    OneUiTopAppBar(
        modifier = modifier,
        colors = colors,
        title = title,
        navigationIcon = navigationSlot,
        actions = actions,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun OneUiTopAppBar(
    modifier: Modifier = Modifier,
    colors: AppBarColors = appBarColors(),
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    title: @Composable () -> Unit,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
) {
    // Read once, and its colour is reused for every content colour below.
    val titleStyle = OneUiTheme.typography.titleLarge

    // The navigation and action slots are always passed to TopAppBar, but they compose nothing
    // when their lambdas are null. wrapContentWidth lets the action row keep the width its measure
    // policy reports. Both overloads carry the "OneUiTopAppBar" test tag.
    TopAppBar(
        title = {
            ProvideTextStyle(titleStyle) {
                // Paints the bar background directly behind the title text.
                Surface(color = colors.background) { title() }
            }
        },
        modifier =
            modifier
                .testTag("OneUiTopAppBar")
                .fillMaxWidth()
                .background(colors.background),
        navigationIcon = { navigationIcon?.invoke() },
        actions = {
            AppBarIconsRow(Modifier.wrapContentWidth()) { actions?.invoke() }
        },
        windowInsets = windowInsets,
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = colors.background,
                scrolledContainerColor = colors.background,
                navigationIconContentColor = titleStyle.color,
                titleContentColor = titleStyle.color,
                actionIconContentColor = titleStyle.color,
            ),
    )
}

/**
 * The background defaults to Color.Unspecified, which is passed unchanged into the container
 * colours and the background modifier.
 */
@Composable
public fun appBarColors(background: Color = Color.Unspecified): AppBarColors =
    AppBarColors(background = background)
