/*
 * Builds the shared top app bar and, when content is given, wraps it in a Scaffold. The many
 * back-callback parameters are collapsed into one by a fixed-priority chain. The navigation slot
 * prefers a caller's icon over a generated back arrow. The title is styled through
 * ProvideTextStyle, and an optional text block under the bar gets the larger titleLarge style.
 */
package appbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * The screens' top app bar. The back action comes under several names ([onNavigateUp],
 * [onNavigationClick], [onBack]...): the first one given draws a back button, unless a
 * [navigationIcon] (or [icon]) slot is passed. [largeTitle] or [contentText] are drawn under the bar.
 * With [content], the bar heads a scaffold and [content] gets the inner padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBarSimple(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    largeTitle: (@Composable () -> Unit)? = null,
    contentText: (@Composable () -> Unit)? = null,
    onNavigateUp: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onCloseClicked: (() -> Unit)? = null,
    onClickNavBack: (() -> Unit)? = null,
    onArrowClick: (() -> Unit)? = null,
    onClickBack: (() -> Unit)? = null,
    navigationAction: (() -> Unit)? = null,
    onClickNavIcon: (() -> Unit)? = null,
    onNavigation: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    onUpIconClick: (() -> Unit)? = null,
    content: (@Composable (PaddingValues) -> Unit)? = null,
) {
    // The first non-null callback in this order wins; for example, passing both onBack and
    // onBackClick uses onBack. If all are null, no back button is drawn.
    val back = onNavigateUp ?: onNavigationClick ?: onBack ?: onCloseClicked ?: onClickNavBack
        ?: onArrowClick ?: onClickBack ?: navigationAction ?: onClickNavIcon ?: onNavigation ?: onBackClick
        ?: onUpIconClick
    // The bar is built as a lambda so the same bar can be passed as the Scaffold's topBar or drawn
    // directly.
    val bar: @Composable () -> Unit = {
        Column(modifier) {
            TopAppBar(
                title = { ProvideTextStyle(AppTheme.typography.title) { title() } },
                navigationIcon = {
                    val slot = navigationIcon ?: icon
                    when {
                        // A given slot is drawn even when a back callback exists, and
                        // navigationIcon takes priority over icon.
                        slot != null -> slot()
                        back != null -> IconButton(onClick = back) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                actions = actions,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.background,
                    titleContentColor = AppTheme.colors.titleText,
                    navigationIconContentColor = AppTheme.colors.iconTint,
                    actionIconContentColor = AppTheme.colors.iconTint,
                ),
            )
            // largeTitle takes priority over contentText, and only one of them is drawn.
            val below = largeTitle ?: contentText
            if (below != null) {
                Column(Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) {
                    ProvideTextStyle(AppTheme.typography.titleLarge) { below() }
                }
            }
        }
    }
    // Without content, the bar is drawn in place and the caller lays out the rest; in both cases,
    // modifier applies to the bar's Column.
    if (content != null) {
        Scaffold(topBar = bar, containerColor = AppTheme.colors.background) { padding -> content(padding) }
    } else {
        bar()
    }
}
