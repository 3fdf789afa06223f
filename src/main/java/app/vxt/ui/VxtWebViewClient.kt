package app.vxt.ui

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.AppLogger

/**
 * The WebView client of the VXT pages (the VXT server page and the setup step's VXT page): the
 * portal's own links open inside the same WebView, and loads and failures are logged.
 */
class VxtWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        AppLogger.info("shouldOverrideUrlLoading url:${request?.url}")
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        AppLogger.info("onPageFinished url:$url")
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        AppLogger.info("onReceivedError request: ${request?.url} error: ${error?.description}")
    }
}
