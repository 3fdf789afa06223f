/*
 * Shows the setup step where the user picks one of the loaded presets and then moves forward or
 * back. On first display the page marks itself as loading and asks for the preset list. It keeps
 * only the chosen row's position in the list, and sends the chosen preset's id upward only when
 * Next is pressed. The bottom bar and the list rows both read the same state.stateIndicator, so
 * every selectable control is disabled while it is LOADING.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.preset

import app.resources.ResourceIds
import appbar.topAppBarSimple
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import buttons.AppIconButton as IconImageButton

import card.OneUiCard

import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.uiComponent.components.EPaperLoadingPage as FullScreenProgress

import icons.AppIcons
import icon.IconSource
import app.ui2.OneUiHorizontalDivider
import ui.list.OneUiRadioListItem as SelectableListItem
import strings.StringRes
import theme.AppTheme

/**
 * Displays preset selection content in the OOBE flow.
 *
 * @param state current setup state.
 * @param onPresetInfo callback invoked with a preset's id when its trailing icon is clicked.
 * @param onEvent callback receiving the page's guide events.
 */
@Composable
fun SettingPresetOOBEPage(
    state: OobeState = OobeState(),
    onPresetInfo: (String) -> Unit = { _ -> },
    onEvent: (GuideEvent) -> Unit = {},
) {
    // This is an index into state.listPreset, not a preset id. It starts at the first preset and is
    // kept across recreation by rememberSaveable.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }
    // Keeps the index within the current list when the list changes size.
    LaunchedEffect(state.listPreset.size) {
        // Worked case: with five presets and index 4 selected, a list that shrinks to three has
        // lastIndex 2, so the selection moves to the last row, index 2.
        if (selectedIndex > state.listPreset.lastIndex) {
            // An empty list has lastIndex -1, and coerceAtLeast(0) turns that into 0, so the index
            // never goes negative.
            selectedIndex = state.listPreset.lastIndex.coerceAtLeast(0)
        }
    }
    // Requests the preset list once when the page is first shown.
    LaunchedEffect(Unit) {
        // The loading status is sent before the fetch request so that rows and buttons are already
        // disabled when the request goes out. They stay disabled until the state reports another
        // status.
        onEvent(GuideEvent.StatusIndicator(LoadState.LOADING))
        onEvent(GuideEvent.GetPresetFromLocal)
    }
    // Previous sends TypeDataGet(null). Next sends SetPreset with the id at selectedIndex, for
    // example the id of listPreset[1] when the second row is chosen.
    Scaffold(
        topBar = { topAppBarSimple(title = { Text(stringResource(ResourceIds.settingPresetTitle)) }) },
        bottomBar = {
            BottomLayoutPresetSetting(
                state,
                onPrevious = { onEvent(GuideEvent.TypeDataGet(null)) },
                onNext = { onEvent(GuideEvent.SetPreset(state.listPreset[selectedIndex].id)) },
            )
        },
        containerColor = AppTheme.colors.background,
    ) {
        // Scaffold's inner padding is applied first, then a further 10dp on each side. Because the
        // Box stacks its children, the progress overlay below is drawn on top of the Column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .padding(horizontal = 10.dp, vertical = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The heading is inset 18dp so it lines up with the card's row text rather than
                // the Box edge.
                Text(
                    text = stringResource(StringRes.presetTitle),
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp),
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp),
                )
                Spacer(Modifier.height(16.dp))
                // When there are no presets, a centred message replaces the card. weight(1f)
                // stretches it over the height left under the heading.
                if (state.listPreset.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(StringRes.noPresets),
                            style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp),
                        )
                    }
                } else {
                    // The card holds a lazy list, so only visible rows are composed. Each row
                    // still reads selectedIndex, so a tap recomposes the affected rows.
                    OneUiCard(modifier = Modifier.fillMaxWidth()) {
                        LazyColumn {
                            // The divider is drawn only from index 1 on, so none is drawn above
                            // the first row.
                            itemsIndexed(state.listPreset) { index, preset ->
                                if (index != 0) OneUiHorizontalDivider()
                                // A row tap changes only the local index and sends no event. The
                                // trailing more button instead reports that row's id through
                                // onPresetInfo, without changing the selection.
                                SelectableListItem(
                                    enabled = state.stateIndicator != LoadState.LOADING,
                                    title = preset.presetName,
                                    selected = selectedIndex == index,
                                    onClick = { selectedIndex = index },
                                    trailing = {
                                        IconImageButton(
                                            modifier = Modifier.size(24.dp),
                                            icon = IconSource.Resource(AppIcons.more),
                                            onClick = { onPresetInfo(preset.id) },
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
            }
            // isLoading is a separate flag from stateIndicator. The overlay follows isLoading,
            // while the enabled states of controls follow stateIndicator.
            if (state.isLoading) {
                FullScreenProgress()
            }
        }
    }
}

/**
 * Bottom bar holding Previous and Next, each taking half the width through weight 0.5f. The bottom
 * padding equals the navigation bar inset, so the 50dp row sits above the system navigation bar.
 */
@Composable
fun BottomLayoutPresetSetting(
    state: OobeState = OobeState(),
    onPrevious: () -> Unit,
    onNext: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .height(50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Previous is enabled whenever the status is not LOADING, even with an empty list, so the
        // user can always go back once loading ends.
        ContainedButton(
            modifier = Modifier.weight(0.5f),
            colors = ContainedButtonDefaults.colors.copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.textPrimary,
            ),
            enabled = state.stateIndicator != LoadState.LOADING,
            onClick = { onPrevious() },
        ) {
            // The text colour is given explicitly and so overrides the button's content colour. It
            // therefore repeats the button's enabled condition to grey out together with the
            // button.
            Text(
                text = stringResource(StringRes.previous),
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
                color = if (state.stateIndicator != LoadState.LOADING) {
                    AppTheme.colors.textPrimary
                } else {
                    AppTheme.colors.textDisabled
                },
            )
        }
        // Next is enabled only when loading has finished and the list is non-empty. This guard is
        // what keeps onNext from indexing state.listPreset with selectedIndex on an empty list.
        ContainedButton(
            modifier = Modifier.weight(0.5f),
            colors = ContainedButtonDefaults.colors.copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.textPrimary,
            ),
            enabled = state.stateIndicator != LoadState.LOADING && !state.listPreset.isEmpty(),
            onClick = { onNext() },
        ) {
            // The colour condition here must stay identical to the button's enabled expression.
            // Otherwise the label would look active on a disabled button, or the reverse.
            Text(
                text = stringResource(StringRes.next),
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
                color = if (state.stateIndicator != LoadState.LOADING && !state.listPreset.isEmpty()) {
                    AppTheme.colors.textPrimary
                } else {
                    AppTheme.colors.textDisabled
                },
            )
        }
    }
}
