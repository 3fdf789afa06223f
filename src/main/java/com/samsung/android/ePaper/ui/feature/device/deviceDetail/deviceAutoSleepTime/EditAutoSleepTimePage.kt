/*
 * Lets the user pick an auto-sleep time and only commits it after a warning dialog is confirmed.
 * The pick lives in saveable local state seeded from the UI state. The card writes picks into it,
 * and an effect opens the dialog whenever the pick differs from the stored value. Confirming calls
 * onIntervalChanged and then sends a SaveSleepTime event. The custom saver keeps whether the pick
 * is custom or a preset, so the right warning text survives recreation.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import appbar.topAppBarSimple
import card.OneUiCard
import androidx.compose.material3.LocalContentColor as LocalCardContentColor
import strings.StringResolver
import app.resources.ResourceIds
import theme.AppTheme

import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.component.AutoSleepWarningDialog

/**
 * SleepTime 的自定义 Saver，保留子类型信息
 */
private val autoSleepTimeSaver = listSaver<SleepTime, Any>(
    save = { sleepTime ->
        val isCustom = sleepTime is SleepTime.CustomSleepTime
        listOf(isCustom, sleepTime.getEffectiveMinutes())
    },
    restore = { data ->
        val minutes = data[1] as Long
        val isCustom = data[0] as Boolean
        if (isCustom) SleepTime.CustomSleepTime(minutes)
        else SleepTime.fromMinutes(minutes)
    }
)

/**
 * Nothing is persisted here; saving happens only through the two callbacks fired on dialog
 * confirmation. uiStateProvider is invoked at each use, so comparisons see the current stored
 * value.
 */
@Composable
fun EditAutoSleepTimePage(
    modifier: Modifier = Modifier,
    uiStateProvider: () -> EditAutoSleepTimeUiState,
    onNavigateUp: () -> Unit,
    onEvent: (EditAutoSleepTimeEvent) -> Unit,
    onIntervalChanged: (SleepTime) -> Unit
) {
    val backgroundColor = AppTheme.colors.surfaceBackground

    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                title = ComposableSingletons.lambda1,
                onNavigationClick = { onNavigateUp() }
            )
        },
        containerColor = backgroundColor
    ) { paddingValues ->
        var showWarningDialog by rememberSaveable { mutableStateOf(false) }
        // Without keys, the initializer runs only on first composition, so later changes to the UI
        // state's sleepTime do not reset the user's pick.
        var selectedSleepTime by rememberSaveable(stateSaver = autoSleepTimeSaver) {
            mutableStateOf(uiStateProvider.invoke().sleepTime)
        }
        // Custom picks get their own warning text; all presets share the other.
        val popTip =
            if (selectedSleepTime is SleepTime.CustomSleepTime) {
                StringResolver.resolve(ResourceIds.customSleepTimeWarning)
            } else {
                StringResolver.resolve(ResourceIds.sleepTimeWarning)
            }

        // Dismissing only hides the dialog and leaves the new pick in place. Confirming hides it
        // and then reports the pick through both callbacks, in that order.
        AutoSleepWarningDialog(
            visible = showWarningDialog,
            message = popTip,
            onDismissRequest = { showWarningDialog = false },
            onNeutralButtonClick = { // 确认保存
                showWarningDialog = false
                onIntervalChanged(selectedSleepTime)
                onEvent(EditAutoSleepTimeEvent.SaveSleepTime(selectedSleepTime))
            }
        )

        // Keyed on the pick, so it reruns each time the card reports a different value. On first
        // composition the pick equals the stored value, so no dialog opens.
        LaunchedEffect(selectedSleepTime) {
            // Compared with a fresh read of the UI state, so choosing a value equal to the stored
            // one opens no dialog.
            if (selectedSleepTime != uiStateProvider.invoke().sleepTime) {
                showWarningDialog = true
            }
        }
        // Main content wrapped in Scaffold paddingValues
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 10.dp)
        ) {
            // Subtitle
            Text(
                text = StringResolver.resolve(ResourceIds.autoSleepTimeDescription)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Settings card
            OneUiCard(
                content = {
                    CompositionLocalProvider(
                        LocalCardContentColor provides AppTheme.colors.contentPrimary
                    ) {
                        // The card only reports picks into selectedSleepTime. That change is what
                        // triggers the effect and dialog above.
                        EditAutoSleepTimeCard(
                            uiStateProvider = uiStateProvider,
                            onIntervalChanged = { selectedSleepTime = it }
                        )
                    }
                }
            )
        }
    }
}
