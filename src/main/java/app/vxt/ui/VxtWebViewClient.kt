package app.vxt.ui

import android.webkit.WebViewClient

/**
 * The WebView client of the VXT pages (setup and server): pages open inside the WebView itself
 * rather than in an outside browser.
 */
class VxtWebViewClient : WebViewClient()
