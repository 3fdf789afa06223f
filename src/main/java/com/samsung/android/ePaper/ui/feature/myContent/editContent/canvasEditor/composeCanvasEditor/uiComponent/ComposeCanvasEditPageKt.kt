/*
 * Builds the canvas editor screen: three dialogs, a scaffold with a top bar and a black bottom tab
 * bar, a canvas sized to the content's orientation, a tab pager below it, and a text editor drawn
 * over everything when the state asks for it. Every change goes out as a CanvasEditorAction
 * through onAction, and the screen itself keeps only the pager state, coroutine scopes and a size
 * flow. Tab selection runs both ways: a bottom tab click sends UpdateTab and scrolls the pager,
 * and a changed state.tab scrolls the pager if it is not already on that page.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent.DeleteContentDialog
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.MotionText
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.ExitConfirmDialog
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.RenameDialog
import kotlinx.coroutines.CoroutineScope
import app.device.Orientation as ScreenOrientation
import drawables.Drawables
import app.graphics.FontCache
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import layer.TextLayer
import logging.AppLogger
import strings.Strings
import theme.AppTheme

@OptIn(FlowPreview::class)
@Composable
fun ComposeCanvasEditPage(
    state: CanvasEditorState,
    onAction: (CanvasEditorAction) -> Unit = {}
) {
    // The page count is fixed at three, one for each bottom tab (theme, image, text), so each
    // EditPage.page used here has to fall in 0..2.
    val pagerState = rememberPagerState(pageCount = { 3 })
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same flow survives recomposition; onSizeChanged below is its only writer
    // and the effect below is its only reader.
    val canvasSizeFlow = remember { MutableSharedFlow<IntSize>(replay = 1) }

    // Canvas size changes are debounced before being reported
    LaunchedEffect(true) {
        // Keyed on true, so one collector lives as long as this composable does. If sizes arrive
        // at 0, 40 and 80 ms, only the 80 ms size is sent, 100 ms later.
        canvasSizeFlow.debounce(100L).collect {
            onAction(CanvasEditorAction.UpdateCanvasSize(it))
        }
    }

    // Reruns whenever state.tab changes, cancelling any scroll still running from the last run.
    // The page check skips a redundant scroll when the pager is already on the requested page.
    LaunchedEffect(state.tab) {
        if (pagerState.currentPage != state.tab.page) {
            pagerState.animateScrollToPage(state.tab.page)
        }
    }

    // A second scope tied to this composable, handed to BottomView for its tab click scrolls.
    val scope = rememberCoroutineScope()

    val configuration = LocalConfiguration.current
    // Only the width is used; it is passed to BottomView.
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    // The dialogs are composed before the Scaffold and their visibility comes only from state
    // flags, so cancelling has to send the matching Show...(false) action to clear the flag.
    RenameDialog(
        show = state.showTitleDialog,
        contentName = state.canvasContent.name,
        onCancel = { onAction(CanvasEditorAction.ShowRenameDialog(false)) },
        onOk = { onAction(CanvasEditorAction.UpdateTitle(it)) }
    )

    // Three outcomes: cancel only hides the dialog, ok saves and then exits, and discard exits
    // without saving.
    ExitConfirmDialog(visible = state.showExitDialog,
        title = stringResource(id = Strings.this_content),
        onCancel = { onAction(CanvasEditorAction.ShowExitDialog(false)) },
        onOk = { onAction(CanvasEditorAction.SaveContentAndExit) },
        onDiscard = { onAction(CanvasEditorAction.Exit) })

    // Cancel clears the flag; delete sends DeleteCanvas and leaves any follow-up to the action
    // handler.
    DeleteContentDialog(visible = state.showDeleteDialog,
        message = stringResource(id = Strings.delete_this_content),
        onCancel = { onAction(CanvasEditorAction.ShowDeleteDialog(false)) },
        onDelete = { onAction(CanvasEditorAction.DeleteCanvas) })

    Scaffold(
        modifier = Modifier,
        topBar = {
            EditTopAppBar(
                title = {
                    ConditionalTextContent(state = state).Content()
                },
                navigationIcon = {
                    ActionButtonContent(state = state, onAction = onAction).Content()
                },
                actions = {
                    BottomViewContent(state = state, onAction = onAction).BottomBarContent()
                })
        }, bottomBar = {
            BottomView(
                width = screenWidth,
                onAction = onAction,
                scope = scope,
                pagerState = pagerState,
                state = state
            )
        },
        containerColor = AppTheme.colors.background
    ) { paddingVal ->

        Column(modifier = Modifier.padding(paddingVal)) {

            // With weights 0.6 and 0.4, the canvas area gets 60 % of the column height and the
            // editing area 40 %.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.6f)
                    .padding(bottom = 12.dp)
            ) {
                // The ratio is 9:16 for portrait and 16:9 otherwise. In a 360×400 dp area, a
                // portrait canvas cannot be 360 wide (it would need 640 high), so it takes the
                // full 400 height and is 225 wide, centred.
                Box(
                    modifier = Modifier
                        .aspectRatio(if (state.canvasContent.orientation == ScreenOrientation.Portrait) 0.5625f else 1.7777778f)
                        .background(state.background)
                        .align(Alignment.Center)
                        .onSizeChanged { size ->
                            AppLogger.d("CanvasNewSize: $size")
                            // onSizeChanged cannot suspend, so each size is emitted from a
                            // coroutine. The flow replays the last size, so one emitted before the
                            // collector starts still reaches it.
                            coroutineScope.launch { canvasSizeFlow.emit(size) }
                        }
                ) {
                    // ComposeMotionView fills the sized box, so the size reported by onSizeChanged
                    // is the area the motion view draws in.
                    ComposeMotionView(Modifier.fillMaxSize(), state, onAction)
                }
                // Composed after the canvas box in the same Box, so it is drawn on top of it,
                // using the background colour at half alpha and the scaffold padding.
                CanvasOverlay(state, AppTheme.colors.background.copy(alpha = 0.5f), paddingVal)
            }

            // Crossfades for 300 ms each time showTextEditor flips. Both states show the pager,
            // and the open-editor state also lays BlurBG over it.
            AnimatedContent(
                targetState = state.showTextEditor,
                modifier = Modifier
                    .background(Color.Black)
                    .weight(0.4f)
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
                transitionSpec = {
                    fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300))
                },
                label = "Canvas label"
            ) { showBlur ->
                EditTabPager(pagerState = pagerState, state = state, onAction = onAction)
                if (showBlur == true) {
                    BlurBG()
                }
            }
        }
    }

    if (state.showTextEditor) {
        // A selected MotionText seeds the editor with its own text layer. Any other selection, or
        // none, starts from a new TextLayer.
        val currentText = if (state.selected is MotionText) {
            (state.selected as MotionText).getTextLayer()
        } else {
            TextLayer()
        }

        // Done sends the edited layer before the hide action, so the update is dispatched while
        // the editor still counts as open. Dismiss only hides it and sends no layer.
        TextEditorScreen(
            textLayerValue = currentText,
            fontFamilyList = FontCache.fontNames,
            onDismiss = { onAction(CanvasEditorAction.ShowTextEditor(false)) },
            onDoneClicked = {
                onAction(CanvasEditorAction.UpdateTextLayer(it))
                onAction(CanvasEditorAction.ShowTextEditor(false))
            }
        )
    }

}

/**
 * Covers its whole slot with near-opaque black. The blur applies only to this box's own content,
 * which is just that colour.
 */
@Composable
private fun BlurBG() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xED000000))
            .blur(10.dp)
    )
}

/**
 * A row of three fixed tabs. Each click both reports the tab and scrolls the pager itself. The
 * highlight follows state.tab, not the pager's current page.
 */
@Composable
private fun BottomView(
    width: Dp,
    onAction: (CanvasEditorAction) -> Unit,
    scope: CoroutineScope,
    pagerState: PagerState,
    state: CanvasEditorState
) {
    // navigationBarsPadding comes before height and background, so the black fill covers only the
    // 56 dp bar and not the inset below it.
    Row(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .height(56.dp)
            .background(Color(0xFF000000)),
        horizontalArrangement = Arrangement.Absolute.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because clickable comes after size, each tab's touch area is the 30 dp box, and every
        // item, including the last, carries a 21 dp gap at its end.
        BottomTabItem(
            Modifier
                .padding(end = 21.dp)
                .size(30.dp)
                .clickable {
                    onAction(CanvasEditorAction.UpdateTab(EditPage.THEME))
                    // Launched in the given scope because clickable's callback cannot suspend. It
                    // runs next to the UpdateTab action, not after it.
                    scope.launch { pagerState.animateScrollToPage(EditPage.THEME.page) }
                },
            ImageVector.vectorResource(id = Drawables.ic_theme),
            stringResource(id = Strings.theme),
            state.tab == EditPage.THEME
        )
        BottomTabItem(
            Modifier
                .padding(end = 21.dp)
                .size(30.dp)
                .clickable {
                    onAction(CanvasEditorAction.UpdateTab(EditPage.IMAGE))
                    // Same pattern as the theme tab: report the tab, then scroll the pager to its
                    // page.
                    scope.launch { pagerState.animateScrollToPage(EditPage.IMAGE.page) }
                },
            ImageVector.vectorResource(id = Drawables.ic_image),
            stringResource(id = Strings.image),
            state.tab == EditPage.IMAGE
        )
        BottomTabItem(
            Modifier
                .padding(end = 21.dp)
                .size(30.dp)
                .clickable {
                    onAction(CanvasEditorAction.UpdateTab(EditPage.TEXT))
                    // Same pattern for the text tab, which scrolls to EditPage.TEXT.page.
                    scope.launch { pagerState.animateScrollToPage(EditPage.TEXT.page) }
                },
            ImageVector.vectorResource(id = Drawables.ic_text),
            stringResource(id = Strings.text),
            state.tab == EditPage.TEXT
        )
    }
}
