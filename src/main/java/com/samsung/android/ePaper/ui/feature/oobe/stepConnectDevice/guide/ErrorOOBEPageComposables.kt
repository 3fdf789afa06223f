/*
 * Holds Compose content for the setup error page. Three public RowScope lambdas each draw one bold
 * button label, resolving a string resource and using the theme's button text color. The private
 * lambda renders ErrorOOBEPage with a fixed error state.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.resources.ResourceIds
import result.ResultError
import strings.StringResolver
import theme.AppTheme

internal object ErrorOOBEPageComposables {
    /**
     * Renders the error page for an OobeState holding MdcError(2001). The exit action is a no-op.
     */
    private val errorButtonLambda4: @Composable () -> Unit = {
        val oobeState = OobeState(
            errorState = ResultError.MdcError(2001),
        )
        ErrorOOBEPage(
            state = oobeState,
            onExitOOBE = {},
        )
    }

    /**
     * errorButtonLambda1 and errorButtonLambda3 draw the same primary label, and
     * errorButtonLambda2 draws the secondary one. The RowScope receiver means these lambdas can
     * only be called as a row's content, such as a button body.
     */
    val errorButtonLambda1: @Composable RowScope.() -> Unit =
        {
            Text(
                text = StringResolver.resolve(ResourceIds.buttonPrimaryText),
                color = AppTheme.colors.buttonTextColor,
                fontWeight = FontWeight.Bold,
            )
        }

    val errorButtonLambda2: @Composable RowScope.() -> Unit =
        {
            Text(
                text = StringResolver.resolve(ResourceIds.buttonSecondaryText),
                color = AppTheme.colors.buttonTextColor,
                fontWeight = FontWeight.Bold,
            )
        }

    val errorButtonLambda3: @Composable RowScope.() -> Unit =
        {
            Text(
                text = StringResolver.resolve(ResourceIds.buttonPrimaryText),
                color = AppTheme.colors.buttonTextColor,
                fontWeight = FontWeight.Bold,
            )
        }
}
