package com.samsung.android.ePaper.ui.feature.device.presets.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.OneUiIconButton
import icon.IconSource
import icons.Icons
import ui.list.OneUiRadioListItem

/**
 * One preset of the list: a radio row (a tap selects it) with an icon button at its end that opens
 * the preset (onLongClick). Rows after the first are set apart by a divider; the icon is the
 * active one while the list applies a preset to chosen displays.
 */
@Composable
fun presetSettingItem(
    isFirstItem: Boolean = false,
    isSelected: Boolean = false,
    title: String = "",
    isSelectMode: Boolean = false,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    if (!isFirstItem) {
        HorizontalDivider()
    }
    OneUiRadioListItem(
        selected = isSelected,
        onClick = onClick,
        title = title,
        trailing = {
            OneUiIconButton(
                modifier = Modifier.size(38.dp),
                onClick = onLongClick,
                icon = IconSource.Resource(if (isSelectMode) Icons.activeIcon else Icons.inactiveIcon),
            )
        },
    )
}
