/*
 * Renders the picker. It reads state through the uiState lambda. The rows are the presets from
 * SlideshowInterval.all() plus the current interval when it is a CustomInterval, so a custom value
 * still gets its own row. Each row and its radio button share one click handler, which first
 * reports the choice to the opener and then sends IntervalChangedEvent to the view model.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import card.OneUiCard
import theme.AppTheme

/**
 * The slideshow interval picker: the preset intervals in a card, the current one checked. A choice
 * goes to the view model and, through onIntervalSelected, back to the screen that opened this one.
 */
@Composable
fun DeviceSlideshowIntervalPage(
    uiState: () -> DeviceSlideShowIntervalUiState,
    onNavigateUp: () -> Unit,
    onIntent: (IntervalEvent) -> Unit,
    onIntervalSelected: (SlideshowInterval) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold's padding is applied before the card's own horizontal padding, so the card sits
    // below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            topAppBarSimple(
                title = ComposableSingletons.lambda1,
                onNavigationClick = onNavigateUp,
            )
        },
        containerColor = AppTheme.colors.surfaceBackground,
    ) { paddingValues ->
        OneUiCard(modifier = Modifier.padding(paddingValues).fillMaxWidth().padding(horizontal = 10.dp)) {
            // Every row compares against this one value, read once when the card composes.
            val selected = uiState().interval
            (SlideshowInterval.all() + listOfNotNull(selected as? SlideshowInterval.CustomInterval)).forEach { interval ->
                val onClick = {
                    onIntervalSelected(interval)
                    onIntent(IntervalEvent.IntervalChangedEvent(interval))
                }
                // clickable comes before padding, so the touch area includes the row's padding.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
                        .padding(horizontal = 18.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Minutes are integer-divided by 60, so 90 minutes shows "1 h" and 30 minutes
                    // shows "0 h".
                    Text(text = "${interval.resolvedMinutes() / 60} h", modifier = Modifier.weight(1f))
                    // A row is checked when its minutes equal the selected interval's minutes, so
                    // a custom interval as long as a preset checks both rows.
                    RadioButton(selected = interval.resolvedMinutes() == selected.resolvedMinutes(), onClick = onClick)
                }
            }
        }
    }
}
