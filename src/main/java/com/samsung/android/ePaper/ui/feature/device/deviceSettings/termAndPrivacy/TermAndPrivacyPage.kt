/*
 * Shows the terms-and-privacy web page under a top bar with back navigation, and turns the page's
 * responses into either navigation up or an AgreeTerm event. A loading overlay covers the page
 * until the web view reports its first page, and also whenever the passed-in state says a request
 * is pending.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import appbar.topAppBarSimple
import app.network.TermConditionAction
import theme.AppTheme
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model.TermConditionResponse
import com.samsung.uiComponent.components.EPaperLoadingPage
import network.setup.component.WebViewClientLayout

@Composable
fun TermAndPrivacyPage(
  modifier: Modifier = Modifier,
  uiState: TermAndPrivacyUiState = TermAndPrivacyUiState(),
  onEvent: (AgreeTerm) -> Unit,
  onNavigateUp: () -> Unit
){
  Scaffold(
    modifier = modifier,
    topBar = {
      topAppBarSimple(
        title = { Text(text = stringResource(R.string.term_and_privacy)) },
        onNavigateUp = onNavigateUp
      )
    },
    containerColor = AppTheme.colors.background
  ) { paddingValue ->
    Box(
      contentAlignment = Alignment.TopStart,
    ) {
      // Starts true so the overlay hides the blank web view; remember keeps it across
      // recompositions, and nothing here sets it back to true.
      val isVisibleLoading = remember {
        mutableStateOf(true)
      }
      // Both page callbacks clear the flag, so whichever fires first hides the overlay.
      WebViewClientLayout(
        modifier = Modifier
          .fillMaxSize()
          .padding(paddingValue),
        url = uiState.url,
        onReceiveResponse = { termConditionResponse: TermConditionResponse ->
          when (termConditionResponse.action) {
            // A decline only navigates up and sends no event, as the setup's terms page treats it.
            TermConditionAction.cancelAction -> {
              onNavigateUp()
            }
            else -> {
              // Any other action sends AgreeTerm, but never while a request is pending, so
              // repeated taps don't queue duplicate events.
              if(!uiState.isLoading){
                onEvent(AgreeTerm.INSTANCE)
              }
            }
          }
        },
        onPageCommitVisible = {
          isVisibleLoading.value = false
        },
        onPageFinished = {
          isVisibleLoading.value = false
        }
      )
      // Either source keeps the overlay up: with the page finished (false) but uiState.isLoading
      // true, it still shows; it is drawn after the web view in the Box, so it sits on top.
      if (isVisibleLoading.value || uiState.isLoading){
        EPaperLoadingPage()
      }
    }
  }
}
