/*
 * Renders a full-screen page that shows a web page in an embedded WebView inside a Scaffold. A
 * bottom bar holds a single centered button that forwards taps to the caller's onClick.
 */
package app.vxt.ui

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.viewinterop.AndroidView
import app.resources.ResourceIds
import theme.AppTheme
import buttons.ContainedButton
import strings.StringResolver

@Composable
fun VXTServerPage(
  state: VXTServerUiState = VXTServerUiState(),
  onClick: () -> Unit = {},
) {
  // The theme background color is read once here and reused as the Scaffold's container color.
  val containerColor = AppTheme.colors.background

  Scaffold(
    bottomBar = {
      // Keeps the button clear of the bottom window inset
      val modifier = Modifier.fillMaxWidth().padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())

      Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
      ) {
        ContainedButton({ onClick() }) {
          // The button label comes from a resource id resolved through StringResolver.
          Text(StringResolver.resolve(ResourceIds.vxtServerButtonLabel))
        }
      }
    },
    containerColor = containerColor,
  ) { padding ->
    AndroidView(
      factory = { context ->
        WebView(context).apply {
          // MATCH_PARENT on both axes lets the WebView take the full size that the padded,
          // fillMaxSize modifier gives the AndroidView.
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
          )
          // JavaScript and DOM storage are both enabled so the page can run scripts and use web
          // storage.
          settings.javaScriptEnabled = true
          settings.domStorageEnabled = true
          // A VxtWebViewClient receives this WebView's page navigation callbacks.
          webViewClient = VxtWebViewClient()
          // AndroidView runs the factory only when it creates the view, so the page loads once
          // rather than on every recomposition.
          loadUrl("https://display-portal.example")
        }
      },
      modifier = Modifier.padding(padding).fillMaxSize(),
    )
  }
}
