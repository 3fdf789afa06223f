/*
 * Shows one preset in a two-tab scaffold and turns every button and dialog into a
 * PresetDetailEvent for the view model. All data arrives in PresetDetailUiState. The page itself
 * keeps only the open tab and whether the delete confirmation is showing, and both survive
 * configuration changes. Events from the content and settings cards pass through one filter that
 * drops setting updates while the preset is in preview. The rename and confirm-back dialogs follow
 * flags in the state, which the view model clears when told to. The delete confirmation is local
 * and is closed before the delete event goes out.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.preset.display.PresetSettingsLayout
import app.preset.display.presetConfirmDeleteDialog
import app.preset.display.showConfirmBackDialog
import app.preset.display.showDisplayInfo
import appbar.topAppBarSimple
import buttons.ContainedBodyButton
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.device.presets.component.RenamePresetDialog
import subtab.SubTabItem
import subtab.SubTabRow
import theme.AppTheme

/**
 * One preset: its content player and display card on the first tab, its settings on the second.
 * In preview the preset is only shown (setting changes are not sent on); in edit and create mode
 * it can be renamed and saved, and an existing one duplicated or deleted. Every action goes to
 * the view model through onEvent; the up arrow leaves at once (the back key asks first when there
 * are unsaved changes, see the navigation).
 */
@Composable
fun PresetSettingDetailPage(
    uiState: PresetDetailUiState,
    onNavigateUp: () -> Unit,
    onEvent: (PresetDetailEvent) -> Unit,
) {
    // Index of the open tab: 0 is the content tab, 1 the settings tab. rememberSaveable keeps it
    // across configuration changes.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // The delete confirmation lives here, not in uiState, so the view model hears of a delete only
    // after the user confirms it.
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    val preset = uiState.presetSettingDetail
    // Used by both tab bodies. In preview, OnPresetSettingUpdate is dropped and every other event
    // passes. Outside preview, all events pass. So a setting changed on a previewed preset never
    // reaches the view model.
    val onCardEvent: (PresetDetailEvent) -> Unit = { event ->
        if (!(uiState.isPreview && event is PresetDetailEvent.OnPresetSettingUpdate)) onEvent(event)
    }

    Scaffold(
        topBar = {
            topAppBarSimple(
                title = { Text(preset.presetName) },
                onNavigateUp = onNavigateUp,
                actions = {
                    if (!uiState.isPreview) {
                        // The button only asks the view model to set showRenamePresetDialog. The
                        // RenamePresetDialog below reads that flag and does the showing.
                        TextButton(onClick = { onEvent(PresetDetailEvent.ShowRenamePresetDialog(true)) }) {
                            Text(stringResource(R.string.preset_detail_rename))
                        }
                    }
                    if (uiState.isEdit) {
                        // Duplicate and delete are offered only for a stored preset (isEdit).
                        // Delete does not send an event here; it first opens the local
                        // confirmation.
                        TextButton(onClick = { onEvent(PresetDetailEvent.OnDuplicatePreset) }) {
                            Text(stringResource(R.string.preset_detail_duplicate))
                        }
                        TextButton(onClick = { showDeleteDialog = true }) {
                            Text(stringResource(R.string.preset_detail_delete))
                        }
                    }
                },
            )
        },
        bottomBar = {
            if (!uiState.isPreview) {
                // A new preset is stored once and the page left; an edited one stays open.
                ContainedBodyButton(
                    onClick = { onEvent(PresetDetailEvent.OnSavePreset(isExit = uiState.isCreateNew)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = 24.dp),
                    enabled = uiState.isPresetModified,
                ) {
                    Text(stringResource(R.string.preset_detail_save))
                }
            }
        },
        containerColor = AppTheme.colors.background,
    ) { paddingValues ->
        Column(Modifier.padding(paddingValues)) {
            // The tabs only change selectedTab. The body below picks what to show from that value,
            // so there is no pager state to keep in step.
            SubTabRow {
                SubTabItem(
                    selected = selectedTab == 0,
                    onClick = { selectedTab = 0 },
                    text = { Text(stringResource(R.string.preset_detail_tab_content)) },
                )
                SubTabItem(
                    selected = selectedTab == 1,
                    onClick = { selectedTab = 1 },
                    text = { Text(stringResource(R.string.preset_detail_tab_settings)) },
                )
            }
            if (selectedTab == 0) {
                // showDetail follows isEnableCustomAppPlayer, and contentInfo is the view model's
                // presetCurrentContentInfo. Events go through the preview filter.
                showDisplayInfo(
                    contentPlayer = preset.contentPlayerDetail,
                    deviceSetting = preset.deviceSetting,
                    showDetail = uiState.isEnableCustomAppPlayer,
                    onEvent = onCardEvent,
                    contentInfo = uiState.presetCurrentContentInfo,
                )
            } else {
                // The settings tab works on the same deviceSetting through the same filtered path,
                // so preview edits are dropped here too.
                PresetSettingsLayout(
                    deviceSetting = preset.deviceSetting,
                    onEvent = onCardEvent,
                )
            }
        }
    }

    // A blank name is not taken; the dialog closes either way.
    RenamePresetDialog(
        isVisible = uiState.showRenamePresetDialog,
        presetName = preset.presetName,
        onCancel = { onEvent(PresetDetailEvent.ShowRenamePresetDialog(false)) },
        onOk = { name ->
            if (name.isNotBlank()) onEvent(PresetDetailEvent.OnPresetNameChanged(name.trim()))
            onEvent(PresetDetailEvent.ShowRenamePresetDialog(false))
        },
    )
    // Shown while the view model sets isShowConfirmBackDialog. Its save always exits (isExit =
    // true), unlike the bottom save button for an existing preset, which keeps the page open.
    showConfirmBackDialog(
        show = uiState.isShowConfirmBackDialog,
        onCancel = { onEvent(PresetDetailEvent.OnShowConfirmBackDialog(false)) },
        onDiscard = { onEvent(PresetDetailEvent.OnExitWithoutSave) },
        onSave = { onEvent(PresetDetailEvent.OnSavePreset(isExit = true)) },
    )
    // The flag is cleared before OnDeletePreset is sent, so the dialog is gone whether or not the
    // view model then leaves the page.
    presetConfirmDeleteDialog(
        isVisible = showDeleteDialog,
        onCancel = { showDeleteDialog = false },
        onDelete = {
            showDeleteDialog = false
            onEvent(PresetDetailEvent.OnDeletePreset)
        },
    )
}
