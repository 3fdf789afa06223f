/*
 * Builds the My Content screen from MyContentUiState and sends every user choice back as a
 * MyContentAction through onIntent. MyContentPage places the add-content menu and the orientation
 * dialog outside the Scaffold, and inside it shows a top bar with search and add buttons, a filter
 * tab row, and a crossfade between loading and the content grid. Both dialogs are shown only from
 * uiState flags, so each small top-level helper first closes the dialog it came from and then
 * requests the next step. A new canvas goes add menu, orientation dialog, then canvas editor with
 * the chosen orientation.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.MyContentAction
import com.samsung.android.ePaper.ui.feature.myContent.MyContentUiState
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import dialogs.SelectOrientationDialog
import subtab.SubTabItem
import subtab.SubTabRow
import theme.EPaperTheme
import appbar.topAppBarSimple as EPaperTopAppBar
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.helper.FragmentManagerHelper
import buttons.IconButton
import icon.IconSource
import com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentFragment

/**
 * Moves from the add menu to the orientation dialog: it closes the menu before opening the dialog,
 * so the two are never requested open together.
 */
private fun showCreateMenu(onIntent: (MyContentAction) -> Unit) {
    onIntent(MyContentAction.ShowAddContentDialog(isShow = false))
    onIntent(MyContentAction.ShowSelectOrientationDialog(isShow = true))
}

/**
 * Header row for one date group. The title takes weight 1f and fills the leftover width, which
 * pushes the count to the right end. Both texts use the theme's primary text colour: 14sp semibold
 * for the title and 13sp for the count.
 */
@Composable
fun ContentGroupHeader(
    modifier: Modifier = Modifier,
    title: String,
    count: Int,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style =
                LocalTextStyle.current.copy(
                    color = EPaperTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
        )
        Text(
            text = count.toString(),
            style =
                LocalTextStyle.current.copy(
                    color = EPaperTheme.colors.textPrimary,
                    fontSize = 13.sp,
                ),
        )
    }
}

// Exposes test tags as resource ids for UI automation.
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.applyClickableSemantics() {
    testTagsAsResourceId = true
}

/**
 * Four tabs in a fixed order: canvas, image, playlist, schedule. A tab is selected when
 * currentFilter equals its type, so for any other type none is highlighted. A click passes the
 * tab's type without comparing it to the current one, so tapping the selected tab calls
 * changeFilter again.
 */
@Composable
fun FilterContentComponent(
    currentFilter: ContentType,
    changeFilter: (ContentType) -> Unit,
) {
    SubTabRow {
        SubTabItem(
            selected = currentFilter == ContentType.CanvasContent,
            onClick = { changeFilter(ContentType.CanvasContent) },
            text = { Text(stringResource(R.string.canvas)) },
        )
        SubTabItem(
            selected = currentFilter == ContentType.ImageContent,
            onClick = { changeFilter(ContentType.ImageContent) },
            text = { Text(stringResource(R.string.image)) },
        )
        SubTabItem(
            selected = currentFilter == ContentType.PlaylistContent,
            onClick = { changeFilter(ContentType.PlaylistContent) },
            text = { Text(stringResource(R.string.playlist)) },
        )
        SubTabItem(
            selected = currentFilter == ContentType.ScheduleContent,
            onClick = { changeFilter(ContentType.ScheduleContent) },
            text = { Text(stringResource(R.string.schedule)) },
        )
    }
}

private fun onCollapseMenu(onIntent: (MyContentAction) -> Unit) {
    onIntent(MyContentAction.ShowAddContentDialog(isShow = false))
}

private fun onHideContentPicker(onIntent: (MyContentAction) -> Unit) {
    onIntent(MyContentAction.ShowSelectOrientationDialog(isShow = false))
}

/**
 * Portrait choice in the orientation dialog: clears the dialog flag, then starts the canvas editor
 * with isPortrait = true.
 */
private fun onToggleFilterOff(onIntent: (MyContentAction) -> Unit) {
    onIntent(MyContentAction.ShowSelectOrientationDialog(isShow = false))
    onIntent(MyContentAction.OnStartCanvasEditor(isPortrait = true))
}

/**
 * Landscape choice, in the same order as the portrait one but with isPortrait = false.
 */
private fun onToggleFilterOn(onIntent: (MyContentAction) -> Unit) {
    onIntent(MyContentAction.ShowSelectOrientationDialog(isShow = false))
    onIntent(MyContentAction.OnStartCanvasEditor(isPortrait = false))
}

/**
 * Image entry of the add menu: closes the menu and opens the image editor with no content id, the
 * same action the image empty page sends.
 */
private fun onAddContentClicked(onIntent: (MyContentAction) -> Unit) {
    onIntent(MyContentAction.ShowAddContentDialog(isShow = false))
    onIntent(MyContentAction.GoToImageEditorScreen())
}

/**
 * The playlist and schedule entries differ only in the ContentEditorScreen passed to the selection
 * screen.
 */
private fun onOpenPlaylistEditor(onIntent: (MyContentAction) -> Unit) {
    onIntent(MyContentAction.ShowAddContentDialog(isShow = false))
    onIntent(MyContentAction.GoToSelectContentScreen(ContentEditorScreen.SCREEN_PLAYLIST_EDITOR))
}

private fun onOpenScheduleEditor(onIntent: (MyContentAction) -> Unit) {
    onIntent(MyContentAction.ShowAddContentDialog(isShow = false))
    onIntent(MyContentAction.GoToSelectContentScreen(ContentEditorScreen.SCREEN_SCHEDULE_EDITOR))
}

@Composable
fun MyContentPage(
    uiState: MyContentUiState,
    onIntent: (MyContentAction) -> Unit,
) {
    // Read from the composition local; the add button and the grid section share this one
    // instance.
    val eventsCutter = LocalMultipleEventsCutter.current
    // Positional lambdas after the open flag, in order: dismiss, image, playlist, schedule, and
    // the canvas step that leads to the orientation dialog.
    AddContentDialog(
        uiState.isShowAddContentDialog,
        { onCollapseMenu(onIntent) },
        { onAddContentClicked(onIntent) },
        { onOpenPlaylistEditor(onIntent) },
        { onOpenScheduleEditor(onIntent) },
        { showCreateMenu(onIntent) },
    )
    // Shown while the flag is set; then dismiss, portrait, landscape.
    if (uiState.isShowSelectOrientationDialog) SelectOrientationDialog(
        true,
        { onHideContentPicker(onIntent) },
        onPortraitClick = { onToggleFilterOff(onIntent) },
        onLandscapeClick = { onToggleFilterOn(onIntent) },
    )
    // Setting testTagsAsResourceId on the Scaffold root covers the test tags of everything inside
    // the screen. The search action needs the screen hosted in a FragmentActivity, because the
    // context is cast to it and the cast throws otherwise.
    Scaffold(
        modifier = Modifier.semantics { applyClickableSemantics() },
        topBar = {
            EPaperTopAppBar(
                title = { Text(stringResource(R.string.my_content)) },
                actions = {
                    // The search action opens the legacy search fragment through the fragment navigator.
                    val activity = LocalContext.current as FragmentActivity
                    IconButton(
                        onClick = { FragmentManagerHelper(activity).navigate(SearchContentFragment()) },
                        icon = IconSource.Resource(R.drawable.ic_search),
                        contentDescription = stringResource(R.string.jcontent_search),
                    )
                    AddContentButton(eventsCutter, onIntent).renderAddButton()
                },
            )
        },
        containerColor = Color.White,
    ) { paddingValues: PaddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Tab clicks become ChangeFilter actions; the highlighted tab and the grid both
                // follow uiState rather than local state.
                FilterContentComponent(uiState.currentFilter) { onIntent(MyContentAction.ChangeFilter(it)) }
                // Crossfades when isLoading flips. During the fade both the outgoing and the
                // incoming content are composed, each with its own isLoading value, so the loading
                // page and the grid can briefly overlap.
                AnimatedContent(
                    targetState = uiState.isLoading,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "",
                ) { isLoading ->
                    with(ContentGridSection(uiState, eventsCutter, onIntent)) {
                        // isLoading is passed as renderContent's isEmpty flag, so a true value
                        // selects the loading page.
                        renderContent(isLoading)
                    }
                }
            }
        }
    }
}
