package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.component.EditSleepTime

/**
 * The card's content on the auto sleep time page: the sleep time list, the state's time selected.
 * A choice is only reported through onIntervalChanged.
 */
@Composable
fun EditAutoSleepTimeCard(
    uiStateProvider: () -> EditAutoSleepTimeUiState,
    onIntervalChanged: (SleepTime) -> Unit,
    modifier: Modifier = Modifier,
) {
    EditSleepTime(
        modifier = modifier,
        selectedSleepTime = uiStateProvider().sleepTime,
        onSleepTimeChanged = onIntervalChanged,
    )
}
