/*
 * Shows an app bar overflow menu in a Popup that stays composed until its close animation ends.
 * MenuPositionProvider places the popup and reports the parent and menu rectangles back. From
 * those rectangles a lambda picks the corner the menu scales from and stores it in
 * transformOriginState. DropdownMenuContent then animates scale and alpha toward the expanded flag
 * from that origin.
 */
package app.appbar.menu

import android.util.Log
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.foundation.layout.ColumnScope

@Composable
fun OneUiAppBarMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    maxHeight: Dp = with(LocalConfiguration.current) {
        // Default height cap is the screen height minus the status bar and navigation bar insets,
        // e.g. 800dp - 24dp - 48dp = 728dp.
        screenHeightDp.dp -
            WindowInsets.statusBars.asPaddingValues().calculateTopPadding() -
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    },
    offset: DpOffset = DpOffset(10.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
) {
    // Starts at false, so the first time the menu is shown it animates from collapsed instead of
    // appearing already open.
    val expandedState = remember { MutableTransitionState(false) }
    // Setting the target on every recomposition is what drives the open and close transitions.
    expandedState.targetState = expanded
    // currentState stays true while the close animation runs, so the popup is kept until that
    // animation finishes and is only removed once both states are false.
    if (expandedState.currentState || expandedState.targetState) {
        Log.d("OneUiAppBarMenu", "enter transition: " +
            "currentState - ${expandedState.currentState}, " +
            "targetState - ${expandedState.targetState}")
        // Written by the position callback during layout and read by DropdownMenuContent, so the
        // scale origin follows wherever the menu was actually placed.
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        // Keyed on offset and density, so the provider and its callback are rebuilt only when they
        // change.
        val popupPositionProvider = remember(offset, density) {
            MenuPositionProvider(
                offset,
                density
            ) { parentBounds, menuBounds ->
                Log.d("OneUiAppBarMenu", "parentBounds: $parentBounds, menuBounds: $menuBounds")

                // Each axis gets pivot 1 when the menu centre is at or past the parent centre,
                // otherwise 0. For example, a parent 1080 wide has centre 540; a menu spanning
                // 600..1070 has centre 835, so pivotX is 1 and the menu grows from its right edge.
                val calculatePivot = fun (): TransformOrigin {
                    val menuCenterX = (menuBounds.left + menuBounds.right) / 2
                    val parentCenterX = (parentBounds.left + parentBounds.right) / 2
                    val pivotX = if (menuCenterX >= parentCenterX) 1f else 0f
                    Log.d("OneUiAppBarMenu", "pivotX: $pivotX, centerX: $menuCenterX, parentCenterX: $parentCenterX")

                    // Vertically, a menu placed in the lower half gets pivotY 1 and scales out of
                    // its bottom edge toward the anchor.
                    val menuCenterY = (menuBounds.top + menuBounds.bottom) / 2
                    val parentCenterY = (parentBounds.top + parentBounds.bottom) / 2
                    val pivotY = if (menuCenterY >= parentCenterY) 1f else 0f
                    Log.d("OneUiAppBarMenu", "pivotY: $pivotY")
                    return TransformOrigin(pivotX, pivotY)
                }
                transformOriginState.value = calculatePivot()
            }
        }
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            DropdownMenuContent(
                expandedStates = expandedState,
                transformOriginState = transformOriginState,
                modifier = modifier.heightIn(max = maxHeight),
                expandedScale = {
                    if (false isTransitioningTo true) {
                        // Opening (false to true) scales over 350 ms; closing uses the 200 ms
                        // curve below.
                        tween(
                            durationMillis = 350,
                            delayMillis = 0,
                            easing = CubicBezierEasing(0.22f, 0.25f, 0f, 1f)
                        )
                    } else {
                        tween(
                            durationMillis = 200,
                            delayMillis = 0,
                            easing = CubicBezierEasing(0.33f, 0f, 0.67f, 1f)
                        )
                    }
                },
                expandedAlpha = {
                    if (false isTransitioningTo true) {
                        // Alpha fades over 200 ms in either direction.
                        tween(
                            durationMillis = 200,
                            delayMillis = 0
                        )
                    } else {
                        tween(
                            durationMillis = 200,
                            delayMillis = 0
                        )
                    }
                },
                content = content
            )
        }
    }
}
