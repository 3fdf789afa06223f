/*
 * Embeds an Android WebView in Compose to load a terms page and report page events through
 * callbacks. The factory builds the WebView with JavaScript and DOM storage enabled and a
 * TermWebViewClient that carries the callbacks; the update lambda loads url into it.
 */
package network.setup.component

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model.TermConditionResponse
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.term.TermWebViewClient

@Composable
fun WebViewClientLayout(
    modifier: Modifier = Modifier,
    url: String,
    onReceiveResponse: (TermConditionResponse) -> Unit = { },
    onPageFinished: () -> Unit = { },
    failLoadUrl: () -> Unit = { },
    onPageCommitVisible: () -> Unit = { },
) {
    // Keyed on the four callbacks so the same factory lambda is reused; AndroidView calls factory
    // only when it creates the view, so changed callbacks don't reach an existing WebView.
    val factory = remember(onReceiveResponse, onPageFinished, failLoadUrl, onPageCommitVisible) {
        { context: Context -> createWebView(onReceiveResponse, onPageFinished, failLoadUrl, context, onPageCommitVisible) }
    }
    // Keyed on url, so a new url gives a new update lambda, which makes AndroidView run it and
    // load the new page.
    val update = remember(url) {
        { webView: WebView -> loadUrlInto(url, webView) }
    }
    AndroidView(factory = factory, modifier = modifier, update = update)
}

private fun loadUrlInto(url: String, webView: WebView) = webView.loadUrl(url)

private fun createWebView(
    onReceiveResponse: (TermConditionResponse) -> Unit,
    onPageFinished: () -> Unit,
    failLoadUrl: () -> Unit,
    context: Context,
    onPageCommitVisible: () -> Unit = { },
): WebView {
    return WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        webViewClient = TermWebViewClient(
            onReceiveResponse = onReceiveResponse,
            onPageFinished = onPageFinished,
            failLoadUrl = failLoadUrl,
            onPageCommitVisible = onPageCommitVisible,
        )
    }
}
