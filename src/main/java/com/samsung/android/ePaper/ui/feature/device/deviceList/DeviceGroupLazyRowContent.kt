/*
 * Lays out a horizontal lazy row of device status tags as one animated item of a lazy grid. The
 * row's content reads deviceStatusTags from the uiState provider and adds one item per map entry.
 * DeviceGroupItemContent draws each entry's tag.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DeviceGroupLazyRowContent(
    private val uiState: () -> DeviceUiState
) {
    @Composable
    fun LazyGridItemScope.Content() {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp,
                    bottom = 6.dp
                )
                .animateItem(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = {
                populateGroups(uiState, this)
            }
        )
    }

    private fun populateGroups(
        uiState: () -> DeviceUiState,
        scope: LazyListScope
    ) {
        // The map is read when the row builds its items. Each status is a map key, so it appears
        // once and can serve as a unique item key, which lets the row keep items apart when counts
        // change.
        val statusTagSource = uiState().deviceStatusTags
        statusTagSource.entries.forEach { entry ->
            scope.item(
                key = entry.key
            ) {
                with(DeviceGroupItemContent(entry)) {
                    this@item.Content()
                }
            }
        }
    }
}
