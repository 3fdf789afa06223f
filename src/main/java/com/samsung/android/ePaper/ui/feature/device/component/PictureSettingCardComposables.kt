/*
 * Holds reusable composable lambdas for the picture setting card.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import resources.R

object PictureSettingCardComposables {
    /**
     * Row-scoped label for the primary action, with 24dp horizontal padding.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.picture_setting_primary_action),
            modifier = Modifier.padding(horizontal = 24.dp),
        )
    }
    /**
     * Same layout as lambda1, using the secondary action string.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.picture_setting_secondary_action),
            modifier = Modifier.padding(horizontal = 24.dp),
        )
    }
    /**
     * Renders the card from DeviceSetting.createDefault() and discards every event it emits.
     */
    private val lambda3: @Composable () -> Unit = {
        PictureSettingCard(
            deviceSetting = DeviceSetting.createDefault(),
            onEvent = { },
        )
    }
}
