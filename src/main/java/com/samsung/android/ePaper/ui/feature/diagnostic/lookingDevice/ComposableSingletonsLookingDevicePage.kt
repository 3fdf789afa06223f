/*
 * Keeps the looking-device page's composable lambdas as vals of a singleton object. Each lambda is
 * created once and the same instance is reused on every recomposition. The title is bold text.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic.lookingDevice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.ResourceIds

/**
 * ComposableSingletons
 *
 * Holds the persistent @Composable lambda instances of the looking-device page.
 */
internal object ComposableSingletonsLookingDevicePage {

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.lookingDeviceTitle),
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Has a RowScope receiver so it can be used as row-shaped content, and it copies the current
     * LocalTextStyle with only the font size raised to 18sp.
     */
    val buttonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.lookingDeviceButtonLabel),
            style = LocalTextStyle.current.copy(fontSize = 18.sp),
        )
    }
}
