/*
 * Shows a list of presets with an apply button fixed in a footer and, in one view mode, a button
 * that starts a new preset. State comes in through uiStateProvider, which is called again at each
 * place a value is needed rather than read once. User actions leave in two ways: as a
 * FactoryMenuIntent through onEvent (select, apply), or as a navigation call to onPresetDetail
 * with a preset id and a detail mode. Every click is passed through the events cutter from the
 * composition local before it reaches those callbacks, and a loading page is drawn over the
 * content while the state reports loading.
 */
package com.samsung.android.ePaper.ui.feature.device.presets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.ContainedBodyButton
import buttons.ContainedButtonDefaults
import card.OneUiCard
import com.samsung.android.ePaper.ui.feature.device.presets.component.presetSettingItem
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation.PresetDetailViewMode
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.components.ViewWithFooter
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import app.resources.ResourceIds
import theme.AppTheme

/**
 * The opt-in is needed only for Uuid.random, which builds the id of a new preset below.
 */
@OptIn(ExperimentalUuidApi::class)
@Composable
fun PresetSettingPage(
    modifier : Modifier = Modifier,
    uiStateProvider: () -> PresetSettingUiState,
    onNavigateUp: () -> Unit,
    onPresetDetail: (presetUid: String, mode: PresetDetailViewMode) -> Unit = { _, _ -> },
    onEvent: (FactoryMenuIntent) -> Unit,
) {
    val backgroundColor = AppTheme.colors.background

    // The Scaffold supplies the top bar and its own padding values, which are applied to the
    // footer view so that content does not slide under the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                title = PresetSettingPageLambdas.titleText,
                onNavigateUp = onNavigateUp,
            )
        },
        containerColor = backgroundColor,
    ) { paddingValues ->
        // Every click goes through the shared click handler
        val clickHandler = LocalMultipleEventsCutter.current

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The first slot holds the apply button. The second slot receives its own padding
            // values, which are applied to the column so the list and the footer do not overlap.
            ViewWithFooter(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp)
                    .padding(paddingValues ),
                {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        ContainedBodyButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp),
                            onClick = {
                                clickHandler.processEvent {
                                    // The intent carries no preset id, and item taps only send
                                    // SelectPreset. Which preset gets applied therefore depends on
                                    // state kept by whatever receives onEvent.
                                    onEvent(FactoryMenuIntent.ApplyPreset)
                                }
                            },
                            colors = ContainedButtonDefaults.colors().copy(
                                contentColor = AppTheme.colors.buttonContent
                            ),
                            content = PresetSettingPageLambdas.containedBodyButton,
                        )
                    }
                },
                { paddingValues ->
                    Column(
                        modifier = Modifier.padding(paddingValues),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val titleText = stringResource(ResourceIds.presetListTitle)
                        val titleStyle = MaterialTheme.typography.titleMedium

                        Text(
                            text = titleText,
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .align(Alignment.Start),
                            fontWeight = FontWeight.Bold,
                            style = titleStyle,
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        // Build the list
                        OneUiCard(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f, fill = false)
                        ) {
                            // The surrounding card is weighted with fill = false. It takes only
                            // the height its rows need, but never more than the space that
                            // remains, so the Add button below stays on screen while a long list
                            // scrolls.
                            LazyColumn {
                                itemsIndexed(uiStateProvider().presets) { index, item ->
                                    val first = index == 0
                                    // Derive current selection/mode
                                    val isSelected = uiStateProvider().selectedPreset == item.id

                                    // This comparison uses equality against
                                    // ApplyForSelectedDevice, so isSelectMode is true only in that
                                    // mode and false for every SelectForDevice value.
                                    val isSelectMode = uiStateProvider().viewMode == PresetViewMode.ApplyForSelectedDevice

                                    presetSettingItem(
                                        isFirstItem = first,
                                        isSelected = isSelected,
                                        title = item.presetName,
                                        isSelectMode = isSelectMode,
                                        onClick = {
                                            // Handle the click
                                            clickHandler.processEvent {
                                                // A short tap only reports the selection. The
                                                // highlight moves only when a new state arrives
                                                // whose selectedPreset equals this item's id.
                                                onEvent(FactoryMenuIntent.SelectPreset(item.id))
                                            }
                                        },
                                        onLongClick = {
                                            clickHandler.processEvent {
                                                // The mode is read from the provider when the long
                                                // press happens, not when the row was composed, so
                                                // it matches the state current at press time.
                                                // Because the when produces a value, every view mode
                                                // must map to a detail mode. Long pressing a row in
                                                // SelectForDevice opens EDIT, and in
                                                // ApplyForSelectedDevice it opens PREVIEW.
                                                val mode = when (uiStateProvider().viewMode) {
                                                    is PresetViewMode.SelectForDevice -> PresetDetailViewMode.EDIT // Edit
                                                    is PresetViewMode.ApplyForSelectedDevice -> PresetDetailViewMode.PREVIEW // Preview
                                                }

                                                // An existing preset is opened by its own id. This
                                                // differs from the create path, which invents a
                                                // fresh id.
                                                onPresetDetail(item.id, mode)
                                            }
                                        }
                                    )
                                } // End 'itemsIndexed'
                            } // End LazyColumn
                        }

                        // Add Preset button (SelectForDevice mode only)
                        if (uiStateProvider().viewMode is PresetViewMode.SelectForDevice) {
                            Spacer(modifier = Modifier.height(24.dp))

                            ContainedBodyButton(
                                onClick = {
                                    clickHandler.processEvent {
                                        // The id is made here before any preset exists. It is the
                                        // fixed prefix followed by the random UUID's standard
                                        // hyphenated text, so each tap yields a different id, for
                                        // example preset_setting_ plus 36 characters.
                                        val newUid = "preset_setting_${Uuid.random()}"
                                        // CREATE_NEW marks the id as not yet belonging to any
                                        // preset, unlike the EDIT and PREVIEW ids passed on long
                                        // press.
                                        onPresetDetail(newUid, PresetDetailViewMode.CREATE_NEW)
                                    }
                                },
                                content = PresetSettingPageLambdas.button,
                            )
                        }
                    }
                }
            )

            // Loading indicator over the content
            if (uiStateProvider().isLoading) {
                // The loading page is the last child of the centred Box, so it is drawn on top of
                // the list and the footer, which stay composed beneath it.
                EPaperLoadingPage()
            }
        }
    }
}
