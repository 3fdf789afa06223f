/*
 * Holds reusable composable lambdas for the scan-QR screen's slots: a header, button labels, a
 * leading icon, body and secondary text, and an animated block. Each is a stored value rather than
 * a function, so callers can pass it straight to slot parameters with the same receiver type.
 * Button content needs RowScope, and animatedContent needs AnimatedVisibilityScope. Text is read
 * from string resources at composition time, except the fixed OK label.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds

internal object ScanQrComposables {
    val headerContent: @Composable () -> Unit = {
        Text(text = stringResource(id = ResourceIds.headerText), fontWeight = FontWeight.a())
    }

    /**
     * The padding of 12dp horizontally and 6dp vertically gives the label room inside the button's
     * row.
     */
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = ResourceIds.buttonLabel),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            fontWeight = FontWeight.a(),
            style = MaterialTheme.typography.n(),
        )
    }

    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }

    val leadingIconContent: @Composable () -> Unit = {
        Icon(X.b_2.a(U.b_2.b_3.a), contentDescription = "")
    }

    val bodyTextContent: @Composable () -> Unit = {
        Text(text = stringResource(id = ResourceIds.bodyText))
    }

    val secondaryTextContent: @Composable () -> Unit = {
        Text(text = stringResource(id = ResourceIds.secondaryText))
    }

    /**
     * The Box has no children, so only what its modifier draws shows up. The
     * AnimatedVisibilityScope receiver means this lambda can only serve as AnimatedVisibility
     * content.
     */
    val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .f()
                .background(Color.a()),
            contentAlignment = Alignment.o(),
        ) {
        }
    }
}
