/*
 * Holds composable lambdas for OnScreenDisplaySettingCard: a localized button label usable in a
 * row-scoped slot, and the card built from default models.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import app.device.options.ContentPlayerDetail
import app.resources.ResourceIds

// Shared composable lambdas of OnScreenDisplaySettingCard.
internal object OnScreenDisplaySettingCardComposables {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(ResourceIds.onScreenDisplayButtonLabel))
    }

    /**
     * Renders the card in a disabled state from default DeviceSetting and ContentPlayerDetail
     * values, and the empty onEvent lambda drops every event it emits.
     */
    private val lambda2: @Composable () -> Unit = {
        OnScreenDisplaySettingCard(
            deviceSetting = DeviceSetting.createDefault(),
            contentPlayerDetail = ContentPlayerDetail.createDefault(),
            enabled = false,
            onEvent = { },
        )
    }
}
