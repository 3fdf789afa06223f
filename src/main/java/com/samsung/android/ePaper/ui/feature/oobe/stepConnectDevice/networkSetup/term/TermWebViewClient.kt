/*
 * Connects the terms web page to the app. Page lifecycle events are passed to the given callbacks,
 * and the page returns the user's decision by navigating to a link with the custom scheme checked
 * below. Such a link's param query value is parsed from JSON into a TermConditionResponse and
 * handed to onReceiveResponse, and the web view does not load those links. Only main-frame load
 * errors reach failLoadUrl.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.term

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model.TermConditionResponse
import logging.AppLogger

class TermWebViewClient(
    private val onReceiveResponse: (TermConditionResponse) -> Unit,
    private val onPageFinished: () -> Unit,
    private val failLoadUrl: () -> Unit,
    private val onPageCommitVisible: () -> Unit = {},
) : WebViewClient() {

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        onPageCommitVisible.invoke()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished.invoke()
        AppLogger.info("onPageFinished")
    }

    /**
     * This overload fires for any failed resource, such as an image or iframe, not only the main
     * page, so only a main frame failure reports a load failure.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        AppLogger.info("onReceivedError request: $request error: ${error?.description}")
        if (request?.isForMainFrame == true) {
            failLoadUrl.invoke()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        AppLogger.info("shouldOverrideUrlLoading url:$url")
        try {
            if (url != null && url.startsWith("smartthings://")) {
                val uri = Uri.parse(url)
                val paramValue = uri.getQueryParameter("param")

                if (paramValue != null) {
                    // Malformed JSON throws here and is only logged by the catch below, so no
                    // response is sent for that link.
                    val result = Gson().fromJson(paramValue, TermConditionResponse::class.java)
                    AppLogger.debug("Received param: $result")
                    onReceiveResponse.invoke(result)
                }
            }
        } catch (ex: Exception){
            AppLogger.debug("shouldOverrideUrlLoading ex: ${ex.message}")
        }
        // This returns true for every link with the scheme, even when param is missing or cannot
        // be parsed, so the web view never tries to open it. Any other URL loads normally.
        return url != null && url.startsWith("smartthings://")
    }
}
