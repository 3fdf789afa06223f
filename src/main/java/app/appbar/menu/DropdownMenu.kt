/*
 * Shows a dropdown menu in a popup that scales and fades in and out. OneUiDropdownMenu feeds its
 * expanded flag into a MutableTransitionState and keeps the Popup composed while either the
 * current or the target state is true, so the closing animation can finish first. Its position
 * provider reports parent and menu bounds, from which a transform origin is computed into a shared
 * state. DropdownMenuContent turns the transition into scale and alpha values and applies them,
 * with that origin, to two shadow layers and to the surface's graphics layer.
 */
package app.appbar.menu

import android.util.Log
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import shadow.scaledShadow
import theme.AppTheme

/**
 * Only reads expandedStates; the caller sets its target. The expandedScale and expandedAlpha
 * lambdas pick a spec per transition segment, so opening and closing can be timed differently.
 */
@Composable
fun DropdownMenuContent(
    expandedStates: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    modifier: Modifier = Modifier,
    expandedScale: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = ExpandTransitionSpec,
    expandedAlpha: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = FadeTransitionSpec,
    content: @Composable ColumnScope.() -> Unit,
) {
    val transition = updateTransition(expandedStates, "DropDownMenu")
    // Scale runs between 1.0 when expanded and 0.7999999 when collapsed, so the menu opens from
    // roughly 80 percent size rather than from zero.
    val scaleState: State<Float> =
        transition.animateFloat(transitionSpec = expandedScale, label = "") { if (it) 1.0f else 0.7999999f }
    val alphaState: State<Float> =
        transition.animateFloat(transitionSpec = expandedAlpha, label = "") { if (it) 1.0f else 0.0f }
    Log.d(
        "DropdownMenuContent",
        "transformOriginState: " + transformOriginState.value.pivotFractionX + ", " + transformOriginState.value.pivotFractionY,
    )
    val inspectionMode = LocalInspectionMode.current
    val shape = remember { RoundedCornerShape(26.dp) }
    // Shadow alpha is the theme alpha times the animated alpha, so shadows fade with the surface;
    // a theme alpha of 0.2 at animated alpha 0.5 gives 0.1.
    val ambientShadowColor = AppTheme.colors.ambientShadow.copy(
        alpha = AppTheme.colors.ambientShadow.alpha * readStateFloat(alphaState),
    )
    // In inspection mode the shadow scale jumps to 1.0 or 0.0 from the target state, matching what
    // the surface's graphics layer does.
    val modifier2: Modifier = modifier.scaledShadow(
        shape,
        ambientShadowColor,
        transformOriginState.value,
        if (!inspectionMode) readScaleState(scaleState) else if (expandedStates.targetState) 1.0f else 0.0f,
        if (!inspectionMode) readScaleState(scaleState) else if (expandedStates.targetState) 1.0f else 0.0f,
        2.dp,
    )
    val spotShadowColor = AppTheme.colors.spotShadow.copy(
        alpha = readStateFloat(alphaState) * AppTheme.colors.spotShadow.alpha,
    )
    // A second, spot shadow is chained after the ambient one with the same shape, origin and scale
    // but different dp arguments.
    val modifier3: Modifier = modifier2.scaledShadow(
        shape,
        spotShadowColor,
        transformOriginState.value,
        if (!inspectionMode) readScaleState(scaleState) else if (expandedStates.targetState) 1.0f else 0.0f,
        if (!inspectionMode) readScaleState(scaleState) else if (expandedStates.targetState) 1.0f else 0.0f,
        8.dp,
        2.5.dp,
    )
    Surface(
        modifier = modifier3.graphicsLayer {
            applyGraphicsLayer(
                inspectionMode,
                expandedStates,
                transformOriginState,
                shape,
                scaleState,
                alphaState,
                this,
            )
        },
        shape = shape,
        color = AppTheme.colors.popupBackground,
    ) {
        // IntrinsicSize.Max sizes the column to its widest child so items share one width, and
        // verticalScroll lets content taller than the heightIn limit scroll.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .verticalScroll(rememberScrollState()),
        ) {
            content()
        }
    }
}

// In inspection mode the menu is drawn in its target state instead of the animated values.
private fun applyGraphicsLayer(
    expanded: Boolean,
    expandedStates: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    shape: RoundedCornerShape,
    scaleState: State<Float>,
    alphaState: State<Float>,
    graphicsLayer: GraphicsLayerScope,
) {
    // The first argument receives the inspection-mode flag from DropdownMenuContent.
    graphicsLayer.scaleX =
        if (!expanded) readScaleState(scaleState) else (if (expandedStates.targetState) 1.0f else 0.0f)
    graphicsLayer.scaleY =
        if (!expanded) readScaleState(scaleState) else (if (expandedStates.targetState) 1.0f else 0.0f)
    graphicsLayer.alpha =
        if (!expanded) readStateFloat(alphaState) else (if (expandedStates.targetState) 1.0f else 0.0f)
    graphicsLayer.transformOrigin = transformOriginState.value
    graphicsLayer.shape = shape
}

private fun readScaleState(state: State<Float>): Float {
    return state.value
}

private fun readStateFloat(state: State<Float>): Float {
    return state.value
}

/**
 * menuHeight defaults to screen height minus the navigation bar's bottom inset and the status
 * bar's top inset, for example 800dp minus 48dp minus 24dp gives 728dp, and caps the menu's
 * height.
 */
@Composable
fun OneUiDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    menuHeight: Dp = LocalConfiguration.current.screenHeightDp.dp -
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() -
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit,
) {
    val expandedStates = remember { MutableTransitionState(false) }
    // Setting targetState on every recomposition starts the transition toward the new value;
    // currentState only catches up when the animation completes.
    expandedStates.targetState = expanded
    val o1: Boolean = expandedStates.targetState
    val o2: Boolean = expandedStates.currentState
    Log.d(
        "OneUiDropdownMenu",
        "expandedStates: " + o1 + ", " + o2 + ", expanded: " + expanded,
    )
    // Either state being true keeps the popup composed, so after expanded turns false the closing
    // animation still plays; once both are false the popup is removed.
    if (expandedStates.currentState || expandedStates.targetState) {
        Log.d("OneUiDropdownMenu", "enter transition")
        // Remembered inside the branch, so the origin resets to Center each time the popup
        // re-enters composition, until the provider reports bounds.
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        // The provider is rebuilt only when offset or density change; its callback writes the
        // origin computed from the parent and menu bounds.
        val positionProvider = remember(offset, density) {
            MenuPositionProvider(offset, density) { parentBounds, menuBounds ->
                onMenuBoundsChanged(transformOriginState, parentBounds, menuBounds)
            }
        }
        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            DropdownMenuContent(
                expandedStates,
                transformOriginState,
                modifier.heightIn(max = menuHeight),
                content = content,
            )
        }
    }
}

private fun onMenuBoundsChanged(
    transformOriginState: MutableState<TransformOrigin>,
    parentBounds: IntRect,
    menuBounds: IntRect,
) {
    Log.d("OneUiDropdownMenu", "parentBounds: $parentBounds, menuBounds: $menuBounds")
    transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
}
