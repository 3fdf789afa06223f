/*
 * Builds a scrolling preset-detail view from a content player, a device setting and optional
 * content info. showDisplayInfo fills in default values and sets the list's padding and spacing.
 * It then hands everything to a private LazyListScope extension that adds exactly two items: a
 * PresetContentPlayer and a Card. Both items receive the same onEvent callback, so the caller gets
 * their PresetDetailEvents through one handler.
 */
package app.preset.display

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.model.ContentInfo
import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting

/**
 * contentInfo has no default and may be null; it is passed unchanged to the player item only.
 */
@Composable
fun showDisplayInfo(
    contentPlayer: ContentPlayerDetail = ContentPlayerDetail.createDefault(),
    deviceSetting: DeviceSetting = DeviceSetting.createDefault(),
    showDetail: Boolean = false,
    onEvent: (PresetDetailEvent) -> Unit,
    contentInfo: ContentInfo?,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 10.dp),
        verticalArrangement = Arrangement.spacedBy(13.dp),
    ) {
        populateLazyColumn(
            contentPlayer = contentPlayer,
            contentInfo = contentInfo,
            deviceSetting = deviceSetting,
            onEvent = onEvent,
            showDetail = showDetail,
        )
    }
}

private fun LazyListScope.populateLazyColumn(
    contentPlayer: ContentPlayerDetail,
    contentInfo: ContentInfo?,
    deviceSetting: DeviceSetting,
    onEvent: (PresetDetailEvent) -> Unit,
    showDetail: Boolean,
) {
    // The player's orientation is read from deviceSetting.deviceOrientation, so when no setting is
    // passed, the orientation comes from DeviceSetting.createDefault().
    item {
        PresetContentPlayer(
            contentPlayerDetail = contentPlayer,
            contentInfo = contentInfo,
            orientation = deviceSetting.deviceOrientation,
            onEvent = onEvent,
        )
    }

    item {
        // showDetail reaches only this item, as flagEnabled; the player item above ignores it.
        Card(
            deviceSetting = deviceSetting,
            contentPlayerDetail = contentPlayer,
            flagEnabled = showDetail,
            onEvent = onEvent,
        )
    }
}
