/*
 * Keeps shared composable lambdas for the network error page: the top bar title text, a top app
 * bar built from that title, and the button label.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import appbar.topAppBarSimple
import app.resources.ResourceIds

object ErrorOOBENetworkPageSingletons {
  val lambda1: @Composable () -> Unit = {
    Text(stringResource(ResourceIds.errorNetworkTopBarText))
  }
  /**
   * Passes the title lambda as the bar's navigation icon slot.
   */
  val lambda2: @Composable () -> Unit = {
    topAppBarSimple(navigationIcon = lambda1)
  }
  val lambda3: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(ResourceIds.errorNetworkButtonText))
  }
  private val lambda4: @Composable () -> Unit = {
    ErrorOOBENetworkPage()
  }
}
