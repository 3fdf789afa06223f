/*
 * Holds composable lambdas that draw localized labels as text: RenderScaleIcon works in any scope,
 * EnhanceIcon needs a RowScope receiver so it can only be invoked inside a Row's content, and a
 * private lambda wraps imageRenderPage.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

internal object ImageRenderComposables {
    val RenderScaleIcon: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds.imageRenderLabel))
    }

    val EnhanceIcon: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(ResourceIds.imageRenderButton))
    }

    private val ImageRenderPagePreview: @Composable () -> Unit = {
        imageRenderPage()
    }
}
