/*
 * Builds the top app bar shown while items are selected. The title shows the selected count
 * through a formatted string resource, and the actions area pairs a Select all label with a
 * checkbox. The component holds no state: the caller supplies the count and the all-selected flag,
 * and reacts to the checkbox change and to the navigation click, which is wired to leaving
 * selection mode.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import selection.SelectionCheckbox
import app.resources.ResourceIds
import theme.AppTheme

@Composable
fun SelectionModeTopAppBar(
    selectedCount: Int,
    isAllSelected: Boolean,
    onSelectionAllChange: (Boolean) -> Unit,
    onLeaveSelectionModel: () -> Unit,
) {
    topAppBarSimple(
        title = {
            Text(
                stringResource(
                    ResourceIds.selectedItemsCount,
                    selectedCount
                )
            )
        },
        actions = {
            Row(
                modifier = Modifier.padding(end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(ResourceIds.selectAll),
                    color = AppTheme.colors.primary,
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The checkbox shows isAllSelected as given and hands the new value to
                // onSelectionAllChange without changing it itself, while the label beside it has
                // no click handler.
                SelectionCheckbox(
                    selected = isAllSelected,
                    onSelectedChange = onSelectionAllChange
                )
            }
        },
        onNavigationClick = onLeaveSelectionModel
    )
}
