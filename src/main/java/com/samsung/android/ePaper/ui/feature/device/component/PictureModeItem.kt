/*
 * Draws one selectable picture-mode option as a radio indicator above the mode's localized label.
 * The selection state comes from the caller, and taps are reported through onClick.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode

@Composable
fun PictureModeItem(
    modifier: Modifier = Modifier,
    mode: PictureMode = PictureMode.PMODE_CUSTOM,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Clip comes before clickable so the ripple stays inside the rounded corners; padding comes
    // after it, so the padded area also reacts to taps.
    Column(
        modifier =
            modifier
                .selectableGroup()
                .clip(RoundedCornerShape(10.dp))
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                ).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null onClick leaves the radio button display-only, so the whole Column receives the
        // click and the enabled flag applies to it.
        RadioButton(selected = selected, onClick = null)
        Spacer(modifier = Modifier.width(16.dp))
        // mode.value is used as a string resource id.
        Text(text = stringResource(mode.value))
    }
}
