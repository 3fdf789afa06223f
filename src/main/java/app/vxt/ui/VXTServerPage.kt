package app.vxt.ui

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.D1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t2_2
import androidx.compose.foundation.layout.x1_2
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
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
  val containerColor = AppTheme.colors.background

  Scaffold(
    bottomBar = {
      // Keeps the button clear of the bottom window inset
      val modifier = m1_2.h(Modifier).padding(bottom = D1_2.f(t2_2.c(x1_2.a)).a())

      Box(
        modifier = modifier,
        contentAlignment = c_2.a.e(),
      ) {
        ContainedButton({ onClick() }) {
          Text(StringResolver.resolve(ResourceIds.vxtServerButtonLabel))
        }
      }
    },
    containerColor = containerColor,
  ) { padding ->
    AndroidView(
      factory = { context ->
        WebView(context).apply {
          // Fills the AndroidView, which the Scaffold content padding already keeps clear of the
          // bottom bar.
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
          )
          // These settings are applied before loadUrl so the first page load runs with them.
          settings.javaScriptEnabled = true
          settings.domStorageEnabled = true
          webViewClient = VXTWebViewClient()
          // The factory runs once per view, so recomposition does not reload this page.
          loadUrl("https://display-portal.example")
        }
      },
      modifier = m1_2.f(Modifier.padding(padding)),
    )
  }
}
